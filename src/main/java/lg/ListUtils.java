package lg;

import java.util.Collection;
import java.util.Iterator;

public abstract class ListUtils {
    /**
     * Stops at the first element whose g(str) is true. An empty collection gives false. Elements
     * that are not Fe.k_2 throw ClassCastException.
     */
    public static final boolean containsMatching(Collection containsMatching, String str) {
        boolean z = false;
        if (!containsMatching.isEmpty()) {
            Iterator it = containsMatching.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((Fe.k_2) it.next()).g(str)) {
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    /**
     * Returns null when q() holds no group at index i.
     */
    public static final String getItemText(Fe.i_2 getItemText, int i) {
        Fe.f_2 group = getItemText.q().get(i);
        if (group != null) {
            return group.a();
        }
        return null;
    }
}
