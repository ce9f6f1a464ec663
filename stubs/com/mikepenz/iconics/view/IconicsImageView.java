// Stand-in for Iconics' com.mikepenz.iconics.view.IconicsImageView: the registry serves iconics-views
// only up to 4.0.2, which does not run against the served iconics-core 5.3.0 (../shared/DEPS.md).
// An image view that shows the icon drawable it is given.
package com.mikepenz.iconics.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class IconicsImageView extends AppCompatImageView {
    public IconicsImageView(Context context) {
        super(context);
    }

    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }
}
