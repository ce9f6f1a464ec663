package lg;

import java.lang.reflect.Field;

public abstract class ReflectionUtils {
    public static final Field getDeclaredFieldByName(Be.d_2 getDeclaredFieldByName, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        return ue.a_2.b(getDeclaredFieldByName).getDeclaredField(name);
    }
}
