/*
 * Mirrors c_2 on the writing side: each method writes one element given a Ue.f_2 descriptor, an
 * index and a typed value, objects go through a k_2 strategy via i or j, e returns an f_2 for one
 * element, and b takes the descriptor alone. The a_2 fallback ignores its arguments and returns
 * true.
 */
package files;

import Se.k_2;

public interface d_2 {
    void A(Ue.f_2 descriptor, int index, int value);

    boolean C(Ue.f_2 descriptor, int index);

    void E(Ue.f_2 descriptor, int index, double value);

    void F(Ue.f_2 descriptor, int index, long value);

    void b(Ue.f_2 descriptor);

    f_2 e(Ue.f_2 descriptor, int index);

    void f(Ue.f_2 descriptor, int index, short value);

    void i(Ue.f_2 descriptor, int index, k_2 strategy, Object value);

    void j(Ue.f_2 descriptor, int index, k_2 strategy, Object value);

    void l(Ue.f_2 descriptor, int index, String value);

    void n(Ue.f_2 descriptor, int index, char value);

    void q(Ue.f_2 descriptor, int index, float value);

    void v(Ue.f_2 descriptor, int index, boolean value);

    void y(Ue.f_2 descriptor, int index, byte value);

    abstract class a_2 {
        public static boolean a(d_2 encoder, Ue.f_2 descriptor, int index) {
            return true;
        }
    }
}
