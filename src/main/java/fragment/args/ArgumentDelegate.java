/*
 * Property delegate that stores a Fragment property in the fragment's arguments bundle under the
 * property's name, and substitutes a fixed default on read when nothing is stored.
 */
package fragment.args;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

final class ArgumentDelegate implements ReadWriteProperty {
    private final Object defaultValue;

    public ArgumentDelegate(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getArgument(Fragment thisRef, KProperty property) {
        BaseBundle bundle = thisRef.getArguments();
        Object value = bundle == null ? null : bundle.get(property.getName());
        // A missing bundle, a missing key and a stored null all yield the default.
        return value == null ? this.defaultValue : value;
    }

    public void setArgument(Fragment thisRef, KProperty property, Object value) {
        FragmentArguments.putArgument(thisRef, property.getName(), value);
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // thisRef must be a Fragment; any other owner fails the cast.
        return this.getArgument((Fragment) thisRef, property);
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        this.setArgument((Fragment) thisRef, property, value);
    }
}
