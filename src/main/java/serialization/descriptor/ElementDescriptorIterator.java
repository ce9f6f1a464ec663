/*
 * Walks a descriptor's element descriptors in index order. index counts down from the element
 * count, and next asks for count minus index before decrementing, so with 3 elements it returns 0,
 * 1 and then 2, after which hasNext turns false.
 */
package serialization.descriptor;

import java.util.Iterator;

public final class ElementDescriptorIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    private int index;
    final SerialDescriptor descriptor;

    @Override
    public SerialDescriptor next() {
        return this.descriptor.getElementDescriptor(this.descriptor.getElementsCount() - this.index--);
    }

    @Override
    public boolean hasNext() {
        return this.index > 0;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    ElementDescriptorIterator(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
        this.index = this.descriptor.getElementsCount();
    }
}
