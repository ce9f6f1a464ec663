/*
 * Links serial descriptors to classes. getClassDescriptor reads the class bound to a
 * ClassBoundDescriptor, unwraps a C0_2 through j() recursively, and returns null for any other
 * descriptor. findSerializerDescriptor uses that class to ask b_2.c for a serializer and returns
 * its descriptor, or null when either step finds nothing. withClassDescriptor creates the binding.
 */
package serialization.descriptor;

import Be.d_2;

import Se.c_2;

import We.C0_2;

import Ye.b_2;

public abstract class DescriptorUtils {
    public static final d_2 getClassDescriptor(SerialDescriptor descriptor) {
        return descriptor instanceof ClassBoundDescriptor
                ? ((ClassBoundDescriptor) descriptor).boundClass
                : (descriptor instanceof C0_2
                ? getClassDescriptor(((C0_2) descriptor).j())
                : null);
    }

    public static final SerialDescriptor findSerializerDescriptor(b_2 module,
                                                                  SerialDescriptor descriptor) {
        d_2 kotlinClass = getClassDescriptor(descriptor);
        if (kotlinClass == null) {
            return null;
        } else {
            c_2 serializer = b_2.c(module, kotlinClass, null, 2, null);
            return serializer != null ? serializer.getDescriptor() : null;
        }
    }

    public static final SerialDescriptor withClassDescriptor(SerialDescriptor descriptor,
                                                             d_2 kClass) {
        return new ClassBoundDescriptor(descriptor, kClass);
    }
}
