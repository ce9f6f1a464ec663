/*
 * A content provider whose initialize hook does nothing with the context it receives.
 */
package com.elvatro.contentprovider;

import android.content.Context;

import app.config.BaseContentProvider;

public final class VideoTracksContentProvider extends BaseContentProvider {

    @Override
    public final void initialize(Context context) {
    }
}
