/*
 * Writes one ExpandEntity row into the `expand` table with SQLite's INSERT OR REPLACE. When the
 * new row collides with an existing one on a uniqueness constraint, SQLite deletes the conflicting
 * row and inserts this one, so the stored values end up exactly as bound here. Room compiles the
 * text from createQuery and calls bind per entity. bind fills the same 91 positions in the same
 * order as ExpandInsertIgnoreAdapter, so both adapters' SQL strings and index maps have to change
 * in step.
 */
package app.db.expand;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.component.BooleanSetting;
import app.columns.PlayerConfig;
import app.config.RetryPolicy;
import app.counters.ExpandCounters;
import app.db2.ControllerRecord;
import app.details.Details;
import app.editor.ExpandEntity;
import app.model.pair.StringPair;
import app.settings.AppSettings;
import playback.config.PlaybackConfig;

/**
 * Keeps no fields; it differs from the ignore adapter only in the conflict clause of its SQL.
 */
public final class ExpandInsertReplaceAdapter extends androidx.room.EntityInsertionAdapter {
	public ExpandInsertReplaceAdapter(final ElvatroAppDb_Impl database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// Because a replaced row is written whole, any nested group that is null on the new entity
		// clears the stored columns. If the old row had a details title and the new entity has
		// details null, columns 88 to 91 become NULL after the replace.
		return "INSERT OR REPLACE INTO `expand` (`abandoned_inline_playback`,`accesses`,`accessory`,`samplingreceiving`,`samplingsharp`,`earlymachine`,`picturesmachine`,`picturesdecrypt`,`pictureslauncher_shortcut_scan`,`picturesglide`,`requestedmachine`,`requestedcompress`,`requesteddeclaration`,`requesteddisplay_supported`,`requesteddragging`,`requestedenqueued`,`requestedimage_file_not_found`,`requestedscales`,`requestedthursday`,`requestedsubdirectories`,`requestedappId`,`anonymousmachine`,`anonymousglide`,`anonymousall_photos`,`anonymousaligned`,`anonymousbezel`,`anonymousclear`,`anonymouscoordinator`,`anonymousdrawer`,`anonymousincompatible`,`anonymouslayouts`,`anonymouslisteners`,`anonymousoverlapping`,`anonymousthumbnails`,`anonymoustype_unknown`,`anonymousaccessor`,`anonymouschime`,`anonymouscollapse`,`anonymousitalicized`,`anonymousitem_unavailable`,`anonymousapprovals`,`anonymousflagged`,`anonymousrotated`,`anonymoussoft`,`anonymouscoupon`,`foregroundmachine`,`foregroundcharacteristics`,`foregroundcollaborator`,`foregrounddecompressed`,`foregroundevent_filters`,`foregroundfile_not_found`,`foregroundintegral`,`foregroundintensity`,`foregroundmodified_timestamp`,`foregroundno_response`,`foregroundscanner`,`foregroundscreen_capture`,`foregroundtext`,`foregroundprint`,`proximitymachine`,`proximityextend`,`proximityintersections`,`proximityobtaining`,`proximityoverflow`,`proximityplaylist`,`proximityready`,`fallbackmachine`,`fallbackharmonic`,`fallbackreplay`,`controllermachine`,`controllermappings`,`controllerseamlessly`,`controlleradding`,`controllerattribution`,`controllercrop_top`,`controllerflush`,`controllergraphics`,`controllerhighlights`,`controllerinvalidated`,`controllerjump`,`controllerlayer`,`controllerlive_stream`,`controllershutdown`,`controllertemplates`,`controllerticked`,`controllerdocs`,`controllerhours`,`nestedmachine`,`nestedauthenticated`,`nestedboosting`,`nestedscheduling`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final void bind(final SupportSQLiteStatement statement, final Object v) {
		final ExpandEntity e = (ExpandEntity) v;

		// 0 is stored as NULL by nullif(?, 0)
		statement.bindLong(1, e.id);

		// Index 2 always receives a number here; only reference-typed values further on get a NULL
		// branch.
		statement.bindLong(2, e.count);

		{
			final String w = e.name;
			if (w == null) {
				statement.bindNull(3);
			} else {
				statement.bindString(3, w);
			}
		}

		{
			// The key goes to 4 and the value to 5 independently, so a pair can be stored half
			// filled, for example 'b' in 4 and NULL in 5.
			final StringPair w = e.pair;
			if (w != null) {
				final String first = w.getKey();
				if (first == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, first);
				}
				final String second = w.getValue();
				if (second == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, second);
				}
			} else {
				statement.bindNull(4);
				statement.bindNull(5);
			}
		}

		{
			// A present setting writes 1 or 0, an absent one writes NULL.
			final BooleanSetting bs = e.booleanSetting;
			if (bs != null) {
				statement.bindLong(6, bs.enabled ? 1L : 0L);
			} else {
				statement.bindNull(6);
			}
		}

		{
			// The tag at 9 is the group's one nullable string; the other three values are stored
			// as numbers or a 1/0 flag.
			final RetryPolicy w = e.retryPolicy;
			if (w != null) {
				statement.bindLong(7, w.getEnabled() ? 1L : 0L);
				statement.bindLong(8, w.getMaxAttempts());
				final String tag = w.getTag();
				if (tag == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, tag);
				}
				statement.bindLong(10, w.getTimeoutMillis());
			} else {
				StatementBinder.bindNulls(statement, 7, 8, 9, 10);
			}
		}

		{
			// Occupies 11 to 21: one flag, eight numeric values, then userAgent and referer as
			// nullable strings at 20 and 21.
			final PlayerConfig w = e.playerConfig;
			if (w != null) {
				statement.bindLong(11, w.getEnabled() ? 1L : 0L);
				statement.bindLong(12, w.getInitialDelay());
				statement.bindLong(13, w.getMaxDelay());
				statement.bindLong(14, w.getBackoff());
				statement.bindLong(15, w.getMaxRetries());
				statement.bindLong(16, w.getChunkSize());
				statement.bindLong(17, w.getBufferSize());
				statement.bindLong(18, w.getLimit());
				statement.bindLong(19, w.getPriority());
				final String userAgent = w.getUserAgent();
				if (userAgent == null) {
					statement.bindNull(20);
				} else {
					statement.bindString(20, userAgent);
				}
				final String referer = w.getReferer();
				if (referer == null) {
					statement.bindNull(21);
				} else {
					statement.bindString(21, referer);
				}
			} else {
				StatementBinder.bindNulls(statement, 11, 12, 13, 14);
				StatementBinder.bindNulls(statement, 15, 16, 17, 18);
				statement.bindNull(19);
				statement.bindNull(20);
				statement.bindNull(21);
			}
		}

		{
			// The fully qualified type avoids the clash with the imported
			// app.columns.PlayerConfig. A null object clears all 24 indices from 22 to 45 in
			// groups of four.
			final app.config.PlayerConfig w = e.playerSettings;
			if (w != null) {
				statement.bindLong(22, w.getAutoPlay() ? 1L : 0L);
				statement.bindLong(23, w.getBufferMs());
				statement.bindLong(24, w.getMuted() ? 1L : 0L);
				statement.bindLong(25, w.getDurationMillis());
				statement.bindLong(26, w.getMinBufferMs());
				statement.bindLong(27, w.getMaxBufferMs());
				statement.bindDouble(28, w.getSpeed());
				statement.bindLong(29, w.getRetryCount());
				statement.bindLong(30, w.getStartPositionMs());
				statement.bindLong(31, w.getEndPositionMs());
				// Bitrate and timeout are the only boxed getters in this group, which is why they
				// get their own null checks while the other getters are bound directly.
				final Integer bitrate = w.getBitrate();
				if (bitrate == null) {
					statement.bindNull(32);
				} else {
					statement.bindLong(32, bitrate.intValue());
				}
				final Long timeoutMs = w.getTimeoutMs();
				if (timeoutMs == null) {
					statement.bindNull(33);
				} else {
					statement.bindLong(33, timeoutMs);
				}
				statement.bindLong(34, w.getWindowMs());
				statement.bindDouble(35, w.getVolume());
				statement.bindLong(36, w.getLiveOffsetMs());
				statement.bindDouble(37, w.getAspectRatio());
				statement.bindLong(38, w.getSeekMs());
				statement.bindLong(39, w.getQueueSize());
				statement.bindLong(40, w.getLoop() ? 1L : 0L);
				statement.bindLong(41, w.getLastPlayedMs());
				statement.bindLong(42, w.getStallMs());
				statement.bindLong(43, w.getPriority());
				statement.bindLong(44, w.getTtlMs());
				statement.bindLong(45, w.getPrefetch() ? 1L : 0L);
			} else {
				StatementBinder.bindNulls(statement, 22, 23, 24, 25);
				StatementBinder.bindNulls(statement, 26, 27, 28, 29);
				StatementBinder.bindNulls(statement, 30, 31, 32, 33);
				StatementBinder.bindNulls(statement, 34, 35, 36, 37);
				StatementBinder.bindNulls(statement, 38, 39, 40, 41);
				StatementBinder.bindNulls(statement, 42, 43, 44, 45);
			}
		}

		{
			// Parameters 46 to 59; volume at 56 is the one value bound as a double.
			final PlaybackConfig w = e.playbackConfig;
			if (w != null) {
				statement.bindLong(46, w.autoPlay ? 1L : 0L);
				statement.bindLong(47, w.loop ? 1L : 0L);
				statement.bindLong(48, w.bufferMs);
				statement.bindLong(49, w.muted ? 1L : 0L);
				statement.bindLong(50, w.startMs);
				statement.bindLong(51, w.endMs);
				statement.bindLong(52, w.durationMs);
				statement.bindLong(53, w.retries);
				statement.bindLong(54, w.seekMs);
				statement.bindLong(55, w.quality);
				statement.bindDouble(56, w.volume);
				statement.bindLong(57, w.bitrate);
				final String label = w.label;
				if (label == null) {
					statement.bindNull(58);
				} else {
					statement.bindString(58, label);
				}
				statement.bindLong(59, w.sessionId);
			} else {
				StatementBinder.bindNulls(statement, 46, 47, 48, 49);
				StatementBinder.bindNulls(statement, 50, 51, 52, 53);
				StatementBinder.bindNulls(statement, 54, 55, 56, 57);
				statement.bindNull(58);
				statement.bindNull(59);
			}
		}

		{
			// Parameters 60 to 66; flags become 1 or 0 and the sizes and margin are stored as
			// numbers.
			final AppSettings w = e.appSettings;
			if (w != null) {
				statement.bindLong(60, w.enabled ? 1L : 0L);
				statement.bindLong(61, w.margin);
				statement.bindLong(62, w.visible ? 1L : 0L);
				statement.bindLong(63, w.width);
				statement.bindLong(64, w.height);
				statement.bindLong(65, w.expanded ? 1L : 0L);
				statement.bindLong(66, w.landscape ? 1L : 0L);
			} else {
				StatementBinder.bindNulls(statement, 60, 61, 62, 63);
				statement.bindNull(64);
				statement.bindNull(65);
				statement.bindNull(66);
			}
		}

		{
			// Parameters 67 to 69 are cleared one at a time when the counters are absent.
			final ExpandCounters w = e.counters;
			if (w != null) {
				statement.bindLong(67, w.enabled ? 1L : 0L);
				statement.bindLong(68, w.count);
				statement.bindLong(69, w.total);
			} else {
				statement.bindNull(67);
				statement.bindNull(68);
				statement.bindNull(69);
			}
		}

		{
			// Parameters 70 to 87, with the label at 87 as the single nullable string and every
			// other value stored as a number or a 1/0 flag.
			final ControllerRecord w = e.controllerRecord;
			if (w != null) {
				statement.bindLong(70, w.enabled ? 1L : 0L);
				statement.bindLong(71, w.startTime);
				statement.bindLong(72, w.active ? 1L : 0L);
				statement.bindLong(73, w.endTime);
				statement.bindLong(74, w.duration);
				statement.bindLong(75, w.offset);
				statement.bindLong(76, w.position);
				statement.bindLong(77, w.size);
				statement.bindLong(78, w.capacity);
				statement.bindLong(79, w.timeout);
				statement.bindLong(80, w.delay);
				statement.bindLong(81, w.interval);
				statement.bindLong(82, w.minimum);
				statement.bindLong(83, w.maximum);
				statement.bindLong(84, w.step);
				statement.bindLong(85, w.total);
				statement.bindLong(86, w.count);
				final String label = w.label;
				if (label == null) {
					statement.bindNull(87);
				} else {
					statement.bindString(87, label);
				}
			} else {
				StatementBinder.bindNulls(statement, 70, 71, 72, 73);
				StatementBinder.bindNulls(statement, 74, 75, 76, 77);
				StatementBinder.bindNulls(statement, 78, 79, 80, 81);
				StatementBinder.bindNulls(statement, 82, 83, 84, 85);
				statement.bindNull(86);
				statement.bindNull(87);
			}
		}

		{
			// Fills the last four parameters, 88 to 91, where title, subtitle and description can
			// each be NULL on their own.
			final Details w = e.details;
			if (w != null) {
				statement.bindLong(88, w.enabled ? 1L : 0L);
				final String title = w.title;
				if (title == null) {
					statement.bindNull(89);
				} else {
					statement.bindString(89, title);
				}
				final String subtitle = w.subtitle;
				if (subtitle == null) {
					statement.bindNull(90);
				} else {
					statement.bindString(90, subtitle);
				}
				final String description = w.description;
				if (description == null) {
					statement.bindNull(91);
				} else {
					statement.bindString(91, description);
				}
			} else {
				StatementBinder.bindNulls(statement, 88, 89, 90, 91);
			}
		}
	}
}
