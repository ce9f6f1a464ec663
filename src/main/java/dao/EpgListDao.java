/*
 * Data access contract for EpgEntry records: batch insert, lookup by key, and a timestamp lookup
 * whose shared body in EpgListDefaults goes through findByKey.
 */
package dao;

import entities.EpgEntry;

public interface EpgListDao {
    abstract class EpgListDefaults {
        public static Long findTimestamp(EpgListDao dao, String key) {
            final EpgEntry entry = dao.findByKey(key);
            // No matching entry gives null rather than an exception.
            return entry != null ? entry.getTime() : null;
        }
    }

    void insert(EpgEntry... entries);

    EpgEntry findByKey(String str);

    Long findTimestamp(String str);
}
