/*
 * Holds the app's shared collaborators in public final fields and, during construction, builds an
 * alarm scheduler and a lazily created value, then starts a job in a new task scope.
 */
package app.sync.scheduler;

import Ed.FragmentTransactions;

import Vb.EventBus;

import Wd.LocationMarker;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.editor.ExpandEntity;

import app.sync4.SyncSource;

import app.callback.ResultCallback;

import app.alarm.AlarmScheduler;

import jc.PreferenceHolder;

import ae.DatabaseHolder;

import factories.LazyServices;

import ab.TaskScope;

import tc.Analytics;

import zd.EventBusImpl;

public final class AppComponents {
    public final ExpandEntity platform;
    public final LocationMarker repository;
    public final SyncSource sessionStore;
    public final FragmentTransactions scheduler;
    public final ResultCallback callbacks;
    public final EventBus eventBus;
    public final Analytics analytics;
    public final AlarmScheduler cache;
    public final Lazy ioScope;

    public AppComponents(ExpandEntity expandEntity, EventBusImpl eventBus, FragmentTransactions fragmentTransactions, LocationMarker locationMarker, ResultCallback resultCallback, Analytics analytics, SyncSource syncSource, Context context) {
        this.platform = expandEntity;
        this.repository = locationMarker;
        this.sessionStore = syncSource;
        this.scheduler = fragmentTransactions;
        this.callbacks = resultCallback;
        this.eventBus = eventBus;
        this.analytics = analytics;
        // Passes half the signal's max size by integer division, so 101 gives 50, and requires
        // locationMarker to be a DatabaseHolder, otherwise the cast throws.
        this.cache = new AlarmScheduler(context, expandEntity.signal().getMaxSize() / 2, new PreferenceHolder(((DatabaseHolder) locationMarker).getDatabase()));
        this.ioScope = LazyKt.lazy(new StatusProvider(this));
        // Done last so that every field is assigned before the completion handler and the launched
        // job, which both receive this, can read it.
        TaskScope scope = LazyServices.createScope();
        scope.addCompletionHandler(new CleanupAction(this));
        TaskScope.launch(scope, null, new SyncJob(this, null), 3);
    }
}
