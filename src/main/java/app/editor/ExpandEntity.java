package app.editor;

import app.component.BooleanSetting;
import app.config.RetryPolicy;
import app.counters.ExpandCounters;
import app.db2.ControllerRecord;
import app.details.Details;
import app.model.pair.StringPair;
import app.settings.AppSettings;
import entity.Entity;
import playback.config.PlaybackConfig;

/** A row of the elvatro SDK's expand table (AppDbSchemaDelegate): key, accesses, accessory, then its column groups, each null when all its columns are null. */
public final class ExpandEntity extends Entity {
    public final long id;
    public final long count;
    public final String name;
    public final StringPair pair;
    public final BooleanSetting booleanSetting;
    public final RetryPolicy retryPolicy;
    public final app.columns.PlayerConfig playerConfig;
    public final app.config.PlayerConfig playerSettings;
    public final PlaybackConfig playbackConfig;
    public final AppSettings appSettings;
    public final ExpandCounters counters;
    public final ControllerRecord controllerRecord;
    public final Details details;

    public ExpandEntity(long id, long count, String name, StringPair pair, BooleanSetting booleanSetting, RetryPolicy retryPolicy, app.columns.PlayerConfig playerConfig, app.config.PlayerConfig playerSettings, PlaybackConfig playbackConfig, AppSettings appSettings, ExpandCounters counters, ControllerRecord controllerRecord, Details details) {
        this.id = id;
        this.count = count;
        this.name = name;
        this.pair = pair;
        this.booleanSetting = booleanSetting;
        this.retryPolicy = retryPolicy;
        this.playerConfig = playerConfig;
        this.playerSettings = playerSettings;
        this.playbackConfig = playbackConfig;
        this.appSettings = appSettings;
        this.counters = counters;
        this.controllerRecord = controllerRecord;
        this.details = details;
    }
}
