/*
 * Describes the shape of a serializable type: its kind, serial name, nullability, inline flag and
 * class annotations. Its elements are addressed by index from 0 to getElementsCount() minus 1,
 * each with a name, descriptor, annotations and optional flag, and getElementIndex maps a name
 * back to its index.
 */
package serialization.descriptor;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.SerialKind;

public interface SerialDescriptor {
    SerialKind getKind();

    String getSerialName();

    boolean isNullable();

    int getElementsCount();

    String getElementName(int index);

    int getElementIndex(String name);

    List getElementAnnotationsAt(int index);

    SerialDescriptor getElementDescriptor(int index);

    boolean isElementOptional(int index);

    List getAnnotations();

    boolean isInline();

    /**
     * Default answers for implementers: not nullable, elements never optional, annotations from
     * CollectionsKt.emptyList().
     */
    public abstract static class SerialDescriptorDefaults {
        public static boolean defaultIsNullable(SerialDescriptor descriptor) {
            return false;
        }

        public static List defaultAnnotations(SerialDescriptor descriptor) {
            return CollectionsKt.emptyList();
        }

        public static boolean defaultIsOptional(SerialDescriptor descriptor) {
            return false;
        }
    }
}
