/*
 * Collection descriptor over the given element descriptor that reports the serial name
 * kotlin.collections.HashSet.
 */
package app.serialization2;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class HashSetDescriptor extends CollectionLikeDescriptor {
    public HashSetDescriptor(SerialDescriptor element) { super(element, null); }

    @Override
    public String getSerialName() {
        return "kotlin.collections.HashSet";
    }
}
