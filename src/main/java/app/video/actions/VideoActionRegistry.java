package app.video.actions;

import android.content.Context;

import app.renrorex.models.bases.BaseVideo;

import handlers.VideoActionHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import parsing.StringParser;

import resources.ArrayIds;

import garnorix.models.Vimedia;

/**
 * Holds the [VideoActionHandler]s parsed from a string-array resource.
 */
final public class VideoActionRegistry {
    public static final VideoActionRegistry instance = new VideoActionRegistry();

    /**
     * Shared by every caller and only filled by reloadHandlers; empty until then.
     */
    private static final List handlers = new ArrayList();

    private VideoActionRegistry() {
    }

    /**
     * Returns the registered handlers that accept the given video and media, in registration order.
     */
    public final List<VideoActionHandler> findApplicable(Context context, BaseVideo video,  Vimedia vimedia) {
        Iterable iterable = (Iterable) handlers;
        ArrayList list = new ArrayList();
        // Result keeps registration order and is a fresh list callers may change.
        for (Object o : iterable) {
            if (((VideoActionHandler) o).canHandle(context, video, vimedia)) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * Parses a single resource entry into a handler.
     * Returns `null` if parsing fails.
     */
    private final VideoActionHandler parseHandler(String className) {
        VideoActionHandler handler;
        // Any parse failure, including a failed cast, is reduced to null.
        try {
            handler = (VideoActionHandler) StringParser.parse(className, VideoActionHandler.class);
        } catch (Exception e) {
            handler = null;
        }
        return handler;
    }

    /**
     * Replaces the registered handlers with the ones parsed from the string-array resource,
     * skipping entries that could not be parsed.
     */
    public static final void reloadHandlers(Context context) {
        // Clearing first means a reload drops all earlier handlers even if nothing parses.
        handlers.clear();
        String[] strArray = context.getResources().getStringArray(ArrayIds.actionHandlers);
        // Parsed into a separate list so handlers receives only non-null entries in resource
        // order.
        Collection collection = new ArrayList();
        for (String item : strArray) {
            VideoActionHandler handler = instance.parseHandler(item);
            if (handler != null) {
                collection.add(handler);
            }
        }
        // Duplicate resource entries stay as separate handlers.
        handlers.addAll(collection);
    }
}
