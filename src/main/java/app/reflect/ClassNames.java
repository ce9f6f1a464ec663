/*
 * Returns the Java binary class name of a Kotlin class by casting it to the runtime's KClassImpl;
 * any other KClass implementation throws ClassCastException.
 */
package app.reflect;

import kotlin.reflect.KClass;

import kotlin.reflect.jvm.internal.KClassImpl;

public abstract class ClassNames {

    public static String getClassName(KClass kClass) {
        final Class jClass = ((KClassImpl)kClass).getJClass();

        final String name = jClass.getName();
        return name;
    }
}
