package converters;

import java.util.ArrayList;
import java.util.List;

/** Stores a list of ids as one TEXT column, comma-separated ("" for an empty list). */
public final class IdListConverter {
    public final ArrayList fromString(String value) {
        ArrayList<Long> ids = new ArrayList<>();
        if (value != null && !value.isEmpty()) {
            for (String part : value.split(",")) {
                ids.add(Long.parseLong(part));
            }
        }
        return ids;
    }

    public final String toString(List ids) {
        StringBuilder out = new StringBuilder();
        for (Object id : ids) {
            if (out.length() > 0) out.append(',');
            out.append(id);
        }
        return out.toString();
    }
}
