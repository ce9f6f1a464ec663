/*
 * Sends a forget-me request for a device in the background. forgetMe reads the API config,
 * replaces a missing config or field with an empty string, and hands all values to
 * sendForgetMeRequest on the executor. That method either skips the request or POSTs a small JSON
 * body with the client credentials in headers, and in both cases reports the outcome to the
 * callback.
 */
package com.welnevo;

import java.util.Objects;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ForgetMeRequester {
    public final Executor executor;
    public final ApiConfigProvider configProvider;
    public final ProbeConfig httpClient;

    public ForgetMeRequester(Executor executor, ApiConfigProvider apiConfigProvider, ProbeConfig probeConfig) {
        this.executor = executor;
        this.configProvider = apiConfigProvider;
        this.httpClient = probeConfig;
    }

    /**
     * Arguments as forgetMe passes them: str is the device id time, str2 the client id, str3 the
     * client secret, str4 the package name, j the app version code, str5 the dc version code and
     * str6 the base URL.
     */
    public static final void sendForgetMeRequest(ForgetMeRequester forgetMeRequester, String str, String str2, String str3, String str4, long j, String str5, String str6, ForgetMeTask.Callback callback) {
        boolean bool = false;
        String concat;
        // Without an endpoint, device id or secret there is nothing to send; this counts as done.
        if (str6.length() == 0 || str.length() == 0 || str3.length() == 0) {
            bool = true;
        } else {
            // The path is appended without checking for a slash, so a base URL that already ends
            // in one yields a doubled slash.
            concat = str6.concat("/forget-me/");
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("device_id_time", str);
                jSONObject.put("package_name", str4);
                jSONObject.put("app_vrs_code", j);
                jSONObject.put("dc_vrs_code", str5);
                String jSONObject2 = jSONObject.toString();

                // The callback gets post's return value. Any exception while building or sending
                // leaves bool false, so the callback reports failure.
                bool = forgetMeRequester.httpClient.post(concat, kotlin.collections.MapsKt.mapOf(lang.Tuples.pair("Accept", "*/*"), lang.Tuples.pair("Content-Encoding", "gzip"), lang.Tuples.pair("X-CLIENT-ID", str2), lang.Tuples.pair("X-CLIENT-SECRET", str3)), jSONObject2);
            } catch (Exception unused) {
            }
        }
        // Every path reaches this call exactly once, on the executor's thread.
        callback.onResult(bool);
    }

    public final void forgetMe(String str, String str2, long j, ForgetMeTask.Callback callback) {
        String str3;
        String str4;
        String str5;
        // An empty base URL or secret here makes sendForgetMeRequest skip the request.
        ApiConfig config = this.configProvider.getConfig();
        if (config == null || (str3 = config.baseUrl) == null) {
            str3 = "";
        }
        if (config == null || (str4 = config.clientId) == null) {
            str4 = "";
        }
        if (config == null || (str5 = config.clientSecret) == null) {
            str5 = "";
        }
        Objects.toString(callback);
        String baseUrl = str3;
        String clientId = str4;
        String clientSecret = str5;
        this.executor.execute(() -> sendForgetMeRequest(this, str, clientId, clientSecret, str2, j, "88.7.10", baseUrl, callback));
    }
}
