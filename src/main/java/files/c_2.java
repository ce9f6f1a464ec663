/*
 * Declares reads of single elements, each keyed by a Ue.f_2 descriptor and an index, returning
 * primitives, strings, a nested e_2 via o, or objects through an Se.b_2 strategy via i and w. The
 * nested a_2 holds static fallbacks: a returns -1, b returns false, and c forwards to w.
 */
package files;

public interface c_2 {
    short A(Ue.f_2 descriptor, int index);

    byte C(Ue.f_2 descriptor, int index);

    boolean D(Ue.f_2 descriptor, int index);

    int E(Ue.f_2 descriptor);

    char G(Ue.f_2 descriptor, int index);

    double H(Ue.f_2 descriptor, int index);

    Ye.b_2 a();

    void b(Ue.f_2 descriptor);

    int h(Ue.f_2 descriptor, int index);

    Object i(Ue.f_2 descriptor, int index, Se.b_2 strategy, Object value);

    int j(Ue.f_2 descriptor);

    float l(Ue.f_2 descriptor, int index);

    boolean n();

    e_2 o(Ue.f_2 descriptor, int index);

    long p(Ue.f_2 descriptor, int index);

    Object w(Ue.f_2 descriptor, int index, Se.b_2 strategy, Object value);

    String y(Ue.f_2 descriptor, int index);

    abstract class a_2 {
        public static int a(c_2 decoder, Ue.f_2 descriptor) {
            return -1;
        }

        public static boolean b(c_2 decoder) {
            return false;
        }

        /**
         * Mask 9 has bit 8 set, so null replaces value; mask 1 passes value through. A non-null
         * marker is rejected before w is reached.
         */
        public static Object c(c_2 decoder, Ue.f_2 descriptor, int index, Se.b_2 strategy, Object value, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decodeSerializableElement");
            }
            return decoder.w(descriptor, index, strategy, (mask & 8) != 0 ? null : value);
        }
    }
}
