/*
 * Looks up a declared field by name on the Java class behind a KClass, and throws
 * NoSuchFieldException when no such field exists.
 */
package lg;

import java.lang.reflect.Field;

public abstract class ReflectionUtils {
    public static final Field getDeclaredFieldByName(kotlin.reflect.KClass getDeclaredFieldByName, String name) throws NoSuchFieldException {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(getDeclaredFieldByName).getDeclaredField(name);
    }
}
