package com.elvatro.db

import app.db.dao2.MuteDao
import app.db.expand.ExpandDaoImpl
import app.db.exported.ExportedDaoImpl
import app.db2.LocalDaoImpl
import app.db2.ModeOne
import app.db2.ModeTwo
import app.component.BooleanSetting
import app.config.RetryPolicy
import app.counters.ExpandCounters
import app.db2.ControllerRecord
import app.editor.ExpandEntity
import app.settings.AppSettings
import playback.config.PlaybackConfig
import app.items.ItemKindAdvanced
import app.location2.SpeakerDaoImpl
import app.media3.MediaItem
import app.model.pair.StringPair
import app.model5.CachedWeather
import app.playback2.PlaybackErrorEvent
import app.work.AppDbSchemaDelegate
import app.work.ElvatroDatabaseProvider
import durations.LongDuration
import durations.ShortDuration
import flow.CacheEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/**
 * The elvatro SDK's database as the SDK gets it, through ElvatroDatabaseProvider (Room.databaseBuilder on "elvatro_db",
 * destructive fallback, then initStores, cached in ElvatroAppDb.INSTANCE). The plain open is used: the encrypted one
 * needs hidden strings and SQLCipher's native library. Room refuses the main thread, so the work runs on one background
 * thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ElvatroDbTest {
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var db: ElvatroAppDb_Impl

    private fun <T> onIo(block: () -> T): T = io.submit<T> { block() }.get()

    @Before
    fun open() {
        val app = RuntimeEnvironment.getApplication()
        db = ElvatroDatabaseProvider.createDatabase(app, false) as ElvatroAppDb_Impl
    }

    @After
    fun close() {
        db.close()
        ElvatroAppDb.INSTANCE = null
        io.shutdown()
    }

    @Test
    fun encryptedOpenFailsOnTheHiddenKeyUntilAPlainBuildIsCached() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(db, ElvatroAppDb.INSTANCE)
        // A cached database is handed out whatever the caller asks for.
        assertSame(db, ElvatroDatabaseProvider.createDatabase(app, true))
        ElvatroAppDb.INSTANCE = null
        // Uncached, the encrypted build needs the hidden key sizes and fails; nothing is cached.
        assertThrows(UnsupportedOperationException::class.java) { ElvatroDatabaseProvider.createDatabase(app, true) }
        assertNull(ElvatroAppDb.INSTANCE)
    }

    @Test
    fun createdSchemaMatchesTheDelegateAndTheEntryDaoStoresRows() {
        val result = onIo { AppDbSchemaDelegate(db).onValidateSchema(db.openHelper.writableDatabase) }
        assertTrue(result.expectedFoundMsg, result.isValid)
        val tables = onIo {
            db.openHelper.readableDatabase.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT IN ('room_master_table', 'android_metadata')")
                .use { it.moveToFirst(); it.getInt(0) }
        }
        assertEquals(15, tables)
        val dao = db.entryDao
        val point = app.data.TrackPoint(0, 1, 2, 3.0, 4.0, "here", null, null, null, null, null, false, "acc")
        val id = onIo { dao.insertConnection(point) }
        assertEquals("here", (onIo { dao.findByAbandonedInlinePlayback(id) } as app.data.TrackPoint).label)
    }

    @Test
    fun muteRowsInsertUpsertAndDeleteByAccessesAndAllocation() {
        val dao = MuteDao(db)
        fun item(id: Long, title: String, allowReload: Long, accesses: Long) =
            MediaItem(id, title, "group", allowReload, accesses, "acc", false, ModeOne.INSTANCE, ShortDuration.INSTANCE, 3)
        val first = onIo { dao.insertConnection(item(0, "a", 100, 5)) }
        // The unique key (allow_reload, insufficient_storage, adjust) makes OR IGNORE skip a repeat; OR REPLACE takes it.
        assertEquals(-1L, onIo { dao.insertConnection(item(0, "a", 100, 7)) })
        onIo { dao.insertConnectionOnConflict(item(first, "a", 100, 7)) }
        onIo { dao.insertConnection(item(0, "b", 300, 20)) }
        val nearest = onIo { dao.findClosestByAllowReload(120) } as MediaItem
        assertEquals(7L, nearest.endTime)
        assertEquals(ShortDuration.INSTANCE, nearest.extra)
        // Stale rows are the allocated ones below the access count.
        assertEquals(0, onIo { dao.deleteByAbandonedId(10) })
        onIo { dao.markAllocated(arrayListOf(first)) }
        assertEquals(1, onIo { dao.deleteByAbandonedId(10) })
        assertEquals(1, onIo { dao.deleteById(50) })
        assertNull(onIo { dao.findClosestByAllowReload(0) })
    }

    @Test
    fun otherFamiliesRoundTripTheirRows() {
        val local = LocalDaoImpl(db)
        val eventId = onIo { local.insertConnection(PlaybackErrorEvent(0, "error", 10, LongDuration.INSTANCE, 4, "x", false, ModeTwo.INSTANCE)) }
        val event = onIo { local.findByAbandonedInlinePlayback(eventId) } as PlaybackErrorEvent
        assertEquals(LongDuration.INSTANCE, event.source)
        assertEquals(ModeTwo.INSTANCE, event.payload)

        val speaker = SpeakerDaoImpl(db)
        onIo { speaker.insertConnection(CacheEntry(0, 1, 9, ItemKindAdvanced.INSTANCE, null, null, "acc")) }
        // accesses is unique in speaker: a second row with 9 is ignored.
        assertEquals(-1L, onIo { speaker.insertConnection(CacheEntry(0, 2, 9, ItemKindAdvanced.INSTANCE, null, null, "acc")) })
        assertEquals(ItemKindAdvanced.INSTANCE, (onIo { speaker.findClosestByAllowReload(8) } as CacheEntry).payload)

        val exported = ExportedDaoImpl(db)
        val weatherId = onIo { exported.insertConnection(CachedWeather(0, "here", 5, "sun", "i", null, 20, null, null, null, 3, true, ModeOne.INSTANCE)) }
        assertEquals(20, (onIo { exported.findByAbandonedInlinePlayback(weatherId) } as CachedWeather).temperature)

        val expand = ExpandDaoImpl(db)
        // Its groups' columns are NOT NULL (only nested* may be null): a row without them is refused.
        assertEquals(-1L, onIo { expand.insertConnection(ExpandEntity(0, 4, "acc", StringPair("k", "v"), null, null, null, null, null, null, null, null, null)) })
        val full = ExpandEntity(
            0, 4, "acc", StringPair("k", "v"), BooleanSetting(true), RetryPolicy(true, 3, "t", 10),
            app.columns.PlayerConfig(true, 1, 2, 3, 4, 5, 6, 7, 8, "ua", "ref"),
            app.config.PlayerConfig(true, 1, false, 2, 3, 4, 1f, 5, 6, 7, null, null, 8, 1f, 9, 1.5f, 10, 11, false, 12, 13, 14, 15, true),
            PlaybackConfig(true, false, 1, false, 2, 3, 4, 5, 6, 7, 0.5f, 8, "label", 9),
            AppSettings(true, 1, false, 2, 3, true, false), ExpandCounters(true, 1, 2),
            ControllerRecord(true, 1, false, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, "hours"), null,
        )
        val rowId = onIo { expand.insertConnection(full) }
        val row = onIo { expand.findByAbandonedInlinePlayback(rowId) }
        assertEquals("v", row.pair.value)
        assertEquals("hours", row.controllerRecord.label)
        assertNull(row.details)
        assertEquals(1, onIo { expand.deleteById(5) })
    }
}
