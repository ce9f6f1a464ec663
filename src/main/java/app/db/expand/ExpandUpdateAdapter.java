/*
 * Writes every column of one expand row back from an ExpandEntity, locating the row by its id.
 * createQuery supplies a single UPDATE with 92 placeholders, which bind fills in order: indices 1
 * to 3 come from scalar fields, 4 to 91 from ten embedded objects in fixed column order, and 92
 * from the id again for the WHERE clause. Each embedded object has a null branch that addresses
 * the same index range as its non-null branch.
 */
package app.db.expand;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.component.BooleanSetting;
import app.config.RetryPolicy;
import app.db2.ControllerRecord;
import app.counters.ExpandCounters;
import app.details.Details;
import app.editor.ExpandEntity;
import app.model.pair.StringPair;
import app.columns.PlayerConfig;
import app.settings.AppSettings;
import com.elvatro.db.ElvatroAppDb_Impl;
import playback.config.PlaybackConfig;

public final class ExpandUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public ExpandUpdateAdapter(ElvatroAppDb_Impl db) {
    super(db);
  }

  @Override
  public String createQuery() {
    // Columns appear in the same order as the bind indices, so adding, removing or reordering one
    // means shifting every later index in bind, with the WHERE placeholder kept last. OR ABORT
    // makes a constraint violation cancel this statement and undo its own changes, while earlier
    // statements in the transaction stand.
    return "UPDATE OR ABORT `expand` SET `abandoned_inline_playback` = ?,`accesses` = ?,`accessory` = ?,`samplingreceiving` = ?,`samplingsharp` = ?,`earlymachine` = ?,`picturesmachine` = ?,`picturesdecrypt` = ?,`pictureslauncher_shortcut_scan` = ?,`picturesglide` = ?,`requestedmachine` = ?,`requestedcompress` = ?,`requesteddeclaration` = ?,`requesteddisplay_supported` = ?,`requesteddragging` = ?,`requestedenqueued` = ?,`requestedimage_file_not_found` = ?,`requestedscales` = ?,`requestedthursday` = ?,`requestedsubdirectories` = ?,`requestedappId` = ?,`anonymousmachine` = ?,`anonymousglide` = ?,`anonymousall_photos` = ?,`anonymousaligned` = ?,`anonymousbezel` = ?,`anonymousclear` = ?,`anonymouscoordinator` = ?,`anonymousdrawer` = ?,`anonymousincompatible` = ?,`anonymouslayouts` = ?,`anonymouslisteners` = ?,`anonymousoverlapping` = ?,`anonymousthumbnails` = ?,`anonymoustype_unknown` = ?,`anonymousaccessor` = ?,`anonymouschime` = ?,`anonymouscollapse` = ?,`anonymousitalicized` = ?,`anonymousitem_unavailable` = ?,`anonymousapprovals` = ?,`anonymousflagged` = ?,`anonymousrotated` = ?,`anonymoussoft` = ?,`anonymouscoupon` = ?,`foregroundmachine` = ?,`foregroundcharacteristics` = ?,`foregroundcollaborator` = ?,`foregrounddecompressed` = ?,`foregroundevent_filters` = ?,`foregroundfile_not_found` = ?,`foregroundintegral` = ?,`foregroundintensity` = ?,`foregroundmodified_timestamp` = ?,`foregroundno_response` = ?,`foregroundscanner` = ?,`foregroundscreen_capture` = ?,`foregroundtext` = ?,`foregroundprint` = ?,`proximitymachine` = ?,`proximityextend` = ?,`proximityintersections` = ?,`proximityobtaining` = ?,`proximityoverflow` = ?,`proximityplaylist` = ?,`proximityready` = ?,`fallbackmachine` = ?,`fallbackharmonic` = ?,`fallbackreplay` = ?,`controllermachine` = ?,`controllermappings` = ?,`controllerseamlessly` = ?,`controlleradding` = ?,`controllerattribution` = ?,`controllercrop_top` = ?,`controllerflush` = ?,`controllergraphics` = ?,`controllerhighlights` = ?,`controllerinvalidated` = ?,`controllerjump` = ?,`controllerlayer` = ?,`controllerlive_stream` = ?,`controllershutdown` = ?,`controllertemplates` = ?,`controllerticked` = ?,`controllerdocs` = ?,`controllerhours` = ?,`nestedmachine` = ?,`nestedauthenticated` = ?,`nestedboosting` = ?,`nestedscheduling` = ? WHERE `abandoned_inline_playback` = ?";
  }

  /**
   * Every branch pair below addresses the same indices, so each of 1 to 92 is reached on every
   * call, whichever embedded objects are null.
   */
  @Override
  public void bind(SupportSQLiteStatement statement, Object entityObj) {
    // The cast throws ClassCastException if anything other than an ExpandEntity is passed.
    final ExpandEntity entity = (ExpandEntity) entityObj;
    // The key column is set to the entity's own id, which is also the value the WHERE clause
    // matches, so the key never changes through this update.
    statement.bindLong(1, entity.id);
    statement.bindLong(2, entity.count);
    // Strings are checked for null and routed to bindNull, a pattern repeated for every nullable
    // text column below.
    if (entity.name == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.name);
    }
    // The pair's key and value map to columns 4 and 5; a null pair binds NULL to both, the same
    // result as a pair whose parts are both null.
    final StringPair sampling = entity.pair;
    if (sampling != null) {
      if (sampling.getKey() == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, sampling.getKey());
      }
      if (sampling.getValue() == null) {
        statement.bindNull(5);
      } else {
        statement.bindString(5, sampling.getValue());
      }
    } else {
      statement.bindNull(4);
      statement.bindNull(5);
    }
    // One-column group at index 6; booleans here and below are stored as integers, 1 for true and
    // 0 for false.
    final BooleanSetting earlybird = entity.booleanSetting;
    if (earlybird != null) {
      statement.bindLong(6, earlybird.enabled ? 1 : 0);
    } else {
      statement.bindNull(6);
    }
    // Columns 7 to 10; the else branch passes exactly these four indices, the count
    // StatementBinder.bindNulls is given at every call in this method.
    final RetryPolicy pictures = entity.retryPolicy;
    if (pictures != null) {
      statement.bindLong(7, pictures.getEnabled() ? 1 : 0);
      statement.bindLong(8, pictures.getMaxAttempts());
      if (pictures.getTag() == null) {
        statement.bindNull(9);
      } else {
        statement.bindString(9, pictures.getTag());
      }
      statement.bindLong(10, pictures.getTimeoutMillis());
    } else {
      StatementBinder.bindNulls(statement, 7, 8, 9, 10);
    }
    // Eleven columns, 11 to 21: nine numeric values followed by the nullable userAgent and referer
    // strings.
    final PlayerConfig requested = entity.playerConfig;
    if (requested != null) {
      statement.bindLong(11, requested.getEnabled() ? 1 : 0);
      statement.bindLong(12, requested.getInitialDelay());
      statement.bindLong(13, requested.getMaxDelay());
      statement.bindLong(14, requested.getBackoff());
      statement.bindLong(15, requested.getMaxRetries());
      statement.bindLong(16, requested.getChunkSize());
      statement.bindLong(17, requested.getBufferSize());
      statement.bindLong(18, requested.getLimit());
      statement.bindLong(19, requested.getPriority());
      if (requested.getUserAgent() == null) {
        statement.bindNull(20);
      } else {
        statement.bindString(20, requested.getUserAgent());
      }
      if (requested.getReferer() == null) {
        statement.bindNull(21);
      } else {
        statement.bindString(21, requested.getReferer());
      }
    } else {
      // The eleven null indices are split into two groups of four for bindNulls plus three single
      // bindNull calls, covering 11 to 21 with no gap.
      StatementBinder.bindNulls(statement, 11, 12, 13, 14);
      StatementBinder.bindNulls(statement, 15, 16, 17, 18);
      statement.bindNull(19);
      statement.bindNull(20);
      statement.bindNull(21);
    }
    // This is the app.config PlayerConfig, written with its full name because the columns
    // PlayerConfig import already holds the simple name; it fills 24 columns, 22 to 45.
    final app.config.PlayerConfig anonymous = entity.playerSettings;
    if (anonymous != null) {
      statement.bindLong(22, anonymous.getAutoPlay() ? 1 : 0);
      statement.bindLong(23, anonymous.getBufferMs());
      statement.bindLong(24, anonymous.getMuted() ? 1 : 0);
      statement.bindLong(25, anonymous.getDurationMillis());
      statement.bindLong(26, anonymous.getMinBufferMs());
      statement.bindLong(27, anonymous.getMaxBufferMs());
      // Fractional values such as speed, volume and aspectRatio use bindDouble; every other number
      // in this group is bound as a long.
      statement.bindDouble(28, anonymous.getSpeed());
      statement.bindLong(29, anonymous.getRetryCount());
      statement.bindLong(30, anonymous.getStartPositionMs());
      statement.bindLong(31, anonymous.getEndPositionMs());
      // Bitrate and timeout are compared with null, unlike the other numbers here, so each is
      // checked and given NULL instead of being unboxed.
      if (anonymous.getBitrate() == null) {
        statement.bindNull(32);
      } else {
        statement.bindLong(32, anonymous.getBitrate());
      }
      if (anonymous.getTimeoutMs() == null) {
        statement.bindNull(33);
      } else {
        statement.bindLong(33, anonymous.getTimeoutMs());
      }
      statement.bindLong(34, anonymous.getWindowMs());
      statement.bindDouble(35, anonymous.getVolume());
      statement.bindLong(36, anonymous.getLiveOffsetMs());
      statement.bindDouble(37, anonymous.getAspectRatio());
      statement.bindLong(38, anonymous.getSeekMs());
      statement.bindLong(39, anonymous.getQueueSize());
      statement.bindLong(40, anonymous.getLoop() ? 1 : 0);
      statement.bindLong(41, anonymous.getLastPlayedMs());
      statement.bindLong(42, anonymous.getStallMs());
      statement.bindLong(43, anonymous.getPriority());
      statement.bindLong(44, anonymous.getTtlMs());
      statement.bindLong(45, anonymous.getPrefetch() ? 1 : 0);
    } else {
      // 24 indices in six calls of four, 22 through 45.
      StatementBinder.bindNulls(statement, 22, 23, 24, 25);
      StatementBinder.bindNulls(statement, 26, 27, 28, 29);
      StatementBinder.bindNulls(statement, 30, 31, 32, 33);
      StatementBinder.bindNulls(statement, 34, 35, 36, 37);
      StatementBinder.bindNulls(statement, 38, 39, 40, 41);
      StatementBinder.bindNulls(statement, 42, 43, 44, 45);
    }
    // PlaybackConfig fields are read directly rather than through getters; its fourteen columns
    // run from 46 to 59, and label is the only one checked for null.
    final PlaybackConfig foreground = entity.playbackConfig;
    if (foreground != null) {
      statement.bindLong(46, foreground.autoPlay ? 1 : 0);
      statement.bindLong(47, foreground.loop ? 1 : 0);
      statement.bindLong(48, foreground.bufferMs);
      statement.bindLong(49, foreground.muted ? 1 : 0);
      statement.bindLong(50, foreground.startMs);
      statement.bindLong(51, foreground.endMs);
      statement.bindLong(52, foreground.durationMs);
      statement.bindLong(53, foreground.retries);
      statement.bindLong(54, foreground.seekMs);
      statement.bindLong(55, foreground.quality);
      statement.bindDouble(56, foreground.volume);
      statement.bindLong(57, foreground.bitrate);
      if (foreground.label == null) {
        statement.bindNull(58);
      } else {
        statement.bindString(58, foreground.label);
      }
      statement.bindLong(59, foreground.sessionId);
    } else {
      StatementBinder.bindNulls(statement, 46, 47, 48, 49);
      StatementBinder.bindNulls(statement, 50, 51, 52, 53);
      StatementBinder.bindNulls(statement, 54, 55, 56, 57);
      statement.bindNull(58);
      statement.bindNull(59);
    }
    // Seven columns, 60 to 66, mixing flags and sizes; the null branch covers four through
    // bindNulls and three by single calls.
    final AppSettings proximity = entity.appSettings;
    if (proximity != null) {
      statement.bindLong(60, proximity.enabled ? 1 : 0);
      statement.bindLong(61, proximity.margin);
      statement.bindLong(62, proximity.visible ? 1 : 0);
      statement.bindLong(63, proximity.width);
      statement.bindLong(64, proximity.height);
      statement.bindLong(65, proximity.expanded ? 1 : 0);
      statement.bindLong(66, proximity.landscape ? 1 : 0);
    } else {
      StatementBinder.bindNulls(statement, 60, 61, 62, 63);
      statement.bindNull(64);
      statement.bindNull(65);
      statement.bindNull(66);
    }
    // Counters fill columns 67 to 69 with the enabled flag, count and total.
    final ExpandCounters fallback = entity.counters;
    if (fallback != null) {
      statement.bindLong(67, fallback.enabled ? 1 : 0);
      statement.bindLong(68, fallback.count);
      statement.bindLong(69, fallback.total);
    } else {
      statement.bindNull(67);
      statement.bindNull(68);
      statement.bindNull(69);
    }
    // Eighteen columns, 70 to 87, with label as the single nullable string at the end.
    final ControllerRecord controller = entity.controllerRecord;
    if (controller != null) {
      statement.bindLong(70, controller.enabled ? 1 : 0);
      statement.bindLong(71, controller.startTime);
      statement.bindLong(72, controller.active ? 1 : 0);
      statement.bindLong(73, controller.endTime);
      statement.bindLong(74, controller.duration);
      statement.bindLong(75, controller.offset);
      statement.bindLong(76, controller.position);
      statement.bindLong(77, controller.size);
      statement.bindLong(78, controller.capacity);
      statement.bindLong(79, controller.timeout);
      statement.bindLong(80, controller.delay);
      statement.bindLong(81, controller.interval);
      statement.bindLong(82, controller.minimum);
      statement.bindLong(83, controller.maximum);
      statement.bindLong(84, controller.step);
      statement.bindLong(85, controller.total);
      statement.bindLong(86, controller.count);
      if (controller.label == null) {
        statement.bindNull(87);
      } else {
        statement.bindString(87, controller.label);
      }
    } else {
      StatementBinder.bindNulls(statement, 70, 71, 72, 73);
      StatementBinder.bindNulls(statement, 74, 75, 76, 77);
      StatementBinder.bindNulls(statement, 78, 79, 80, 81);
      StatementBinder.bindNulls(statement, 82, 83, 84, 85);
      statement.bindNull(86);
      statement.bindNull(87);
    }
    // Last group, 88 to 91: a flag and three nullable strings, leaving index 92 for the key.
    final Details nested = entity.details;
    if (nested != null) {
      statement.bindLong(88, nested.enabled ? 1 : 0);
      if (nested.title == null) {
        statement.bindNull(89);
      } else {
        statement.bindString(89, nested.title);
      }
      if (nested.subtitle == null) {
        statement.bindNull(90);
      } else {
        statement.bindString(90, nested.subtitle);
      }
      if (nested.description == null) {
        statement.bindNull(91);
      } else {
        statement.bindString(91, nested.description);
      }
    } else {
      StatementBinder.bindNulls(statement, 88, 89, 90, 91);
    }
    // Key for the WHERE clause
    statement.bindLong(92, entity.id);
  }
}
