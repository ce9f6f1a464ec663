package fragment.args;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import kotlin.properties.e_2;

import reflection.Property;

/**
 * Property delegate backed by fragment arguments keyed by property name, with a fallback.
 */
final class ArgumentDelegate implements e_2 {
    private final Object defaultValue;

    public ArgumentDelegate(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getArgument(Fragment thisRef, Property property) {
        BaseBundle bundle = thisRef.getArguments();
        Object value = bundle == null ? null : bundle.get(property.getName());
        // A stored null and a missing key both give the default.
        return value == null ? this.defaultValue : value;
    }

    public void setArgument(Fragment thisRef, Property property, Object value) {
        // Writing creates the arguments bundle when there is none.
        FragmentArguments.putArgument(thisRef, property.getName(), value);
    }

    @Override
    public Object getValue(Object thisRef, Property property) {
        return this.getArgument((Fragment) thisRef, property);
    }

    @Override
    public void setValue(Object thisRef, Property property, Object value) {
        this.setArgument((Fragment) thisRef, property, value);
    }
}
