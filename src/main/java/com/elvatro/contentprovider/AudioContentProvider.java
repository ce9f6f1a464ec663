/*
 * Runs start-up wiring when the content provider initializes. It installs a source factory on
 * JobRunner first. Then, unless the compatibility check says to stop, it stores the application
 * context and string cache in static holders and starts a loading job.
 */
package com.elvatro.contentprovider;

import setup.ConfigBuilder;

import compat.PreMarshmallowCheck;

import jobs.JobRunner;

import android.content.Context;

import source.SourceFactory;
import source.Loader;

import strings.ResourceStrings;

import app.config.BaseContentProvider;

import data.AppContextHolder;
import app.data.CacheMapSupplier;

import factories.LazyServices;

public final class AudioContentProvider extends BaseContentProvider {

    @Override
    public final void initialize(Context context) {
        ConfigBuilder configBuilder = new ConfigBuilder();
        JobRunner.sourceFactory = new SourceFactory(configBuilder);

        // The source factory is installed even when this returns early; every step after this
        // point runs only when the check is false.
        if (PreMarshmallowCheck.runCompat()) return;

        AppContextHolder.appContext = context.getApplicationContext();
        ResourceStrings.cache = CacheMapSupplier.INSTANCE;

        JobRunner.runJob(LazyServices.getSecondService(), null, new Loader(context, true, null), 3);
    }
}
