/*
 * Creates a Schedule, attaches a SegmentResolver built from the settings and the schedule's lazily
 * loaded DatabaseStore, and returns the Schedule. Before attaching it, the method reads every
 * recent media segment from the database's preferences store and expands each segment into
 * SyncSettings entries, one per code. Entries whose pageSize is 3 are filtered by a start-time
 * cutoff. Each remaining entry is then resolved against all records loaded from the store.
 */
package app.component;

import com.elvatro.db.ElvatroAppDb;

import java.util.ArrayList;
import java.util.List;

import factories.DatabaseHolder;
import app.settings.SyncSettings;
import kotlin.collections.p_2;
import app.media3.MediaSegment;
import app.storage.prefs.PreferencesStore;
import resolver.SegmentResolver;
import results.Results;
import schedule.Schedule;
import scope.AppScope;
import settings.AppSettings;
import app.location5.DatabaseStore;
import app.sync4.SyncSource;
import app.platform.StringUtils;

public final class ScheduleBuilder {
    public static Schedule build(AppScope appScope, SyncSource syncSource, AppSettings appSettings) {
        Schedule schedule = new Schedule(appScope, syncSource, appSettings);
        // Reading storeLazy forces the lazy store to load before the resolver is built from it.
        DatabaseStore value = (DatabaseStore) schedule.storeLazy.getValue();
        // The scope must be a DatabaseHolder; any other AppScope fails this cast with a
        // ClassCastException.
        ElvatroAppDb db = (ElvatroAppDb) ((DatabaseHolder) appScope).database.instance;
        PreferencesStore preferencesStore = db.preferencesStore;
        if (preferencesStore == null) {
            preferencesStore = null;
        }
        // Integer.MAX_VALUE asks for every recent segment, with no practical limit.
        List<MediaSegment> listRecent = preferencesStore.listRecent(Integer.MAX_VALUE);
        SegmentResolver segmentResolver = new SegmentResolver(appSettings, value);
        if (listRecent.isEmpty()) {
            p_2.k();
        } else {
            ArrayList allSettings = new ArrayList();
            for (MediaSegment mediaSegment : listRecent) {
                // Zero flags or a blank name pick the first branch; index 5 maps to the pair {2,
                // 3}; any other index passes the index itself. Example: a segment with index 5,
                // nonzero flags and name "a" produces two SyncSettings.
                List<Integer> codes = (mediaSegment.flags == 0 || StringUtils.isBlank(mediaSegment.name)) ? p_2.k() : mediaSegment.index == 5 ? p_2.n(new Integer[]{2, 3}) : p_2.e(mediaSegment.index);
                ArrayList segmentSettings = new ArrayList(p_2.v(codes, 10));
                for (Integer code : codes) {
                    // durationMs fills two constructor slots, and the name is resolved through the
                    // store once for each code.
                    segmentSettings.add(new SyncSettings(code.intValue(), mediaSegment.flags, mediaSegment.durationMs, mediaSegment.durationMs, null, ((DatabaseStore) segmentResolver.store).resolve(mediaSegment.name), null));
                }
                p_2.C(allSettings, segmentSettings);
            }
            ArrayList typeThree = new ArrayList();
            for (Object obj : allSettings) {
                // Entries whose pageSize is 3 are set aside so they can face the start-time check
                // below.
                if (((SyncSettings) obj).pageSize == 3) {
                    typeThree.add(obj);
                }
            }
            List remaining = p_2.Y0(p_2.y0(allSettings, typeThree));
            // type-3 entries are kept only when they start no later than the end of 2022 (UTC)
            for (SyncSettings syncSettings : (ArrayList<SyncSettings>) typeThree) {
                // The test is inclusive, so an entry exactly at the cutoff is kept.
                if (syncSettings.startTime <= 1672531199526L) {
                    remaining.add(syncSettings);
                }
            }
            // A failed load becomes null and then an empty list, so resolution still runs, against
            // no records.
            List list = (List) Results.getOrNull(((DatabaseStore) segmentResolver.store).loadAll());
            if (list == null) {
                list = p_2.k();
            }
            ArrayList resolvedList = new ArrayList();
            for (SyncSettings syncSettings : (List<SyncSettings>) remaining) {
                // Entries whose resolution fails or yields null are dropped, and the build
                // continues.
                SyncSettings resolved = (SyncSettings) Results.getOrNull(segmentResolver.resolve(syncSettings.pageSize, syncSettings.flags, list, syncSettings.startTime, null));
                if (resolved != null) {
                    resolvedList.add(resolved);
                }
            }
        }
        // The resolver is attached on both branches, including when there are no recent segments.
        schedule.resolver = segmentResolver;
        return schedule;
    }
}
