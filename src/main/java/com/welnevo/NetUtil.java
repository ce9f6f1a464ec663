package com.welnevo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Small helpers of the throughput tests: the current network type, quiet closing and the joined
 * text forms the results store.
 */
public final class NetUtil {
    private NetUtil() {
    }

    /** The active network's ConnectivityManager type, or -1 when there is none. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is no longer used
        }
    }

    /** The non-null parts joined with "|" (e.g. host|address). */
    public static String join(String[] parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (part == null) {
                continue;
            }
            if (out.length() > 0) {
                out.append('|');
            }
            out.append(part);
        }
        return out.toString();
    }

    /** The values joined with ",". */
    public static String joinList(List<?> values) {
        StringBuilder out = new StringBuilder();
        for (Object value : values) {
            if (out.length() > 0) {
                out.append(',');
            }
            out.append(value);
        }
        return out.toString();
    }
}
