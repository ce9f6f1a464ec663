package app.settings;

/**
 * One stored sync window of the elvatro SDK, as storage/prefs/PrefsRecordStore writes and reads it: page size, page
 * number, start and end time, and the optional item cap, query and sort order.
 */
public final class SyncSettings {
    public final int pageSize;
    public final int pageNumber;
    public final long startTime;
    public final long endTime;
    public final Integer maxItems;
    public final String query;
    public final String sortOrder;

    public SyncSettings(int pageSize, int pageNumber, long startTime, long endTime, Integer maxItems, String query,
            String sortOrder) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.maxItems = maxItems;
        this.query = query;
        this.sortOrder = sortOrder;
    }
}
