/*
 * Declares writes of single values, with c and o opening a d_2 for a descriptor. The a_2
 * fallbacks: a ignores size and delegates to c, b does nothing, c routes a value to r, and d calls
 * the strategy's serialize with this encoder.
 */
package files;

import Se.k_2;

public interface f_2 {
    void D(int value);

    void G(String value);

    Ye.b_2 a();

    d_2 c(Ue.f_2 descriptor);

    void g(double value);

    void h(byte value);

    void k(Ue.f_2 descriptor, int index);

    void m(long value);

    d_2 o(Ue.f_2 descriptor, int size);

    void p();

    void r(k_2 strategy, Object value);

    void s(short value);

    void t(boolean value);

    void u(float value);

    void w(char value);

    void x();

    f_2 z(Ue.f_2 descriptor);

    abstract class a_2 {
        public static d_2 a(f_2 encoder, Ue.f_2 descriptor, int size) {
            return encoder.c(descriptor);
        }

        public static void b(f_2 encoder) {}

        public static void c(f_2 encoder, k_2 strategy, Object value) {
            // When the descriptor's b() is true, r gets value even if it is null, with no p or x
            // call first.
            if (strategy.getDescriptor().b()) {
                encoder.r(strategy, value);
                return;
            }
            if (value == null) {
                encoder.p();
            } else {
                encoder.x();
                encoder.r(strategy, value);
            }
        }

        public static void d(f_2 encoder, k_2 strategy, Object value) {
            strategy.serialize(encoder, value);
        }
    }
}
