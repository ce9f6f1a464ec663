/*
 * Views a SerialDescriptor's elements as Iterables of either their descriptors or their names.
 * Each iterator() call builds a fresh iterator starting at element 0, so the same Iterable can be
 * walked more than once.
 */
package serialization.descriptor;

import java.util.Iterator;

public abstract class DescriptorIterables {

    public static final Iterable descriptorElements(final SerialDescriptor descriptor) {
        final class DescriptorIterable implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
            @Override
            public Iterator iterator() {
                return new ElementDescriptorIterator(descriptor);
            }
        }

        return new DescriptorIterable();
    }


    public static final Iterable elementNameValues(final SerialDescriptor descriptor) {
        final class ElementNameIterable implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
            @Override
            public Iterator iterator() {
                return new ElementNameIterator(descriptor);
            }
        }

        return new ElementNameIterable();
    }
}
