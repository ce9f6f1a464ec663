/*
 * Reflection helpers. findMethod searches a class and its superclasses for a declared method, and
 * newInstance builds an object of a named class through a constructor that may be non-public.
 * MethodInvoker gathers parameter types and arguments through chained addParam calls; invoke then
 * looks the method up with findMethod and calls it on the receiver or, after withStaticClass,
 * statically.
 */
package app.json;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class ReflectionUtils {
    public static Method findMethod(Class clazz, String methodName,
                                    Class... paramTypes) throws NoSuchMethodException {
        Method method = null;

        // getDeclaredMethod sees non-public methods but covers only one class, so the loop walks
        // up through superclasses. The nearest declaration wins, and interfaces are not searched.
        // A null clazz skips the loop and throws.
        for (Class current = clazz; current != null && method == null; current =
                current.getSuperclass()) {
            try {
                method = current.getDeclaredMethod(methodName, paramTypes);
            } catch (NoSuchMethodException e) {
            }
        }

        if (method == null) {
            throw new NoSuchMethodException();
        } else {
            return method;
        }
    }

    public static Object newInstance(String className, Class superType,
                                     Class[] paramTypes,
                                     Object[] params) {
        try {
            // asSubclass throws ClassCastException when the class is not a superType. Every
            // Throwable, including an InvocationTargetException from the constructor, is rethrown
            // unchanged through sneakyThrow.
            Constructor constructor = Class.forName(className).asSubclass(superType).getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(params);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class MethodInvoker {
        private boolean staticCall;
        private final Object receiver;
        private final String methodName;
        private boolean accessible;
        /**
         * Kept parallel to args: addParam appends to both, so position n in one list matches
         * position n in the other.
         */
        private List paramTypes;
        private List args;
        private Class targetClass;

        public ReflectionUtils.MethodInvoker addParam(Class clazz,
                                                      Object arg) {
            this.paramTypes.add(clazz);
            this.args.add(arg);
            return this;
        }

        public Object invoke() throws IllegalAccessException, NoSuchMethodException,
        InvocationTargetException {
            Class[] types = (Class[]) this.paramTypes.toArray(new Class[this.paramTypes.size()]);
            Method method =
                    ReflectionUtils.findMethod(this.targetClass, this.methodName, types);
            if (this.accessible) {
                method.setAccessible(true);
            }

            Object[] values = this.args.toArray();
            if (this.staticCall) {
                return method.invoke(null, values);
            }
            return method.invoke(this.receiver, values);
        }

        public ReflectionUtils.MethodInvoker withStaticClass(Class clazz) {
            this.staticCall = true;
            this.targetClass = clazz;
            return this;
        }

        public MethodInvoker(Object receiver, String methodName) {
            this.receiver = receiver;
            this.methodName = methodName;
            this.paramTypes = (List) (new ArrayList());
            this.args = (List) (new ArrayList());
            // With a null receiver, targetClass stays null until withStaticClass sets it; calling
            // invoke before then ends in NoSuchMethodException from findMethod.
            this.targetClass = receiver != null ? receiver.getClass() : null;
        }
    }
}
