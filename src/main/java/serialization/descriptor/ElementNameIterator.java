/*
 * Uses the same counting as ElementDescriptorIterator but yields element names. With 3 elements,
 * next returns the names at 0, 1 and 2, and hasNext is then false.
 */
package serialization.descriptor;

import java.util.Iterator;

public final class ElementNameIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    private int index;
    final SerialDescriptor descriptor;

    @Override
    public String next() {
        return this.descriptor.getElementName(this.descriptor.getElementsCount() - this.index--);
    }

    @Override
    public boolean hasNext() {
        return this.index > 0;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    ElementNameIterator(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
        this.index = this.descriptor.getElementsCount();
    }
}
