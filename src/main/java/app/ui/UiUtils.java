/*
 * Android view helpers that convert a size to pixels with the display metrics and build a
 * two-state drawable for the checked and unchecked looks.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

public final class UiUtils {
   public static final UiUtils INSTANCE = new UiUtils();

   private UiUtils() {
   }

   public static final int dpToPx(Resources resources, Number dp) {
      float value = dp.floatValue();
      // The int cast truncates toward zero, so a computed 10.75 becomes 10.
      return (int)TypedValue.applyDimension(1, value, resources.getDisplayMetrics());
   }

   public static final StateListDrawable createStateDrawable(Context context, Drawable unchecked, Drawable checked, boolean animated) {
      StateListDrawable created = new StateListDrawable();
      StateListDrawable stateList;
      stateList = created;
      int[] states = new int[] {16842912};
      stateList.addState(states, checked);
      // A negated state id matches when that state is absent, so the unchecked drawable covers
      // every other case.
      states = new int[] {-16842912};
      stateList.addState(states, unchecked);
      if(animated) {
         // The fade time comes from a system integer resource and is used for both the entering
         // and the leaving drawable.
         int time = context.getResources().getInteger(17694720);
         stateList.setEnterFadeDuration(time);
         stateList.setExitFadeDuration(time);
      }

      return stateList;
   }
}
