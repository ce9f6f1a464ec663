package store;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens one of the elvatro SDK's named key-value stores (ElvatroAppDb.initStores: "freeze" and the settings store). */
public final class StoreFactory {
    private StoreFactory() {
    }

    public static SharedPreferences create(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
