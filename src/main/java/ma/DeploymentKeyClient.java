package ma;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Looks up the deployment key for an API key at the SDK's configuration host, and reports the
 * outcome in-process on "tusdk_14".
 */
public final class DeploymentKeyClient {
    /** Preference (SDK file) naming the configuration host; unset means the built-in one. */
    public static final String CONFIG_URL_KEY = "config_api_url";

    /** The API key of the lookup in flight, or "" when none is. */
    public static volatile String pendingRequest = "";

    private DeploymentKeyClient() {
    }

    public static void requestDeploymentKey(final Context context, final String apiKey, final String referrer) {
        pendingRequest = apiKey;
        TaskRunner.execute(() -> {
            String deploymentKey = null;
            try {
                deploymentKey = lookup(context, apiKey, referrer);
            } catch (Exception e) {
                e.getMessage();
            }
            boolean success = deploymentKey != null && !deploymentKey.isEmpty();
            DeploymentKeyResult result = new DeploymentKeyResult(context.getApplicationContext(), deploymentKey,
                    apiKey, referrer, System.currentTimeMillis(), context.getPackageName(), SdkInfo.sdkId, success);
            Intent intent = new Intent("tusdk_14");
            intent.putExtra("tusdk_15", result);
            LocalBroadcaster.get(context).sendBroadcast(intent);
        });
    }

    public static String configUrl(Context context) {
        String url = PrefsNames.getString(context, PrefsNames.getPrefsFileName(context), CONFIG_URL_KEY);
        if (url == null || url.isEmpty()) {
            url = context.getString(context.getResources().getIdentifier(
                    "welnevo_config_api_url", "string", context.getPackageName()));
        }
        return url;
    }

    /**
     * GET {config}/deployment-key?apiKey=..&referrer=..&package=..; the answer is a JSON object
     * whose "deploymentKey" is the key, or null for any other answer.
     */
    private static String lookup(Context context, String apiKey, String referrer) throws Exception {
        Uri.Builder uri = Uri.parse(configUrl(context)).buildUpon()
                .appendPath("deployment-key")
                .appendQueryParameter("apiKey", apiKey)
                .appendQueryParameter("package", context.getPackageName());
        if (referrer != null) {
            uri.appendQueryParameter("referrer", referrer);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(15_000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8")).optString("deploymentKey", null);
            }
        } finally {
            connection.disconnect();
        }
    }
}
