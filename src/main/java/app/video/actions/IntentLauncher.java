package app.video.actions;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.renrorex.logging.AppLogger;

import app.renrorex.models.bases.BaseVideo;

import handlers.VideoActionHandler;

import resources.StringIds;

import java.util.List;

import kotlin.collections.CollectionsKt;

import lg.FragmentNavigationKt;
import lg.ToastHelper;

import playlist2.MediaListDialog;

import garnorix.models.Vimedia;

/**
 * Launches intents and dispatches a selected video to the applicable handlers,
 * showing [MediaListDialog] when more than one handler applies.
 */
final public class IntentLauncher {
    public static final IntentLauncher instance = new IntentLauncher();

    private IntentLauncher() {
    }

    public final void launch(Context context, Intent intent) {
        try {
            // Any Throwable, not just a missing activity, is turned into a toast and a log entry.
            context.startActivity(intent);
        } catch (Throwable t) {
            // Arguments 0, 2 and null go straight to ToastHelper as given.
            ToastHelper.showToast$default(context, StringIds.launchError, 0, 2, null);
            AppLogger.INSTANCE.getRenrorexLoggerTree().e(t, "Intent could not be launched.");
        }
    }

    /**
     * Resolves the handlers applicable to [video] and [vimedia] and either runs the single match
     * directly or shows [MediaListDialog] when there are several.
     *
     * @return `true` if the dialog was shown or a handler handled the media.
     */
    public final boolean playOrPrompt(FragmentActivity fragment, BaseVideo video, Vimedia vimedia) {
        // Unsupported media returns false without looking up handlers.
        boolean supportedMedia = vimedia.hasUrl();
        boolean found = false;
        if (supportedMedia) {
            List<VideoActionHandler> applicable =
                    VideoActionRegistry.instance.findApplicable(fragment, video, vimedia);
            // Several matches always show the dialog and count as handled, whatever the user later
            // picks.
            if (applicable.size() > 1) {
                MediaListDialog dialog = MediaListDialog.Companion.create(video, vimedia);
                FragmentNavigationKt.showSupportFragment(dialog, fragment); found = true;
            } else {
                // With no match this yields null, so the result is false; with one, the handler's
                // own result is returned.
                VideoActionHandler handler = CollectionsKt.firstOrNull(applicable);
                boolean handled = handler != null
                        && handler.handle(fragment, video, vimedia);
                found = handled;
            }
        }
        return found;
    }
}
