package lg;

import java.util.Collection;
import java.util.Iterator;

public abstract class ListUtils {
    /**
     * Stops at the first element whose g(str) is true. An empty collection gives false. Elements
     * that are not Regex throw ClassCastException.
     */
    public static final boolean containsMatching(Collection containsMatching, String str) {
        boolean z = false;
        if (!containsMatching.isEmpty()) {
            Iterator it = containsMatching.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((kotlin.text.Regex) it.next()).matches(str)) {
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    /**
     * Returns null when getGroups() holds no group at index i.
     */
    public static final String getItemText(kotlin.text.MatchResult getItemText, int i) {
        kotlin.text.MatchGroup group = getItemText.getGroups().get(i);
        if (group != null) {
            return group.getValue();
        }
        return null;
    }
}
