/*
 * Declares reads of single values with no element index; c opens a c_2 for a descriptor, and a_2.a
 * simply passes this reader to the strategy's deserialize.
 */
package files;

public interface e_2 {
    boolean B();

    byte F();

    Ye.b_2 a();

    c_2 c(Ue.f_2 descriptor);

    int f();

    Void g();

    long k();

    int m(Ue.f_2 descriptor);

    short q();

    float r();

    Object s(Se.b_2 strategy);

    double t();

    boolean u();

    char v();

    String x();

    e_2 z(Ue.f_2 descriptor);

    abstract class a_2 {
        public static Object a(e_2 decoder, Se.b_2 strategy) {
            return strategy.deserialize(decoder);
        }
    }
}
