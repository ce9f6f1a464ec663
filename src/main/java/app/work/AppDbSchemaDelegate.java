/*
 * Describes a fifteen-table SQLite schema at version 48 and carries out Room's open-helper hooks
 * for it. createAllTables issues the table and index statements and writes the schema hash row,
 * dropAllTables removes the tables, and onValidateSchema builds an expected TableInfo per table
 * and compares it with what TableInfo.read finds in the file. The create, open and drop hooks
 * forward to callback lists reached through appDb, and onOpen first stores the connection on appDb
 * and starts its invalidation tracker. The SQL strings and the expected TableInfo entries describe
 * the same schema and must change together.
 */
package app.work;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * RoomOpenHelper calls these hooks in a set order. For a new file it runs createAllTables, then
 * onCreate. Around migrations it runs onPreMigrate, then onValidateSchema, then onPostMigrate. For
 * a destructive reset it runs dropAllTables, then createAllTables, and it calls onOpen once the
 * connection is ready. Apart from appDb the class keeps no state, so each hook works from its
 * database argument and the objects reached through appDb.
 */
public final class AppDbSchemaDelegate extends RoomOpenHelper.Delegate {
   /**
    * Set once by the constructor and final afterwards. The callback lists, the connection slot and
    * the invalidation tracker are all reached through static accessors on its class that take this
    * reference, so every hook acts on the same owning database.
    */
   public final ElvatroAppDb_Impl appDb;

   /**
    * Binds the delegate to its owning database; the open helper that receives this delegate then
    * drives all the hooks below.
    */
   public AppDbSchemaDelegate(ElvatroAppDb_Impl db) {
      // 48 is the schema version handed to RoomOpenHelper.Delegate. A file already at this version
      // is opened without createAllTables running again. A schema change here therefore needs a
      // higher version and a matching migration, or existing files keep their old tables.
      super(48);
      this.appDb = db;
   }

   // Creates every table and index, then stores the schema identity hash.
   @Override
   public final void createAllTables(SupportSQLiteDatabase database) {
      // IF NOT EXISTS leaves an existing descendant table as it is, even if its columns differ
      // from this text, so this statement cannot reshape a table. The key is AUTOINCREMENT, so
      // SQLite hands out ids above the largest ever used and never reuses the id of a deleted row.
      // eof, extracted, high_resolution, measures and mixed are the only nullable columns, and
      // each name, type and NOT NULL flag must match _columnsDescendant below.
      database.execSQL("CREATE TABLE IF NOT EXISTS `descendant` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accessible` INTEGER NOT NULL, `apply` INTEGER NOT NULL, `background_music` REAL NOT NULL, `beam` REAL NOT NULL, `captured` TEXT NOT NULL, `eof` REAL, `extracted` REAL, `high_resolution` REAL, `measures` REAL, `mixed` REAL, `already_allocated` INTEGER NOT NULL, `accessory` TEXT NOT NULL)");
      // An explicit index on the key column. onValidateSchema expects it under this exact name, so
      // removing or renaming it here alone makes validation report descendant as changed.
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_descendant_abandoned_inline_playback` ON `descendant` (`abandoned_inline_playback`)");
      // No two rows may share the same apply, background_music and beam. All three are NOT NULL,
      // so inserting apply=1, background_music=0.5, beam=2.0 a second time fails with a constraint
      // error. REAL values compare by exact value, so 0.5 and 0.5000001 count as different keys.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_descendant_apply_background_music_beam` ON `descendant` (`apply`, `background_music`, `beam`)");
      // Non-unique, so repeated triples are allowed. Because apply leads, SQLite can also use this
      // index for lookups on apply alone or on apply with captured, but not on captured alone.
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_descendant_apply_captured_already_allocated` ON `descendant` (`apply`, `captured`, `already_allocated`)");
      // Every drawn column is NOT NULL, so an insert must give a value for each of the fourteen
      // non-key columns. The key may be left out and is then assigned by AUTOINCREMENT.
      database.execSQL("CREATE TABLE IF NOT EXISTS `drawn` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `marked` TEXT NOT NULL, `automated` TEXT NOT NULL, `new_age` TEXT NOT NULL, `multi_edit_clips` TEXT NOT NULL, `action_set_selection` TEXT NOT NULL, `apostrophe` TEXT NOT NULL, `surface_size` TEXT NOT NULL, `camera_motion` INTEGER NOT NULL, `expandable` TEXT NOT NULL, `highest` INTEGER NOT NULL, `lockscreen` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `slow_motion` TEXT NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_drawn_abandoned_inline_playback` ON `drawn` (`abandoned_inline_playback`)");
      // Speeds lookups by accessory. Like every accessory index in this schema it is non-unique,
      // so any number of rows may share one value.
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_drawn_accessory` ON `drawn` (`accessory`)");
      // These six columns, in this order, form the uniqueness key of drawn. Since all six are NOT
      // NULL, two rows clash as soon as they agree on all of them. A difference in any one, for
      // example camera_motion 0 versus 1, lets them coexist. The column order here must match the
      // list in _indicesDrawn.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_drawn_accesses_surface_size_action_set_selection_apostrophe_camera_motion_slow_motion` ON `drawn` (`accesses`, `surface_size`, `action_set_selection`, `apostrophe`, `camera_motion`, `slow_motion`)");
      // recorder has five NOT NULL columns and no unique index besides the key, so any mix of
      // backed, accesses and top_edge values may repeat across rows.
      database.execSQL("CREATE TABLE IF NOT EXISTS `recorder` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backed` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `top_edge` INTEGER NOT NULL, `accessory` TEXT NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_recorder_abandoned_inline_playback` ON `recorder` (`abandoned_inline_playback`)");
      // The second and last index of recorder; _indicesRecorder expects exactly these two.
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_recorder_accessory` ON `recorder` (`accessory`)");
      // storage allows NULL in abandoning, capabilities, center, pinch_open and studio. The first
      // three of these sit in the unique index below, which changes how duplicates are judged.
      database.execSQL("CREATE TABLE IF NOT EXISTS `storage` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accesses` INTEGER NOT NULL, `abandoning` TEXT, `capabilities` TEXT, `center` INTEGER, `deadline` TEXT NOT NULL, `pinch_open` INTEGER, `stock_photos` INTEGER NOT NULL, `insecure` INTEGER NOT NULL, `integration` INTEGER NOT NULL, `studio` TEXT, `already_allocated` INTEGER NOT NULL, `accessory` TEXT NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_storage_abandoned_inline_playback` ON `storage` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_storage_insecure` ON `storage` (`insecure`)");
      // SQLite treats NULLs in a unique index as distinct, so this uniqueness only applies when
      // abandoning, capabilities and center are all non-null. For example, ('d', 1, 0, NULL, 'c',
      // 5) can be inserted twice, while ('d', 1, 0, 'a', 'c', 5) can exist only once.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_storage_deadline_insecure_stock_photos_abandoning_capabilities_center` ON `storage` (`deadline`, `insecure`, `stock_photos`, `abandoning`, `capabilities`, `center`)");
      // mute shares adjust, allow_reload, accesses, accessory, already_allocated and
      // animated_titles with interval, exported, local, connections, resolve, alternate and
      // idempotent. Its own extra columns are insufficient_storage, pinch and hours, all NOT NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `mute` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `insufficient_storage` TEXT NOT NULL, `adjust` TEXT NOT NULL, `allow_reload` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL, `pinch` INTEGER NOT NULL, `hours` INTEGER NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_mute_abandoned_inline_playback` ON `mute` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_mute_accessory` ON `mute` (`accessory`)");
      // mute carries separate non-unique indexes on accessory and on accesses, the same pair found
      // on each of the other tables that share its common columns.
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_mute_accesses` ON `mute` (`accesses`)");
      // All three columns are NOT NULL, so at most one mute row exists per combination of
      // allow_reload, insufficient_storage and adjust. An insert that repeats a combination fails
      // unless the statement uses a conflict clause such as OR REPLACE or OR IGNORE.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mute_allow_reload_insufficient_storage_adjust` ON `mute` (`allow_reload`, `insufficient_storage`, `adjust`)");
      // interval adds renamed_from and param. These are its only nullable columns, and both take
      // part in the unique index below.
      database.execSQL("CREATE TABLE IF NOT EXISTS `interval` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adjust` TEXT NOT NULL, `allow_reload` INTEGER NOT NULL, `renamed_from` TEXT, `param` TEXT, `accesses` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_interval_abandoned_inline_playback` ON `interval` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_interval_accessory` ON `interval` (`accessory`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_interval_accesses` ON `interval` (`accesses`)");
      // Because param and renamed_from may be NULL, rows with equal allow_reload and adjust are
      // held unique only when both of those columns are non-null. For example, (1, 'x', NULL,
      // NULL) may appear any number of times, while (1, 'x', 'p', 'r') may appear once.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_interval_allow_reload_adjust_param_renamed_from` ON `interval` (`allow_reload`, `adjust`, `param`, `renamed_from`)");
      // exported has nullable coerce, encodings, file_id, folder and ticker. file_id is the only
      // nullable column outside the unique index below, and align is TEXT NOT NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `exported` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adjust` TEXT NOT NULL, `allow_reload` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `align` TEXT NOT NULL, `coerce` INTEGER, `encodings` INTEGER, `file_id` INTEGER, `folder` TEXT, `ticker` TEXT, `accesses` INTEGER NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_exported_abandoned_inline_playback` ON `exported` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_exported_accessory` ON `exported` (`accessory`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_exported_accesses` ON `exported` (`accesses`)");
      // Among the six key columns only allow_reload and align are NOT NULL. A row with NULL in any
      // of encodings, coerce, folder or ticker therefore never conflicts with another row. Two
      // rows equal in all six columns, with every value non-null, do conflict.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_exported_allow_reload_align_encodings_coerce_folder_ticker` ON `exported` (`allow_reload`, `align`, `encodings`, `coerce`, `folder`, `ticker`)");
      // local holds only the shared columns plus started, and all eight of its columns are NOT
      // NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `local` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adjust` TEXT NOT NULL, `allow_reload` INTEGER NOT NULL, `started` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_local_abandoned_inline_playback` ON `local` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_local_accessory` ON `local` (`accessory`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_local_accesses` ON `local` (`accesses`)");
      // No nullable column is involved, so local allows exactly one row per allow_reload, adjust
      // and started. For example, (1, 'x', 5) and (1, 'x', 6) coexist, but a second (1, 'x', 5) is
      // rejected.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_allow_reload_adjust_started` ON `local` (`allow_reload`, `adjust`, `started`)");
      // connections puts its only nullable column, text_to_video, last; colorize_filter and
      // impressed are TEXT NOT NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `connections` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adjust` TEXT NOT NULL, `allow_reload` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `colorize_filter` TEXT NOT NULL, `impressed` TEXT NOT NULL, `accesses` INTEGER NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL, `text_to_video` TEXT)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_connections_abandoned_inline_playback` ON `connections` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_connections_accessory` ON `connections` (`accessory`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_connections_accesses` ON `connections` (`accesses`)");
      // text_to_video is nullable, so two rows equal in allow_reload, adjust, colorize_filter and
      // impressed do not conflict while both have NULL text_to_video. Once both carry the same
      // text, they do conflict.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_connections_allow_reload_adjust_colorize_filter_impressed_text_to_video` ON `connections` (`allow_reload`, `adjust`, `colorize_filter`, `impressed`, `text_to_video`)");
      // resolve carries only the seven columns shared with mute and the related tables, with no
      // column of its own.
      database.execSQL("CREATE TABLE IF NOT EXISTS `resolve` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adjust` TEXT NOT NULL, `allow_reload` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_resolve_abandoned_inline_playback` ON `resolve` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_resolve_accessory` ON `resolve` (`accessory`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_resolve_accesses` ON `resolve` (`accesses`)");
      // The narrowest composite key among these tables: one resolve row per allow_reload and
      // adjust pair, both NOT NULL. idempotent below uses the same two-column key.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_resolve_allow_reload_adjust` ON `resolve` (`allow_reload`, `adjust`)");
      // Unlike in drawn, surface_size is nullable here, as is scroll. Each table's CREATE
      // statement and validation entry are matched separately, so the same column name can differ
      // in type or nullability between tables.
      database.execSQL("CREATE TABLE IF NOT EXISTS `speaker` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `compatible` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `bit` INTEGER NOT NULL, `surface_size` TEXT, `scroll` TEXT, `accessory` TEXT NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_speaker_abandoned_inline_playback` ON `speaker` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_speaker_accessory` ON `speaker` (`accessory`)");
      // A unique index on accesses alone, so at most one speaker row exists per accesses value. A
      // second insert with accesses=7 fails while the first row stays; freeze follows the same
      // rule.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_speaker_accesses` ON `speaker` (`accesses`)");
      // alternate is the shared column set plus screen_brightness, which is INTEGER NOT NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `alternate` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen_brightness` INTEGER NOT NULL, `adjust` TEXT NOT NULL, `allow_reload` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_alternate_abandoned_inline_playback` ON `alternate` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_alternate_accessory` ON `alternate` (`accessory`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_alternate_accesses` ON `alternate` (`accesses`)");
      // screen_brightness sits between allow_reload and adjust in this key, and that order must be
      // repeated in _indicesAlternate.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alternate_allow_reload_screen_brightness_adjust` ON `alternate` (`allow_reload`, `screen_brightness`, `adjust`)");
      // expand is the widest table, with 91 columns. Only pictureslauncher_shortcut_scan,
      // anonymouslisteners, anonymousoverlapping and the four nested columns accept NULL. REAL is
      // used for anonymouscoordinator, anonymoustype_unknown, anonymouschime and
      // foregroundscanner, and the remaining columns are INTEGER or TEXT. Any edit to this string
      // needs the matching entry in _columnsExpand.
      database.execSQL("CREATE TABLE IF NOT EXISTS `expand` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `samplingreceiving` TEXT NOT NULL, `samplingsharp` TEXT NOT NULL, `earlymachine` INTEGER NOT NULL, `picturesmachine` INTEGER NOT NULL, `picturesdecrypt` INTEGER NOT NULL, `pictureslauncher_shortcut_scan` TEXT, `picturesglide` INTEGER NOT NULL, `requestedmachine` INTEGER NOT NULL, `requestedcompress` INTEGER NOT NULL, `requesteddeclaration` INTEGER NOT NULL, `requesteddisplay_supported` INTEGER NOT NULL, `requesteddragging` INTEGER NOT NULL, `requestedenqueued` INTEGER NOT NULL, `requestedimage_file_not_found` INTEGER NOT NULL, `requestedscales` INTEGER NOT NULL, `requestedthursday` INTEGER NOT NULL, `requestedsubdirectories` TEXT NOT NULL, `requestedappId` TEXT NOT NULL, `anonymousmachine` INTEGER NOT NULL, `anonymousglide` INTEGER NOT NULL, `anonymousall_photos` INTEGER NOT NULL, `anonymousaligned` INTEGER NOT NULL, `anonymousbezel` INTEGER NOT NULL, `anonymousclear` INTEGER NOT NULL, `anonymouscoordinator` REAL NOT NULL, `anonymousdrawer` INTEGER NOT NULL, `anonymousincompatible` INTEGER NOT NULL, `anonymouslayouts` INTEGER NOT NULL, `anonymouslisteners` INTEGER, `anonymousoverlapping` INTEGER, `anonymousthumbnails` INTEGER NOT NULL, `anonymoustype_unknown` REAL NOT NULL, `anonymousaccessor` INTEGER NOT NULL, `anonymouschime` REAL NOT NULL, `anonymouscollapse` INTEGER NOT NULL, `anonymousitalicized` INTEGER NOT NULL, `anonymousitem_unavailable` INTEGER NOT NULL, `anonymousapprovals` INTEGER NOT NULL, `anonymousflagged` INTEGER NOT NULL, `anonymousrotated` INTEGER NOT NULL, `anonymoussoft` INTEGER NOT NULL, `anonymouscoupon` INTEGER NOT NULL, `foregroundmachine` INTEGER NOT NULL, `foregroundcharacteristics` INTEGER NOT NULL, `foregroundcollaborator` INTEGER NOT NULL, `foregrounddecompressed` INTEGER NOT NULL, `foregroundevent_filters` INTEGER NOT NULL, `foregroundfile_not_found` INTEGER NOT NULL, `foregroundintegral` INTEGER NOT NULL, `foregroundintensity` INTEGER NOT NULL, `foregroundmodified_timestamp` INTEGER NOT NULL, `foregroundno_response` INTEGER NOT NULL, `foregroundscanner` REAL NOT NULL, `foregroundscreen_capture` INTEGER NOT NULL, `foregroundtext` TEXT NOT NULL, `foregroundprint` INTEGER NOT NULL, `proximitymachine` INTEGER NOT NULL, `proximityextend` INTEGER NOT NULL, `proximityintersections` INTEGER NOT NULL, `proximityobtaining` INTEGER NOT NULL, `proximityoverflow` INTEGER NOT NULL, `proximityplaylist` INTEGER NOT NULL, `proximityready` INTEGER NOT NULL, `fallbackmachine` INTEGER NOT NULL, `fallbackharmonic` INTEGER NOT NULL, `fallbackreplay` INTEGER NOT NULL, `controllermachine` INTEGER NOT NULL, `controllermappings` INTEGER NOT NULL, `controllerseamlessly` INTEGER NOT NULL, `controlleradding` INTEGER NOT NULL, `controllerattribution` INTEGER NOT NULL, `controllercrop_top` INTEGER NOT NULL, `controllerflush` INTEGER NOT NULL, `controllergraphics` INTEGER NOT NULL, `controllerhighlights` INTEGER NOT NULL, `controllerinvalidated` INTEGER NOT NULL, `controllerjump` INTEGER NOT NULL, `controllerlayer` INTEGER NOT NULL, `controllerlive_stream` INTEGER NOT NULL, `controllershutdown` INTEGER NOT NULL, `controllertemplates` INTEGER NOT NULL, `controllerticked` INTEGER NOT NULL, `controllerdocs` INTEGER NOT NULL, `controllerhours` TEXT NOT NULL, `nestedmachine` INTEGER, `nestedauthenticated` TEXT, `nestedboosting` TEXT, `nestedscheduling` TEXT)");
      // The only index on expand. The table has no accessory index, no accesses index and no
      // unique constraint besides the key, so _indicesExpand holds one entry.
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_expand_abandoned_inline_playback` ON `expand` (`abandoned_inline_playback`)");
      // idempotent is the shared column set plus add_comment, which is TEXT NOT NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `idempotent` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adjust` TEXT NOT NULL, `allow_reload` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT NOT NULL, `already_allocated` INTEGER NOT NULL, `animated_titles` INTEGER NOT NULL, `add_comment` TEXT NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_idempotent_abandoned_inline_playback` ON `idempotent` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_idempotent_accessory` ON `idempotent` (`accessory`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_idempotent_accesses` ON `idempotent` (`accesses`)");
      // Same two-column uniqueness as resolve: repeating an allow_reload and adjust pair fails
      // even if add_comment differs.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_idempotent_allow_reload_adjust` ON `idempotent` (`allow_reload`, `adjust`)");
      // Besides accesses and accessory, freeze has camera_error, attempt_limit_reached and
      // automatic, all NOT NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `freeze` (`abandoned_inline_playback` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `camera_error` INTEGER NOT NULL, `attempt_limit_reached` TEXT NOT NULL, `automatic` INTEGER NOT NULL, `accesses` INTEGER NOT NULL, `accessory` TEXT NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_freeze_abandoned_inline_playback` ON `freeze` (`abandoned_inline_playback`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_freeze_accessory` ON `freeze` (`accessory`)");
      // As in speaker, uniqueness rests on accesses alone, so freeze keeps at most one row per
      // accesses value.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_freeze_accesses` ON `freeze` (`accesses`)");
      // The bookkeeping table is created in the same pass so the hash row can be written at once.
      // id is an INTEGER PRIMARY KEY, so rows are keyed by id.
      database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE on id 42 overwrites any earlier row with that id instead of adding one,
      // so running createAllTables again still leaves a single hash row. The open helper reads the
      // stored hash back to check the file against this schema, so the value has to change
      // whenever the statements above change.
      database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80c914053a8d0dd672f65aaa71b94d07')");
   }

   // Drops every table, then notifies the registered callbacks.
   @Override
   public final void dropAllTables(SupportSQLiteDatabase database) {
      // No table has a REFERENCES clause, so the drop order carries no dependency. IF EXISTS lets
      // a reset run on a file where some tables were never created. room_master_table is not
      // dropped here, and createAllTables later overwrites its row.
      database.execSQL("DROP TABLE IF EXISTS `descendant`");
      database.execSQL("DROP TABLE IF EXISTS `drawn`");
      database.execSQL("DROP TABLE IF EXISTS `recorder`");
      database.execSQL("DROP TABLE IF EXISTS `storage`");
      database.execSQL("DROP TABLE IF EXISTS `mute`");
      database.execSQL("DROP TABLE IF EXISTS `interval`");
      database.execSQL("DROP TABLE IF EXISTS `exported`");
      database.execSQL("DROP TABLE IF EXISTS `local`");
      database.execSQL("DROP TABLE IF EXISTS `connections`");
      database.execSQL("DROP TABLE IF EXISTS `resolve`");
      database.execSQL("DROP TABLE IF EXISTS `speaker`");
      database.execSQL("DROP TABLE IF EXISTS `alternate`");
      // In SQLite, dropping a table also removes its indexes, so no DROP INDEX statements are
      // needed for expand or any other table.
      database.execSQL("DROP TABLE IF EXISTS `expand`");
      database.execSQL("DROP TABLE IF EXISTS `idempotent`");
      database.execSQL("DROP TABLE IF EXISTS `freeze`");
      // A null result from the first accessor skips the notification entirely. The loop bound
      // comes from a second accessor and each item from a third. If the item list were shorter
      // than that size, get would throw IndexOutOfBoundsException.
      if (ElvatroAppDb_Impl.getDropCallbacks(this.appDb) != null) {
         // The size is read once before the loop, so callbacks added while the loop runs are not
         // visited.
         int _size = ElvatroAppDb_Impl.getDropCallbacksForSize(this.appDb).size();

         // Callbacks run in list order, each given the connection whose tables were just dropped.
         // An exception from one callback stops the loop and propagates to the caller, so the
         // later callbacks are not called.
         for(int _i = 0; _i < _size; ++_i) {
            ((RoomDatabase.Callback)ElvatroAppDb_Impl.getDropCallbacksForItem(this.appDb).get(_i)).onDestructiveMigration(database);
         }
      }

   }

   // Notifies the registered callbacks that the database was created.
   @Override
   public final void onCreate(SupportSQLiteDatabase database) {
      // Same null check, size bound and indexed loop as in dropAllTables, but using the create
      // accessors and onCreate; a null list means nothing runs.
      if (ElvatroAppDb_Impl.getCreateCallbacks(this.appDb) != null) {
         int _size = ElvatroAppDb_Impl.getCreateCallbacksForSize(this.appDb).size();

         // The open helper runs createAllTables before this hook, so each callback receives a
         // connection on which the fifteen tables already exist.
         for(int _i = 0; _i < _size; ++_i) {
            ((RoomDatabase.Callback)ElvatroAppDb_Impl.getCreateCallbacksForItem(this.appDb).get(_i)).onCreate(database);
         }
      }

   }

   // Hands the opened database to the app database, then notifies the registered callbacks.
   @Override
   public final void onOpen(SupportSQLiteDatabase database) {
      // The connection is handed to appDb first, then the invalidation tracker is initialised from
      // that same connection, and only then do callbacks run. Moving the loop above these two
      // calls would let callbacks run before appDb holds the connection.
      ElvatroAppDb_Impl.setDatabase(this.appDb, database);
      // Receives the same connection object that was just stored, so the tracker and appDb work on
      // one connection.
      ElvatroAppDb_Impl.initInvalidationTracker(this.appDb, database);
      // Open callbacks follow the same null-checked, size-bounded loop as the create and drop
      // hooks, calling onOpen on each item in order.
      if (ElvatroAppDb_Impl.getOpenCallbacks(this.appDb) != null) {
         int _size = ElvatroAppDb_Impl.getOpenCallbacksForSize(this.appDb).size();

         for(int _i = 0; _i < _size; ++_i) {
            ((RoomDatabase.Callback)ElvatroAppDb_Impl.getOpenCallbacksForItem(this.appDb).get(_i)).onOpen(database);
         }
      }

   }

   /**
    * Nothing runs after migrations. onValidateSchema has already compared all fifteen tables by
    * the time the open helper reaches this hook.
    */
   @Override
   public final void onPostMigrate(SupportSQLiteDatabase database) {
   }

   /**
    * The whole step is delegated to DBUtil.dropFtsSyncTriggers with the same connection.
    */
   @Override
   public final void onPreMigrate(SupportSQLiteDatabase database) {
      // DBUtil removes triggers whose names follow Room's FTS content-sync naming before any
      // migration step alters tables. createAllTables creates no FTS table or trigger, so a file
      // built only by this class may have none to remove.
      DBUtil.dropFtsSyncTriggers(database);
   }

   // Compares each expected table with the one found in the database and reports the first mismatch.
   @Override
   public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
      // Capacity 13 equals the number of descendant columns. Each TableInfo.Column takes the name,
      // the declared type, the NOT NULL flag, the primary-key position and the default value. The
      // key column gets position 1 and every other column 0. A null default means no DEFAULT
      // clause, matching the CREATE statement, which declares none.
      HashMap<String, TableInfo.Column> _columnsDescendant = new HashMap<String, TableInfo.Column>(13);
      // Position 1 marks abandoned_inline_playback as the first and only key column; a composite
      // key would number its columns 1, 2 and so on, and the file's key must agree.
      _columnsDescendant.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
      _columnsDescendant.put("accessible", new TableInfo.Column("accessible", "INTEGER", true, 0, null, 1));
      _columnsDescendant.put("apply", new TableInfo.Column("apply", "INTEGER", true, 0, null, 1));
      _columnsDescendant.put("background_music", new TableInfo.Column("background_music", "REAL", true, 0, null, 1));
      _columnsDescendant.put("beam", new TableInfo.Column("beam", "REAL", true, 0, null, 1));
      _columnsDescendant.put("captured", new TableInfo.Column("captured", "TEXT", true, 0, null, 1));
      // false mirrors the missing NOT NULL on eof. Writing true here while the table still allows
      // NULL would make the comparison fail for an otherwise unchanged table.
      _columnsDescendant.put("eof", new TableInfo.Column("eof", "REAL", false, 0, null, 1));
      _columnsDescendant.put("extracted", new TableInfo.Column("extracted", "REAL", false, 0, null, 1));
      _columnsDescendant.put("high_resolution", new TableInfo.Column("high_resolution", "REAL", false, 0, null, 1));
      _columnsDescendant.put("measures", new TableInfo.Column("measures", "REAL", false, 0, null, 1));
      _columnsDescendant.put("mixed", new TableInfo.Column("mixed", "REAL", false, 0, null, 1));
      _columnsDescendant.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
      _columnsDescendant.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
      // No table here declares foreign keys, so each expected set is empty, and the set read from
      // the file must be empty too for equals to pass.
      HashSet _foreignKeysDescendant = new HashSet<>(0);
      // Each TableInfo.Index gives the name, the unique flag, the columns in key order and one
      // sort order per column. Column order counts, so listing beam, apply, background_music would
      // not match the index created as apply, background_music, beam.
      HashSet<TableInfo.Index> _indicesDescendant = new HashSet<TableInfo.Index>(3);
      _indicesDescendant.add(new TableInfo.Index("index_descendant_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
      _indicesDescendant.add(new TableInfo.Index("index_descendant_apply_background_music_beam", true, Arrays.asList("apply", "background_music", "beam"), Arrays.asList("ASC", "ASC", "ASC")));
      _indicesDescendant.add(new TableInfo.Index("index_descendant_apply_captured_already_allocated", false, Arrays.asList("apply", "captured", "already_allocated"), Arrays.asList("ASC", "ASC", "ASC")));
      // The expected description of descendant, built only from the literals above; nothing in it
      // is read from the file.
      TableInfo _infoDescendant = new TableInfo("descendant", _columnsDescendant, _foreignKeysDescendant, _indicesDescendant);
      // TableInfo.read asks the open connection for the table's columns, foreign keys and indexes.
      // A table absent from the file reads back with no columns and so cannot equal the expected
      // description.
      TableInfo _existingDescendant = TableInfo.read(database, "descendant");
      // equals compares the table name, columns, foreign keys and indexes. A mismatch returns at
      // once and leaves later tables unchecked, so fixing one mismatch can reveal another on the
      // next attempt.
      if (!_infoDescendant.equals(_existingDescendant)) {
         // The message names the table, then its entity class in parentheses, then the expected
         // and found descriptions on separate lines, so the two can be compared side by side.
         return new RoomOpenHelper.ValidationResult(false, "descendant(com.elvatro.Descendant).\n Expected:\n" + _infoDescendant + "\n Found:\n" + _existingDescendant);
      } else {
         // From here, each table repeats the build, read and compare steps inside the else branch
         // of the previous one. The order is the same as in createAllTables: drawn, recorder,
         // storage, mute, interval, exported, local, connections, resolve, speaker, alternate,
         // expand, idempotent, freeze.
         HashMap<String, TableInfo.Column> _columnsDrawn = new HashMap<String, TableInfo.Column>(15);
         _columnsDrawn.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
         _columnsDrawn.put("marked", new TableInfo.Column("marked", "TEXT", true, 0, null, 1));
         _columnsDrawn.put("automated", new TableInfo.Column("automated", "TEXT", true, 0, null, 1));
         _columnsDrawn.put("new_age", new TableInfo.Column("new_age", "TEXT", true, 0, null, 1));
         _columnsDrawn.put("multi_edit_clips", new TableInfo.Column("multi_edit_clips", "TEXT", true, 0, null, 1));
         _columnsDrawn.put("action_set_selection", new TableInfo.Column("action_set_selection", "TEXT", true, 0, null, 1));
         _columnsDrawn.put("apostrophe", new TableInfo.Column("apostrophe", "TEXT", true, 0, null, 1));
         _columnsDrawn.put("surface_size", new TableInfo.Column("surface_size", "TEXT", true, 0, null, 1));
         _columnsDrawn.put("camera_motion", new TableInfo.Column("camera_motion", "INTEGER", true, 0, null, 1));
         _columnsDrawn.put("expandable", new TableInfo.Column("expandable", "TEXT", true, 0, null, 1));
         _columnsDrawn.put("highest", new TableInfo.Column("highest", "INTEGER", true, 0, null, 1));
         _columnsDrawn.put("lockscreen", new TableInfo.Column("lockscreen", "INTEGER", true, 0, null, 1));
         _columnsDrawn.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
         _columnsDrawn.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
         // slow_motion is TEXT NOT NULL and also the last column of the drawn unique index, so
         // both its flag and its place in _indicesDrawn are compared.
         _columnsDrawn.put("slow_motion", new TableInfo.Column("slow_motion", "TEXT", true, 0, null, 1));
         HashSet _foreignKeysDrawn = new HashSet<>(0);
         HashSet<TableInfo.Index> _indicesDrawn = new HashSet<TableInfo.Index>(3);
         _indicesDrawn.add(new TableInfo.Index("index_drawn_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
         _indicesDrawn.add(new TableInfo.Index("index_drawn_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
         // true marks the index unique. If the file's index had been created without UNIQUE, this
         // flag alone would make the comparison fail.
         _indicesDrawn.add(new TableInfo.Index("index_drawn_accesses_surface_size_action_set_selection_apostrophe_camera_motion_slow_motion", true, Arrays.asList("accesses", "surface_size", "action_set_selection", "apostrophe", "camera_motion", "slow_motion"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
         TableInfo _infoDrawn = new TableInfo("drawn", _columnsDrawn, _foreignKeysDrawn, _indicesDrawn);
         TableInfo _existingDrawn = TableInfo.read(database, "drawn");
         if (!_infoDrawn.equals(_existingDrawn)) {
            return new RoomOpenHelper.ValidationResult(false, "drawn(com.elvatro.Drawn).\n Expected:\n" + _infoDrawn + "\n Found:\n" + _existingDrawn);
         } else {
            // recorder expects five columns, all NOT NULL, and only the two non-unique indexes
            // below.
            HashMap<String, TableInfo.Column> _columnsRecorder = new HashMap<String, TableInfo.Column>(5);
            _columnsRecorder.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
            _columnsRecorder.put("backed", new TableInfo.Column("backed", "INTEGER", true, 0, null, 1));
            _columnsRecorder.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
            _columnsRecorder.put("top_edge", new TableInfo.Column("top_edge", "INTEGER", true, 0, null, 1));
            _columnsRecorder.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysRecorder = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesRecorder = new HashSet<TableInfo.Index>(2);
            _indicesRecorder.add(new TableInfo.Index("index_recorder_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
            _indicesRecorder.add(new TableInfo.Index("index_recorder_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
            TableInfo _infoRecorder = new TableInfo("recorder", _columnsRecorder, _foreignKeysRecorder, _indicesRecorder);
            TableInfo _existingRecorder = TableInfo.read(database, "recorder");
            if (!_infoRecorder.equals(_existingRecorder)) {
               return new RoomOpenHelper.ValidationResult(false, "recorder(com.elvatro.Recorder).\n Expected:\n" + _infoRecorder + "\n Found:\n" + _existingRecorder);
            } else {
               // storage expects 13 columns. Five of them carry false for NOT NULL, in line with
               // its CREATE statement.
               HashMap<String, TableInfo.Column> _columnsStorage = new HashMap<String, TableInfo.Column>(13);
               _columnsStorage.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
               _columnsStorage.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
               // abandoning is nullable and is also the fourth column of the unique index, so both
               // the false flag and the index column order must agree with the file.
               _columnsStorage.put("abandoning", new TableInfo.Column("abandoning", "TEXT", false, 0, null, 1));
               _columnsStorage.put("capabilities", new TableInfo.Column("capabilities", "TEXT", false, 0, null, 1));
               _columnsStorage.put("center", new TableInfo.Column("center", "INTEGER", false, 0, null, 1));
               _columnsStorage.put("deadline", new TableInfo.Column("deadline", "TEXT", true, 0, null, 1));
               _columnsStorage.put("pinch_open", new TableInfo.Column("pinch_open", "INTEGER", false, 0, null, 1));
               _columnsStorage.put("stock_photos", new TableInfo.Column("stock_photos", "INTEGER", true, 0, null, 1));
               _columnsStorage.put("insecure", new TableInfo.Column("insecure", "INTEGER", true, 0, null, 1));
               _columnsStorage.put("integration", new TableInfo.Column("integration", "INTEGER", true, 0, null, 1));
               _columnsStorage.put("studio", new TableInfo.Column("studio", "TEXT", false, 0, null, 1));
               _columnsStorage.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
               _columnsStorage.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
               HashSet _foreignKeysStorage = new HashSet<>(0);
               HashSet<TableInfo.Index> _indicesStorage = new HashSet<TableInfo.Index>(3);
               _indicesStorage.add(new TableInfo.Index("index_storage_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
               _indicesStorage.add(new TableInfo.Index("index_storage_insecure", false, Arrays.asList("insecure"), Arrays.asList("ASC")));
               // The six index columns are listed in the order of the CREATE UNIQUE INDEX
               // statement, with deadline first and center last.
               _indicesStorage.add(new TableInfo.Index("index_storage_deadline_insecure_stock_photos_abandoning_capabilities_center", true, Arrays.asList("deadline", "insecure", "stock_photos", "abandoning", "capabilities", "center"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
               TableInfo _infoStorage = new TableInfo("storage", _columnsStorage, _foreignKeysStorage, _indicesStorage);
               TableInfo _existingStorage = TableInfo.read(database, "storage");
               if (!_infoStorage.equals(_existingStorage)) {
                  return new RoomOpenHelper.ValidationResult(false, "storage(com.elvatro.Storage).\n Expected:\n" + _infoStorage + "\n Found:\n" + _existingStorage);
               } else {
                  // mute expects ten columns and four indexes: on the key, on accessory, on
                  // accesses, and the unique three-column key.
                  HashMap<String, TableInfo.Column> _columnsMute = new HashMap<String, TableInfo.Column>(10);
                  _columnsMute.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                  _columnsMute.put("insufficient_storage", new TableInfo.Column("insufficient_storage", "TEXT", true, 0, null, 1));
                  _columnsMute.put("adjust", new TableInfo.Column("adjust", "TEXT", true, 0, null, 1));
                  _columnsMute.put("allow_reload", new TableInfo.Column("allow_reload", "INTEGER", true, 0, null, 1));
                  _columnsMute.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                  _columnsMute.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                  _columnsMute.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
                  _columnsMute.put("animated_titles", new TableInfo.Column("animated_titles", "INTEGER", true, 0, null, 1));
                  _columnsMute.put("pinch", new TableInfo.Column("pinch", "INTEGER", true, 0, null, 1));
                  _columnsMute.put("hours", new TableInfo.Column("hours", "INTEGER", true, 0, null, 1));
                  HashSet _foreignKeysMute = new HashSet<>(0);
                  HashSet<TableInfo.Index> _indicesMute = new HashSet<TableInfo.Index>(4);
                  _indicesMute.add(new TableInfo.Index("index_mute_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                  _indicesMute.add(new TableInfo.Index("index_mute_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                  _indicesMute.add(new TableInfo.Index("index_mute_accesses", false, Arrays.asList("accesses"), Arrays.asList("ASC")));
                  // allow_reload, insufficient_storage, adjust is a different order from the
                  // table's column order. Only the index definition's own order matters for this
                  // comparison.
                  _indicesMute.add(new TableInfo.Index("index_mute_allow_reload_insufficient_storage_adjust", true, Arrays.asList("allow_reload", "insufficient_storage", "adjust"), Arrays.asList("ASC", "ASC", "ASC")));
                  TableInfo _infoMute = new TableInfo("mute", _columnsMute, _foreignKeysMute, _indicesMute);
                  TableInfo _existingMute = TableInfo.read(database, "mute");
                  if (!_infoMute.equals(_existingMute)) {
                     return new RoomOpenHelper.ValidationResult(false, "mute(com.elvatro.Mute).\n Expected:\n" + _infoMute + "\n Found:\n" + _existingMute);
                  } else {
                     // interval expects nine columns, two of them nullable.
                     HashMap<String, TableInfo.Column> _columnsInterval = new HashMap<String, TableInfo.Column>(9);
                     _columnsInterval.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                     _columnsInterval.put("adjust", new TableInfo.Column("adjust", "TEXT", true, 0, null, 1));
                     _columnsInterval.put("allow_reload", new TableInfo.Column("allow_reload", "INTEGER", true, 0, null, 1));
                     // renamed_from is placed before param here but comes last in the unique
                     // index. A column's place in this map does not matter, since the map is keyed
                     // by name, while its place in an index list does.
                     _columnsInterval.put("renamed_from", new TableInfo.Column("renamed_from", "TEXT", false, 0, null, 1));
                     _columnsInterval.put("param", new TableInfo.Column("param", "TEXT", false, 0, null, 1));
                     _columnsInterval.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                     _columnsInterval.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                     _columnsInterval.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
                     _columnsInterval.put("animated_titles", new TableInfo.Column("animated_titles", "INTEGER", true, 0, null, 1));
                     HashSet _foreignKeysInterval = new HashSet<>(0);
                     HashSet<TableInfo.Index> _indicesInterval = new HashSet<TableInfo.Index>(4);
                     _indicesInterval.add(new TableInfo.Index("index_interval_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                     _indicesInterval.add(new TableInfo.Index("index_interval_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                     _indicesInterval.add(new TableInfo.Index("index_interval_accesses", false, Arrays.asList("accesses"), Arrays.asList("ASC")));
                     _indicesInterval.add(new TableInfo.Index("index_interval_allow_reload_adjust_param_renamed_from", true, Arrays.asList("allow_reload", "adjust", "param", "renamed_from"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
                     TableInfo _infoInterval = new TableInfo("interval", _columnsInterval, _foreignKeysInterval, _indicesInterval);
                     TableInfo _existingInterval = TableInfo.read(database, "interval");
                     if (!_infoInterval.equals(_existingInterval)) {
                        return new RoomOpenHelper.ValidationResult(false, "interval(com.elvatro.Interval).\n Expected:\n" + _infoInterval + "\n Found:\n" + _existingInterval);
                     } else {
                        // exported expects 13 columns, five of them nullable; file_id appears only
                        // in the column map and in no index.
                        HashMap<String, TableInfo.Column> _columnsExported = new HashMap<String, TableInfo.Column>(13);
                        _columnsExported.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                        _columnsExported.put("adjust", new TableInfo.Column("adjust", "TEXT", true, 0, null, 1));
                        _columnsExported.put("allow_reload", new TableInfo.Column("allow_reload", "INTEGER", true, 0, null, 1));
                        _columnsExported.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                        _columnsExported.put("align", new TableInfo.Column("align", "TEXT", true, 0, null, 1));
                        _columnsExported.put("coerce", new TableInfo.Column("coerce", "INTEGER", false, 0, null, 1));
                        _columnsExported.put("encodings", new TableInfo.Column("encodings", "INTEGER", false, 0, null, 1));
                        _columnsExported.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, 1));
                        _columnsExported.put("folder", new TableInfo.Column("folder", "TEXT", false, 0, null, 1));
                        _columnsExported.put("ticker", new TableInfo.Column("ticker", "TEXT", false, 0, null, 1));
                        _columnsExported.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                        _columnsExported.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
                        _columnsExported.put("animated_titles", new TableInfo.Column("animated_titles", "INTEGER", true, 0, null, 1));
                        HashSet _foreignKeysExported = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesExported = new HashSet<TableInfo.Index>(4);
                        _indicesExported.add(new TableInfo.Index("index_exported_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                        _indicesExported.add(new TableInfo.Index("index_exported_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                        _indicesExported.add(new TableInfo.Index("index_exported_accesses", false, Arrays.asList("accesses"), Arrays.asList("ASC")));
                        // Six index columns, four of them nullable, listed in the CREATE UNIQUE
                        // INDEX order: allow_reload, align, encodings, coerce, folder, ticker.
                        _indicesExported.add(new TableInfo.Index("index_exported_allow_reload_align_encodings_coerce_folder_ticker", true, Arrays.asList("allow_reload", "align", "encodings", "coerce", "folder", "ticker"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
                        TableInfo _infoExported = new TableInfo("exported", _columnsExported, _foreignKeysExported, _indicesExported);
                        TableInfo _existingExported = TableInfo.read(database, "exported");
                        if (!_infoExported.equals(_existingExported)) {
                           return new RoomOpenHelper.ValidationResult(false, "exported(com.elvatro.Exported).\n Expected:\n" + _infoExported + "\n Found:\n" + _existingExported);
                        } else {
                           // local expects eight columns, all NOT NULL.
                           HashMap<String, TableInfo.Column> _columnsLocal = new HashMap<String, TableInfo.Column>(8);
                           _columnsLocal.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                           _columnsLocal.put("adjust", new TableInfo.Column("adjust", "TEXT", true, 0, null, 1));
                           _columnsLocal.put("allow_reload", new TableInfo.Column("allow_reload", "INTEGER", true, 0, null, 1));
                           _columnsLocal.put("started", new TableInfo.Column("started", "INTEGER", true, 0, null, 1));
                           _columnsLocal.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                           _columnsLocal.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                           _columnsLocal.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
                           _columnsLocal.put("animated_titles", new TableInfo.Column("animated_titles", "INTEGER", true, 0, null, 1));
                           HashSet _foreignKeysLocal = new HashSet<>(0);
                           HashSet<TableInfo.Index> _indicesLocal = new HashSet<TableInfo.Index>(4);
                           _indicesLocal.add(new TableInfo.Index("index_local_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                           _indicesLocal.add(new TableInfo.Index("index_local_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                           _indicesLocal.add(new TableInfo.Index("index_local_accesses", false, Arrays.asList("accesses"), Arrays.asList("ASC")));
                           // A three-column unique key with started last, matching the CREATE
                           // UNIQUE INDEX order.
                           _indicesLocal.add(new TableInfo.Index("index_local_allow_reload_adjust_started", true, Arrays.asList("allow_reload", "adjust", "started"), Arrays.asList("ASC", "ASC", "ASC")));
                           TableInfo _infoLocal = new TableInfo("local", _columnsLocal, _foreignKeysLocal, _indicesLocal);
                           TableInfo _existingLocal = TableInfo.read(database, "local");
                           if (!_infoLocal.equals(_existingLocal)) {
                              return new RoomOpenHelper.ValidationResult(false, "local(com.elvatro.Local).\n Expected:\n" + _infoLocal + "\n Found:\n" + _existingLocal);
                           } else {
                              // connections expects ten columns; text_to_video is the only one
                              // whose NOT NULL flag is false.
                              HashMap<String, TableInfo.Column> _columnsConnections = new HashMap<String, TableInfo.Column>(10);
                              _columnsConnections.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                              _columnsConnections.put("adjust", new TableInfo.Column("adjust", "TEXT", true, 0, null, 1));
                              _columnsConnections.put("allow_reload", new TableInfo.Column("allow_reload", "INTEGER", true, 0, null, 1));
                              _columnsConnections.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                              _columnsConnections.put("colorize_filter", new TableInfo.Column("colorize_filter", "TEXT", true, 0, null, 1));
                              _columnsConnections.put("impressed", new TableInfo.Column("impressed", "TEXT", true, 0, null, 1));
                              _columnsConnections.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                              _columnsConnections.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
                              _columnsConnections.put("animated_titles", new TableInfo.Column("animated_titles", "INTEGER", true, 0, null, 1));
                              _columnsConnections.put("text_to_video", new TableInfo.Column("text_to_video", "TEXT", false, 0, null, 1));
                              HashSet _foreignKeysConnections = new HashSet<>(0);
                              HashSet<TableInfo.Index> _indicesConnections = new HashSet<TableInfo.Index>(4);
                              _indicesConnections.add(new TableInfo.Index("index_connections_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                              _indicesConnections.add(new TableInfo.Index("index_connections_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                              _indicesConnections.add(new TableInfo.Index("index_connections_accesses", false, Arrays.asList("accesses"), Arrays.asList("ASC")));
                              // A five-column unique index with the nullable text_to_video last.
                              _indicesConnections.add(new TableInfo.Index("index_connections_allow_reload_adjust_colorize_filter_impressed_text_to_video", true, Arrays.asList("allow_reload", "adjust", "colorize_filter", "impressed", "text_to_video"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
                              TableInfo _infoConnections = new TableInfo("connections", _columnsConnections, _foreignKeysConnections, _indicesConnections);
                              TableInfo _existingConnections = TableInfo.read(database, "connections");
                              if (!_infoConnections.equals(_existingConnections)) {
                                 return new RoomOpenHelper.ValidationResult(false, "connections(com.elvatro.Connections).\n Expected:\n" + _infoConnections + "\n Found:\n" + _existingConnections);
                              } else {
                                 // resolve expects the seven shared columns and nothing else.
                                 HashMap<String, TableInfo.Column> _columnsResolve = new HashMap<String, TableInfo.Column>(7);
                                 _columnsResolve.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                                 _columnsResolve.put("adjust", new TableInfo.Column("adjust", "TEXT", true, 0, null, 1));
                                 _columnsResolve.put("allow_reload", new TableInfo.Column("allow_reload", "INTEGER", true, 0, null, 1));
                                 _columnsResolve.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                                 _columnsResolve.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                                 _columnsResolve.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
                                 _columnsResolve.put("animated_titles", new TableInfo.Column("animated_titles", "INTEGER", true, 0, null, 1));
                                 HashSet _foreignKeysResolve = new HashSet<>(0);
                                 HashSet<TableInfo.Index> _indicesResolve = new HashSet<TableInfo.Index>(4);
                                 _indicesResolve.add(new TableInfo.Index("index_resolve_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                                 _indicesResolve.add(new TableInfo.Index("index_resolve_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                                 _indicesResolve.add(new TableInfo.Index("index_resolve_accesses", false, Arrays.asList("accesses"), Arrays.asList("ASC")));
                                 // A two-column unique key, hence two ASC entries.
                                 _indicesResolve.add(new TableInfo.Index("index_resolve_allow_reload_adjust", true, Arrays.asList("allow_reload", "adjust"), Arrays.asList("ASC", "ASC")));
                                 TableInfo _infoResolve = new TableInfo("resolve", _columnsResolve, _foreignKeysResolve, _indicesResolve);
                                 TableInfo _existingResolve = TableInfo.read(database, "resolve");
                                 if (!_infoResolve.equals(_existingResolve)) {
                                    return new RoomOpenHelper.ValidationResult(false, "resolve(com.elvatro.Resolve).\n Expected:\n" + _infoResolve + "\n Found:\n" + _existingResolve);
                                 } else {
                                    // speaker expects seven columns. surface_size and scroll are
                                    // nullable here even though drawn's surface_size is NOT NULL,
                                    // since each table is described on its own.
                                    HashMap<String, TableInfo.Column> _columnsSpeaker = new HashMap<String, TableInfo.Column>(7);
                                    _columnsSpeaker.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                                    _columnsSpeaker.put("compatible", new TableInfo.Column("compatible", "INTEGER", true, 0, null, 1));
                                    _columnsSpeaker.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                                    _columnsSpeaker.put("bit", new TableInfo.Column("bit", "INTEGER", true, 0, null, 1));
                                    _columnsSpeaker.put("surface_size", new TableInfo.Column("surface_size", "TEXT", false, 0, null, 1));
                                    _columnsSpeaker.put("scroll", new TableInfo.Column("scroll", "TEXT", false, 0, null, 1));
                                    _columnsSpeaker.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                                    HashSet _foreignKeysSpeaker = new HashSet<>(0);
                                    HashSet<TableInfo.Index> _indicesSpeaker = new HashSet<TableInfo.Index>(3);
                                    _indicesSpeaker.add(new TableInfo.Index("index_speaker_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                                    _indicesSpeaker.add(new TableInfo.Index("index_speaker_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                                    // true on a single-column index makes accesses unique by
                                    // itself, matching CREATE UNIQUE INDEX index_speaker_accesses.
                                    _indicesSpeaker.add(new TableInfo.Index("index_speaker_accesses", true, Arrays.asList("accesses"), Arrays.asList("ASC")));
                                    TableInfo _infoSpeaker = new TableInfo("speaker", _columnsSpeaker, _foreignKeysSpeaker, _indicesSpeaker);
                                    TableInfo _existingSpeaker = TableInfo.read(database, "speaker");
                                    if (!_infoSpeaker.equals(_existingSpeaker)) {
                                       return new RoomOpenHelper.ValidationResult(false, "speaker(com.elvatro.Speaker).\n Expected:\n" + _infoSpeaker + "\n Found:\n" + _existingSpeaker);
                                    } else {
                                       // alternate expects eight columns, all NOT NULL.
                                       HashMap<String, TableInfo.Column> _columnsAlternate = new HashMap<String, TableInfo.Column>(8);
                                       _columnsAlternate.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                                       _columnsAlternate.put("screen_brightness", new TableInfo.Column("screen_brightness", "INTEGER", true, 0, null, 1));
                                       _columnsAlternate.put("adjust", new TableInfo.Column("adjust", "TEXT", true, 0, null, 1));
                                       _columnsAlternate.put("allow_reload", new TableInfo.Column("allow_reload", "INTEGER", true, 0, null, 1));
                                       _columnsAlternate.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                                       _columnsAlternate.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                                       _columnsAlternate.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
                                       _columnsAlternate.put("animated_titles", new TableInfo.Column("animated_titles", "INTEGER", true, 0, null, 1));
                                       HashSet _foreignKeysAlternate = new HashSet<>(0);
                                       HashSet<TableInfo.Index> _indicesAlternate = new HashSet<TableInfo.Index>(4);
                                       _indicesAlternate.add(new TableInfo.Index("index_alternate_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                                       _indicesAlternate.add(new TableInfo.Index("index_alternate_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                                       _indicesAlternate.add(new TableInfo.Index("index_alternate_accesses", false, Arrays.asList("accesses"), Arrays.asList("ASC")));
                                       _indicesAlternate.add(new TableInfo.Index("index_alternate_allow_reload_screen_brightness_adjust", true, Arrays.asList("allow_reload", "screen_brightness", "adjust"), Arrays.asList("ASC", "ASC", "ASC")));
                                       TableInfo _infoAlternate = new TableInfo("alternate", _columnsAlternate, _foreignKeysAlternate, _indicesAlternate);
                                       TableInfo _existingAlternate = TableInfo.read(database, "alternate");
                                       if (!_infoAlternate.equals(_existingAlternate)) {
                                          return new RoomOpenHelper.ValidationResult(false, "alternate(com.elvatro.Alternate).\n Expected:\n" + _infoAlternate + "\n Found:\n" + _existingAlternate);
                                       } else {
                                          // Capacity 91 matches the expand column count. Each of
                                          // the 91 entries must agree with the CREATE statement,
                                          // and a column present on only one side changes the map
                                          // and fails equals.
                                          HashMap<String, TableInfo.Column> _columnsExpand = new HashMap<String, TableInfo.Column>(91);
                                          _columnsExpand.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                                          _columnsExpand.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                                          _columnsExpand.put("samplingreceiving", new TableInfo.Column("samplingreceiving", "TEXT", true, 0, null, 1));
                                          _columnsExpand.put("samplingsharp", new TableInfo.Column("samplingsharp", "TEXT", true, 0, null, 1));
                                          _columnsExpand.put("earlymachine", new TableInfo.Column("earlymachine", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("picturesmachine", new TableInfo.Column("picturesmachine", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("picturesdecrypt", new TableInfo.Column("picturesdecrypt", "INTEGER", true, 0, null, 1));
                                          // false here: this is one of the seven nullable columns
                                          // of expand.
                                          _columnsExpand.put("pictureslauncher_shortcut_scan", new TableInfo.Column("pictureslauncher_shortcut_scan", "TEXT", false, 0, null, 1));
                                          _columnsExpand.put("picturesglide", new TableInfo.Column("picturesglide", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requestedmachine", new TableInfo.Column("requestedmachine", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requestedcompress", new TableInfo.Column("requestedcompress", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requesteddeclaration", new TableInfo.Column("requesteddeclaration", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requesteddisplay_supported", new TableInfo.Column("requesteddisplay_supported", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requesteddragging", new TableInfo.Column("requesteddragging", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requestedenqueued", new TableInfo.Column("requestedenqueued", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requestedimage_file_not_found", new TableInfo.Column("requestedimage_file_not_found", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requestedscales", new TableInfo.Column("requestedscales", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requestedthursday", new TableInfo.Column("requestedthursday", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("requestedsubdirectories", new TableInfo.Column("requestedsubdirectories", "TEXT", true, 0, null, 1));
                                          _columnsExpand.put("requestedappId", new TableInfo.Column("requestedappId", "TEXT", true, 0, null, 1));
                                          _columnsExpand.put("anonymousmachine", new TableInfo.Column("anonymousmachine", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousglide", new TableInfo.Column("anonymousglide", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousall_photos", new TableInfo.Column("anonymousall_photos", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousaligned", new TableInfo.Column("anonymousaligned", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousbezel", new TableInfo.Column("anonymousbezel", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousclear", new TableInfo.Column("anonymousclear", "INTEGER", true, 0, null, 1));
                                          // One of the four REAL columns in expand. The type here
                                          // must stay REAL as long as the CREATE statement
                                          // declares REAL.
                                          _columnsExpand.put("anonymouscoordinator", new TableInfo.Column("anonymouscoordinator", "REAL", true, 0, null, 1));
                                          _columnsExpand.put("anonymousdrawer", new TableInfo.Column("anonymousdrawer", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousincompatible", new TableInfo.Column("anonymousincompatible", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymouslayouts", new TableInfo.Column("anonymouslayouts", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymouslisteners", new TableInfo.Column("anonymouslisteners", "INTEGER", false, 0, null, 1));
                                          _columnsExpand.put("anonymousoverlapping", new TableInfo.Column("anonymousoverlapping", "INTEGER", false, 0, null, 1));
                                          _columnsExpand.put("anonymousthumbnails", new TableInfo.Column("anonymousthumbnails", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymoustype_unknown", new TableInfo.Column("anonymoustype_unknown", "REAL", true, 0, null, 1));
                                          _columnsExpand.put("anonymousaccessor", new TableInfo.Column("anonymousaccessor", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymouschime", new TableInfo.Column("anonymouschime", "REAL", true, 0, null, 1));
                                          _columnsExpand.put("anonymouscollapse", new TableInfo.Column("anonymouscollapse", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousitalicized", new TableInfo.Column("anonymousitalicized", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousitem_unavailable", new TableInfo.Column("anonymousitem_unavailable", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousapprovals", new TableInfo.Column("anonymousapprovals", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousflagged", new TableInfo.Column("anonymousflagged", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymousrotated", new TableInfo.Column("anonymousrotated", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymoussoft", new TableInfo.Column("anonymoussoft", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("anonymouscoupon", new TableInfo.Column("anonymouscoupon", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundmachine", new TableInfo.Column("foregroundmachine", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundcharacteristics", new TableInfo.Column("foregroundcharacteristics", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundcollaborator", new TableInfo.Column("foregroundcollaborator", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregrounddecompressed", new TableInfo.Column("foregrounddecompressed", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundevent_filters", new TableInfo.Column("foregroundevent_filters", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundfile_not_found", new TableInfo.Column("foregroundfile_not_found", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundintegral", new TableInfo.Column("foregroundintegral", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundintensity", new TableInfo.Column("foregroundintensity", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundmodified_timestamp", new TableInfo.Column("foregroundmodified_timestamp", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundno_response", new TableInfo.Column("foregroundno_response", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundscanner", new TableInfo.Column("foregroundscanner", "REAL", true, 0, null, 1));
                                          _columnsExpand.put("foregroundscreen_capture", new TableInfo.Column("foregroundscreen_capture", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("foregroundtext", new TableInfo.Column("foregroundtext", "TEXT", true, 0, null, 1));
                                          _columnsExpand.put("foregroundprint", new TableInfo.Column("foregroundprint", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("proximitymachine", new TableInfo.Column("proximitymachine", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("proximityextend", new TableInfo.Column("proximityextend", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("proximityintersections", new TableInfo.Column("proximityintersections", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("proximityobtaining", new TableInfo.Column("proximityobtaining", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("proximityoverflow", new TableInfo.Column("proximityoverflow", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("proximityplaylist", new TableInfo.Column("proximityplaylist", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("proximityready", new TableInfo.Column("proximityready", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("fallbackmachine", new TableInfo.Column("fallbackmachine", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("fallbackharmonic", new TableInfo.Column("fallbackharmonic", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("fallbackreplay", new TableInfo.Column("fallbackreplay", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllermachine", new TableInfo.Column("controllermachine", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllermappings", new TableInfo.Column("controllermappings", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerseamlessly", new TableInfo.Column("controllerseamlessly", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controlleradding", new TableInfo.Column("controlleradding", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerattribution", new TableInfo.Column("controllerattribution", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllercrop_top", new TableInfo.Column("controllercrop_top", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerflush", new TableInfo.Column("controllerflush", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllergraphics", new TableInfo.Column("controllergraphics", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerhighlights", new TableInfo.Column("controllerhighlights", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerinvalidated", new TableInfo.Column("controllerinvalidated", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerjump", new TableInfo.Column("controllerjump", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerlayer", new TableInfo.Column("controllerlayer", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerlive_stream", new TableInfo.Column("controllerlive_stream", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllershutdown", new TableInfo.Column("controllershutdown", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllertemplates", new TableInfo.Column("controllertemplates", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerticked", new TableInfo.Column("controllerticked", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerdocs", new TableInfo.Column("controllerdocs", "INTEGER", true, 0, null, 1));
                                          _columnsExpand.put("controllerhours", new TableInfo.Column("controllerhours", "TEXT", true, 0, null, 1));
                                          // The four nested columns are all nullable, matching
                                          // their declarations without NOT NULL.
                                          _columnsExpand.put("nestedmachine", new TableInfo.Column("nestedmachine", "INTEGER", false, 0, null, 1));
                                          _columnsExpand.put("nestedauthenticated", new TableInfo.Column("nestedauthenticated", "TEXT", false, 0, null, 1));
                                          _columnsExpand.put("nestedboosting", new TableInfo.Column("nestedboosting", "TEXT", false, 0, null, 1));
                                          _columnsExpand.put("nestedscheduling", new TableInfo.Column("nestedscheduling", "TEXT", false, 0, null, 1));
                                          HashSet _foreignKeysExpand = new HashSet<>(0);
                                          // Capacity 1, because expand's only expected index is
                                          // the one on its key.
                                          HashSet<TableInfo.Index> _indicesExpand = new HashSet<TableInfo.Index>(1);
                                          _indicesExpand.add(new TableInfo.Index("index_expand_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                                          TableInfo _infoExpand = new TableInfo("expand", _columnsExpand, _foreignKeysExpand, _indicesExpand);
                                          TableInfo _existingExpand = TableInfo.read(database, "expand");
                                          if (!_infoExpand.equals(_existingExpand)) {
                                             return new RoomOpenHelper.ValidationResult(false, "expand(com.elvatro.Expand).\n Expected:\n" + _infoExpand + "\n Found:\n" + _existingExpand);
                                          } else {
                                             // idempotent expects eight columns, with add_comment
                                             // last.
                                             HashMap<String, TableInfo.Column> _columnsIdempotent = new HashMap<String, TableInfo.Column>(8);
                                             _columnsIdempotent.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                                             _columnsIdempotent.put("adjust", new TableInfo.Column("adjust", "TEXT", true, 0, null, 1));
                                             _columnsIdempotent.put("allow_reload", new TableInfo.Column("allow_reload", "INTEGER", true, 0, null, 1));
                                             _columnsIdempotent.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                                             _columnsIdempotent.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                                             _columnsIdempotent.put("already_allocated", new TableInfo.Column("already_allocated", "INTEGER", true, 0, null, 1));
                                             _columnsIdempotent.put("animated_titles", new TableInfo.Column("animated_titles", "INTEGER", true, 0, null, 1));
                                             _columnsIdempotent.put("add_comment", new TableInfo.Column("add_comment", "TEXT", true, 0, null, 1));
                                             HashSet _foreignKeysIdempotent = new HashSet<>(0);
                                             HashSet<TableInfo.Index> _indicesIdempotent = new HashSet<TableInfo.Index>(4);
                                             _indicesIdempotent.add(new TableInfo.Index("index_idempotent_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                                             _indicesIdempotent.add(new TableInfo.Index("index_idempotent_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                                             _indicesIdempotent.add(new TableInfo.Index("index_idempotent_accesses", false, Arrays.asList("accesses"), Arrays.asList("ASC")));
                                             // The same two-column unique key as resolve.
                                             _indicesIdempotent.add(new TableInfo.Index("index_idempotent_allow_reload_adjust", true, Arrays.asList("allow_reload", "adjust"), Arrays.asList("ASC", "ASC")));
                                             TableInfo _infoIdempotent = new TableInfo("idempotent", _columnsIdempotent, _foreignKeysIdempotent, _indicesIdempotent);
                                             TableInfo _existingIdempotent = TableInfo.read(database, "idempotent");
                                             if (!_infoIdempotent.equals(_existingIdempotent)) {
                                                return new RoomOpenHelper.ValidationResult(false, "idempotent(com.elvatro.Idempotent).\n Expected:\n" + _infoIdempotent + "\n Found:\n" + _existingIdempotent);
                                             } else {
                                                // freeze expects six columns, all NOT NULL.
                                                HashMap<String, TableInfo.Column> _columnsFreeze = new HashMap<String, TableInfo.Column>(6);
                                                _columnsFreeze.put("abandoned_inline_playback", new TableInfo.Column("abandoned_inline_playback", "INTEGER", true, 1, null, 1));
                                                _columnsFreeze.put("camera_error", new TableInfo.Column("camera_error", "INTEGER", true, 0, null, 1));
                                                _columnsFreeze.put("attempt_limit_reached", new TableInfo.Column("attempt_limit_reached", "TEXT", true, 0, null, 1));
                                                _columnsFreeze.put("automatic", new TableInfo.Column("automatic", "INTEGER", true, 0, null, 1));
                                                _columnsFreeze.put("accesses", new TableInfo.Column("accesses", "INTEGER", true, 0, null, 1));
                                                _columnsFreeze.put("accessory", new TableInfo.Column("accessory", "TEXT", true, 0, null, 1));
                                                HashSet _foreignKeysFreeze = new HashSet<>(0);
                                                HashSet<TableInfo.Index> _indicesFreeze = new HashSet<TableInfo.Index>(3);
                                                _indicesFreeze.add(new TableInfo.Index("index_freeze_abandoned_inline_playback", false, Arrays.asList("abandoned_inline_playback"), Arrays.asList("ASC")));
                                                _indicesFreeze.add(new TableInfo.Index("index_freeze_accessory", false, Arrays.asList("accessory"), Arrays.asList("ASC")));
                                                // A unique index on accesses alone, as for speaker.
                                                _indicesFreeze.add(new TableInfo.Index("index_freeze_accesses", true, Arrays.asList("accesses"), Arrays.asList("ASC")));
                                                TableInfo _infoFreeze = new TableInfo("freeze", _columnsFreeze, _foreignKeysFreeze, _indicesFreeze);
                                                TableInfo _existingFreeze = TableInfo.read(database, "freeze");
                                                // freeze is the last table compared. The only result
                                                // with true and a null message comes when all
                                                // fifteen descriptions match.
                                                return !_infoFreeze.equals(_existingFreeze) ? new RoomOpenHelper.ValidationResult(false, "freeze(com.elvatro.Freeze).\n Expected:\n" + _infoFreeze + "\n Found:\n" + _existingFreeze) : new RoomOpenHelper.ValidationResult(true, null);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
