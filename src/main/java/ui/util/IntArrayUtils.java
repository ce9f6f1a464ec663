/*
 * Appends a collection's elements to an int array and returns a new array, and each added element
 * must be an Integer or the conversion throws.
 */
package ui.util;

import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class IntArrayUtils {

    public static final int[] plusInts(int[] intArray, Collection second) {
        List list = ArraysKt.toMutableList(intArray);
        list.addAll(second);
        return CollectionsKt.toIntArray((Collection) list);
    }

}
