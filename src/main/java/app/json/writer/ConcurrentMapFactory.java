package app.json.writer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentMapFactory {
    /**
     * i is only the initial capacity. The returned map rejects null keys and null values.
     */
    public static final Map newConcurrentMap(int i) {
        return new ConcurrentHashMap(i);
    }
}
