/*
 * Decides whether each Java member behind a Kotlin callable has been made accessible. It picks a
 * branch by the callable's kind, finds the backing field, accessor methods, the default caller's
 * member or the constructor through JavaMembers, and tests isAccessible on each one found. Members
 * that are not found are skipped, so a callable with none counts as accessible, while a callable
 * of an unlisted kind raises UnsupportedOperationException.
 */
package app.reflect;

import kotlin.reflect.KCallable;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.calls.Caller;

public abstract class ReflectAccess {
    // Returns false as soon as one of the backing Java members exists but is not accessible.
    public static final boolean isAccessible(KCallable kCallable) {
        // Mutable properties are tested before plain KProperty because they are also KProperty
        // instances; with the order reversed they would enter the next branch and their setter
        // would never be checked.
        if (kCallable instanceof KMutableProperty) {
            KProperty kProperty = (KProperty) kCallable;
            Field javaField = JavaMembers.getJavaField(kProperty);
            if (javaField != null && !javaField.isAccessible()) {
                return false;
            }
            Method javaGetter = JavaMembers.getJavaGetter(kProperty);
            if (javaGetter != null && !javaGetter.isAccessible()) {
                return false;
            }
            Method javaSetter = JavaMembers.getJavaSetter((KMutableProperty) kCallable);
            if (javaSetter != null && !javaSetter.isAccessible()) {
                return false;
            }
        } else if (kCallable instanceof KProperty) {
            KProperty kProperty = (KProperty) kCallable;
            Field javaField = JavaMembers.getJavaField(kProperty);
            if (javaField != null && !javaField.isAccessible()) {
                return false;
            }
            Method javaGetter = JavaMembers.getJavaGetter(kProperty);
            if (javaGetter != null && !javaGetter.isAccessible()) {
                return false;
            }
        } else if (kCallable instanceof KProperty.Getter) {
            // An accessor is checked against the backing field of the property it belongs to, then
            // against its own Java method.
            Field javaField = JavaMembers.getJavaField(((KProperty.Getter) kCallable).getProperty());
            if (javaField != null && !javaField.isAccessible()) {
                return false;
            }
            Method javaMethod = JavaMembers.getJavaMethod((KFunction) kCallable);
            if (javaMethod != null && !javaMethod.isAccessible()) {
                return false;
            }
        } else if (kCallable instanceof KMutableProperty.Setter) {
            // Same two checks as the getter branch, using the owning property's field and the
            // setter's own method.
            Field javaField = JavaMembers.getJavaField(((KMutableProperty.Setter) kCallable).getProperty());
            if (javaField != null && !javaField.isAccessible()) {
                return false;
            }
            Method javaMethod = JavaMembers.getJavaMethod((KFunction) kCallable);
            if (javaMethod != null && !javaMethod.isAccessible()) {
                return false;
            }
        } else {
            // Any remaining callable that is not a function is rejected, with its value and
            // runtime class in the message.
            if (!(kCallable instanceof KFunction)) {
                StringBuilder message = new StringBuilder();
                message.append("Unknown callable: ");
                message.append(kCallable);
                message.append(" (");
                message.append(kCallable.getClass());
                message.append(')');
                throw new UnsupportedOperationException(message.toString());
            }
            KFunction kFunction = (KFunction) kCallable;
            Method javaMethod = JavaMembers.getJavaMethod(kFunction);
            if (javaMethod != null && !javaMethod.isAccessible()) {
                return false;
            }

            // The default caller is optional: with no impl or no default caller the member stays
            // null and nothing is tested. Only AccessibleObject members can report accessibility,
            // so any other Member kind is passed over.
            KCallableImpl impl = UtilKt.asKCallableImpl(kCallable);
            Caller defaultCaller;
            Member defaultMember;
            if (impl != null && (defaultCaller = impl.getDefaultCaller()) != null) {
                defaultMember = defaultCaller.getMember();
            } else {
                defaultMember = null;
            }
            AccessibleObject defaultObject = null;
            if (defaultMember instanceof AccessibleObject) {
                defaultObject = (AccessibleObject) defaultMember;
            }
            if (defaultObject != null && !defaultObject.isAccessible()) {
                return false;
            }

            // A constructor reference gets its Constructor here; for an ordinary function this
            // lookup gives null and is skipped.
            Constructor javaConstructor = JavaMembers.getConstructor(kFunction);
            if (javaConstructor != null && !javaConstructor.isAccessible()) {
                return false;
            }
        }
        // Reached when each member found was accessible, including when none was found.
        return true;
    }
}
