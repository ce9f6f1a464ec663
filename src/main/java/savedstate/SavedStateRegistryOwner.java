package savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * <summary>[SavedStateRegistryOwner] - Interface</summary>
 * <remarks>Defines classes that expose a saved state registry.</remarks>
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {

    /**
     * Implementers must also supply a lifecycle, since this extends LifecycleOwner.
     */
    SavedStateRegistry getSavedStateRegistry();
}
