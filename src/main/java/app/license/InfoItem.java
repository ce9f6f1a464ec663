package app.license;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.ItemInfoBinding;

import resources.ResIds;

import java.util.List;

/**
 * List row showing one license's name and text.
 */
public final class InfoItem extends X8.a_2 {
    private final License info;
    private final int viewType;
    public InfoItem(License info) {
        super();
        this.viewType = ResIds.infoItem;
        this.info = info;
    }

    /**
     * The base binding runs first, then the license name and text are filled in.
     */
    public void bindViews(ItemInfoBinding binding, List payloads) {
        super.v(binding, payloads);
        binding.textView.setText(info.getText());
        binding.nameView.setText(info.getName());
    }

    @Override
    public ItemInfoBinding w(LayoutInflater inflater, ViewGroup parent) {
        return ItemInfoBinding.inflate(inflater, parent, false);
    }

    @Override
    public int getType() {
        return this.viewType;
    }
    
    /**
     * Bridges the generic binding callback; the cast holds because w always inflates an
     * ItemInfoBinding.
     */
    @Override
    public void v(k0.a_2 binding, List payloads) {
        this.bindViews((ItemInfoBinding)binding, payloads);
    }
}
