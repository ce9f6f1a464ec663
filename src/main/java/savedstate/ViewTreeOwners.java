package savedstate;

import android.view.View;

/**
 * <summary>[ViewTreeOwners] - Class</summary>
 * <remarks>Utility methods to annotate the view tree with owner instances.</remarks>
 */

public abstract class ViewTreeOwners {
    public static final void setViewTreeOwner(View view, SavedStateRegistryOwner savedStateOwner) {
        // Replaces any owner already tagged on this view. Passing null clears it.
        view.setTag(ViewTagIds.savedStateTagId, savedStateOwner);
    }
}
