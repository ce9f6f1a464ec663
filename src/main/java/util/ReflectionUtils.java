/*
 * Instantiates a class by name through its no-argument constructor, after checking it against an
 * expected supertype.
 */
package util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class ReflectionUtils {
    public static Object createInstance(String className, Class type) throws
            ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException,
            InvocationTargetException {

        Class<?> clazz = Class.forName(className);
        // asSubclass throws ClassCastException when the named class is not a subtype of type,
        // before any constructor is looked up.
        Class<?> clasz = clazz.asSubclass(type);
        // Only the no-argument constructor declared on the class itself is used; without one,
        // NoSuchMethodException is thrown.
        Constructor<?> constructor = clasz.getDeclaredConstructor();

        // Allows calling a non-public no-argument constructor.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
