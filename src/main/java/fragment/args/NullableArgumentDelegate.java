/*
 * Stateless singleton delegate that maps a Fragment property to the arguments entry named after
 * it, and reads null when the entry is absent instead of supplying a default.
 */
package fragment.args;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

final class NullableArgumentDelegate implements ReadWriteProperty {

    public static final NullableArgumentDelegate INSTANCE;

    public Object getArgument(Fragment thisRef, KProperty property) {
        BaseBundle bundle = thisRef.getArguments();
        // Returns null both when the fragment has no bundle and when the key is absent.
        return bundle == null ? null : bundle.get(property.getName());
    }

    public void setArgument(Fragment thisRef, KProperty property, Object value) {
        // Writes through FragmentArguments.putArgument, which creates the bundle on first use.
        FragmentArguments.putArgument(thisRef, property.getName(), value);
    }

    static {
        NullableArgumentDelegate instance = new NullableArgumentDelegate();
        INSTANCE = instance;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return this.getArgument((Fragment) thisRef, property);
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        this.setArgument((Fragment) thisRef, property, value);
    }

    private NullableArgumentDelegate() {
    }
}
