/*
 * Hands out argument-backed property delegates and provides the shared write path that the
 * delegates in this package use to put values into a fragment's arguments.
 */
package fragment.args;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.cyviria.BundleWriter;

import kotlin.properties.ReadWriteProperty;

public abstract class FragmentArguments {

    public static final ReadWriteProperty nonNullArgument(Fragment fragment) {
        return NonNullArgumentDelegate.INSTANCE;
    }

    public static final ReadWriteProperty argumentOrDefault(Fragment fragment, Object defaultValue) {
        return new ArgumentDelegate(defaultValue);
    }

    public static final ReadWriteProperty nullableArgumentOf(Fragment fragment) {
        return NullableArgumentDelegate.INSTANCE;
    }

    public static final void putArgument(Fragment fragment, String key, Object value) {
        Bundle arguments = fragment.getArguments();
        // Creating and attaching the bundle first lets a write succeed on a fragment that had no
        // arguments, and later reads then find the value.
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }

        BundleWriter.put(arguments, key, value);
    }
}
