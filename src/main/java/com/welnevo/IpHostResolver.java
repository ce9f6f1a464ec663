/*
 * Resolves the host part of a URL to an IP address and canonical name on AsyncTask's thread pool,
 * reporting through an IpHostCallback held only weakly. Each resolveHost call starts one lookup
 * task. The task reports a start event, then either the resolved address or an error event
 * carrying the exception message or an empty-url marker. Callbacks run on the background thread,
 * and each is skipped if the callback has already been collected.
 */
package com.welnevo;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public abstract class IpHostResolver {

    public static final class HostLookupTask extends AsyncTask {

        /**
         * Weak so that a pending lookup does not keep the callback, or whatever it references,
         * reachable.
         */
        public final WeakReference callbackRef;

        public HostLookupTask(IpHostCallback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            String url = ((String[]) params)[0];
            IpHostCallback callback = (IpHostCallback) callbackRef.get();

            if (callback != null) {
                callback.onDetectionStarted(new EventData.Attribute[]
                        {new EventData.Attribute("IP_HOST_URL", url)});
            }
            // A null URL is reported as an error without any lookup; the attribute value is then
            // null.
            if (url == null) {
                if (callback != null) {
                    callback.onDetectionError(
                            new EventData.Attribute[]{new EventData.Attribute("IP_HOST_EMPTY_URL", url)});
                }
            } else {
                try {
                    // Only the URL's host is resolved, and the lookup can block on the network,
                    // which is why this runs off the calling thread.
                    InetAddress address = InetAddress.getByName(new URL(url).getHost());
                    String hostAddress = address.getHostAddress();
                    String canonicalName = address.getCanonicalHostName();

                    if (callback != null) {
                        callback.onHostResolved(hostAddress, canonicalName, url);
                    }
                } catch (UnknownHostException | SecurityException | MalformedURLException e) {
                    // A malformed URL, an unknown host or a denied lookup all become one error
                    // event carrying the exception message.
                    EventData.Attribute[] errorAttributes = {new EventData.Attribute("IP_HOST_EXCEPTION", e.getMessage())};
                    if (callback != null) {
                        callback.onDetectionError(errorAttributes);
                    }
                }
            }
            return null;
        }
    }

    public interface IpHostCallback {
        void onHostResolved(String hostAddress, String canonicalHostName, String url);

        void onDetectionStarted(EventData.Attribute[] data);

        void onDetectionError(EventData.Attribute[] attributes);
    }
    public static void resolveHost(String host, IpHostCallback callback)
    {
        // The host string becomes the task's single parameter, which doInBackground reads as the
        // URL.
        new IpHostResolver.HostLookupTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { host });
    }
}
