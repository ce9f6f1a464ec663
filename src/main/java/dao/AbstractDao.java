package dao;

import entity.Entity;
import identity.Identifiable;

import java.util.ArrayList;
import java.util.List;

/**
 * The elvatro SDK's DAO contract (R8 slots a, c..q, named as ForwardingPageStore calls them). Each table's DAO runs
 * these against its own table: key {@code abandoned_inline_playback}, ordering {@code accesses}, nearness
 * {@code allow_reload}, grouping {@code adjust}/{@code animated_titles}, allocation flag {@code already_allocated}.
 */
public abstract class AbstractDao {
    /** DELETE FROM table. */
    public abstract void deleteAll();

    /** A delete on the long argument: by key, or (tables without a key delete) the rows below that access count. */
    public abstract int deleteById(long id);

    /** INSERT OR IGNORE of each row; the new row ids. */
    public abstract List insertAndReturnIds(List entities);

    /** INSERT OR IGNORE of one row; its row id, or -1 when it was ignored. */
    public abstract long insertConnection(Entity entity);

    /** The row nearest to this value, or null. */
    public abstract Entity findClosestByAllowReload(long value);

    /** The rows with most accesses, at most limit. */
    public abstract List findTopByAccesses(int limit);

    /** The row with this key, or null. */
    public abstract Entity findByAbandonedInlinePlayback(long id);

    /** The rows of one group, most accesses first. */
    public abstract List findByAdjustAndAnimatedTitles(int limit, String key);

    /** Flags these rows as allocated (sent). */
    public abstract int markAllocated(ArrayList ids);

    /** INSERT OR REPLACE of one row; its row id. */
    public abstract long insertConnectionOnConflict(Entity entity);

    /** Deletes the stale allocated rows below this access count. */
    public abstract int deleteByAbandonedId(long accesses);

    /** The row of one group nearest to this value, or null. */
    public abstract Entity findByAdjustOrderedByAllowReload(String key, long value);

    /** Deletes this row by its key. */
    public abstract int delete(Identifiable entity);

    /** Deletes the rows with these keys. */
    public abstract int deleteAllByIds(List ids);

    /** The rows not yet allocated, most accesses first, at most limit. */
    public abstract List findUnallocatedTopByAccesses(int limit);

    /** The first row of one group (slot m; the DAOs run it inside their own transaction). */
    public Entity findFirst(String key, int limit) {
        List rows = findByAdjustAndAnimatedTitles(limit, key);
        return rows.isEmpty() ? null : (Entity) rows.get(0);
    }
}
