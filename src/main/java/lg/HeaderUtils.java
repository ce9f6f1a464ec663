/*
 * Puts str2 under key str only when the key is absent and str2 is non-null. When z is true, an
 * empty str2 is skipped as well, while whitespace-only strings are still stored.
 */
package lg;

import java.util.Map;

public abstract class HeaderUtils {
    public static final void putIfAbsentNonBlank(Map map, String str, String str2, boolean z) {
        if (map.containsKey(str)) {
            return;
        }
        if (str2 != null) {
            if (z && str2.length() <= 0) {
                str2 = null;
            }
            if (str2 != null) {
                map.put(str, str2);
            }
        }
    }
}
