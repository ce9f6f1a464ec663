/*
 * Finds the Java members behind Kotlin reflection objects by unwrapping the runtime's internal
 * implementation classes. Function lookups go from KCallableImpl to its Caller to that Caller's
 * Member, then narrow the Member to Constructor or Method. A null at any step, or a Member of the
 * other kind, gives null. Getter and setter lookups pass a property's accessor function to
 * getJavaMethod, and ReflectAccess treats each null as no member to check.
 */
package app.reflect;

import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty;
import kotlin.reflect.KType;
import kotlin.reflect.TypesJVMKt;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.KTypeImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.calls.Caller;

public abstract class JavaMembers {
    /**
     * A function backed by a Method fails the instanceof check below, so it gets null rather than
     * a constructor.
     */
    public static final Constructor getConstructor(KFunction function) {
        final KCallableImpl impl = UtilKt.asKCallableImpl(function);
        Caller caller;
        Constructor constructor;
        Member member;
        if (impl != null) {
            caller = impl.getCaller();
        } else {
            caller = null;
        }

        if (caller != null) {
            member = caller.getMember();
        } else {
            member = null;
        }

        if (member instanceof Constructor) {
            constructor = (Constructor)member;
        } else {
            constructor = null;
        }

        return constructor;
    }

    /**
     * Null when the property cannot be unwrapped to KPropertyImpl; otherwise whatever getJavaField
     * reports, which can itself be null.
     */
    public static final Field getJavaField(KProperty<?> loadPreview) {
        final KPropertyImpl impl = UtilKt.asKPropertyImpl(loadPreview);
        return impl != null ? impl.getJavaField() : null;
    }

    public static final Method getJavaGetter(KProperty<?> container) {
        return getJavaMethod(container.getGetter());
    }

    /**
     * Same unwrapping as getConstructor but keeps only Method members, so a constructor reference
     * yields null.
     */
    public static final Method getJavaMethod(KFunction function) {
        final KCallableImpl impl = UtilKt.asKCallableImpl(function);
        Caller caller;
        Method method;
        Member member;
        if (impl != null) {
            caller = impl.getCaller();
        } else {
            caller = null;
        }

        if (caller != null) {
            member = caller.getMember();
        } else {
            member = null;
        }

        if (member instanceof Method) {
            method = (Method)member;
        } else {
            method = null;
        }

        return method;
    }

    /**
     * Only mutable properties expose a setter, hence the narrower parameter type.
     */
    public static final Method getJavaSetter(KMutableProperty<?> container) {
        return getJavaMethod(container.getSetter());
    }

    /**
     * Throws ClassCastException unless type is a KTypeImpl. When getJavaType gives null, the TypesJVMKt.getJavaType
     * result is returned instead.
     */
    public static final Type getJavaType2(KType type) {
        Type javaType = ((KTypeImpl)type).getJavaType();
        if (javaType == null) {
            javaType = TypesJVMKt.getJavaType(type);
        }
        return javaType;
    }
}
