/*
 * Shows one License as a list row through FastAdapter's view-binding items. createBinding inflates
 * ItemInfoBinding, bindView casts the generic binding back to it, and bindViews copies the license
 * text and name into its two text views. getType reports R.id.infoItem as the row's view type.
 */
package app.license;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.renrorex.R;

import com.mikepenz.fastadapter.binding.AbstractBindingItem;

import databinding.ItemInfoBinding;

import java.util.List;

public final class InfoItem extends AbstractBindingItem {
    private final License info;
    private final int viewType;
    public InfoItem(License info) {
        super();
        this.viewType = R.id.infoItem;
        this.info = info;
    }

    public void bindViews(ItemInfoBinding binding, List payloads) {
        super.bindView(binding, payloads);
        binding.textView.setText(info.getText());
        binding.nameView.setText(info.getName());
    }

    @Override
    public ItemInfoBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false because the list view attaches the row itself.
        return ItemInfoBinding.inflate(inflater, parent, false);
    }

    @Override
    public int getType() {
        return this.viewType;
    }
    
    @Override
    public void bindView(ViewBinding binding, List payloads) {
        this.bindViews((ItemInfoBinding)binding, payloads);
    }
}
