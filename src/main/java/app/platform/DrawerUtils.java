/*
 * Closes the DrawerLayout that hosts a material drawer slider, with animation on by default.
 */
package app.platform;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

public abstract class DrawerUtils {
    public static final void closeDrawer(MaterialDrawerSliderView materialDrawerSliderView, boolean animate) {
        DrawerLayout drawerLayout = materialDrawerSliderView.getDrawerLayout();
        // When the slider reports no drawer layout, the call does nothing.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(materialDrawerSliderView, animate);
        }
    }

    /**
     * Bit 1 of the mask marks animate as omitted and sets it to true.
     */
    public static void closeDrawer$default(MaterialDrawerSliderView materialDrawerSliderView, boolean animate, int mask, Object obj) {
        if ((mask & 1) != 0) {
            animate = true;
        }
        closeDrawer(materialDrawerSliderView, animate);
    }
}
