/*
 * Exposes nullable capability queries. Methods j and v return Integer and B returns String; all
 * the others return Boolean. Every return type is a reference type, so callers must allow for
 * null.
 */
package com.welnevo;

public interface DeviceCapabilities {

    Boolean a();

    Boolean b();

    Boolean c();

    Boolean d();

    Boolean e();

    Boolean f();

    Boolean g();

    Boolean h();

    Boolean i();

    Integer j();

    Boolean k();

    Boolean l();

    Boolean m();

    Boolean n();

    Boolean o();

    Boolean p();

    Boolean q();

    Boolean r();

    Boolean s();

    Boolean t();

    Boolean u();

    Integer v();

    Boolean w();

    Boolean x();

    Boolean y();

    Boolean z();

    Boolean A();

    String B();

    Boolean C();

    Boolean D();

    Boolean E();

    Boolean F();

    Boolean G();

    Boolean H();

    Boolean I();

    Boolean J();
}
