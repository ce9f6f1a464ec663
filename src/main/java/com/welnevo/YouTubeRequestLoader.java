/*
 * Sends a player request as a JSON POST and turns the response text into a UrlResult. The request
 * goes out only when userId is non-empty and the text target is available. Otherwise an empty
 * string is passed to toResult.
 */
package com.welnevo;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class YouTubeRequestLoader extends BaseRequestLoader {

  public final YouTubeConfig youTubeConfig;

  public YouTubeRequestLoader(TextTarget textTarget,
      NetworkRequestBuilder networkRequestBuilder, String requestId,
      RequestRecorder requestRecorder, CronetRequestBuilder cronetRequestBuilder,
      YouTubeConfig youTubeConfig, ProbeConfig probeConfig) {
    super(textTarget, networkRequestBuilder, requestId, requestRecorder, cronetRequestBuilder,
        probeConfig);
    this.youTubeConfig = youTubeConfig;
  }

  @Override
  public UrlResult buildPlayerRequest(String userId, String requestId) {
    String responseText = "";
    if (!TextUtils.isEmpty(userId) && textTarget.isAvailable()) {
      // userId is sent as the video_id query parameter, next to the configured key, on the
      // configured base URL.
      final Uri requestUri = Uri.parse(youTubeConfig.baseUrl).buildUpon()
          .appendQueryParameter("key", youTubeConfig.apiKey)
          .appendQueryParameter("video_id", userId).build();

      HashMap<String, String> headers = new HashMap<>();
      headers.put("User-Agent", youTubeConfig.userAgent);
      headers.put("Content-Type", "application/json; charset=utf-8");

      networkRequestBuilder.prepare();
      String clientName = youTubeConfig.clientName;
      String clientVersion = youTubeConfig.clientVersion;
      // This fallback body is used if building the JSON throws. On success the body becomes
      // {"context":{"client":{"clientName":...,"clientVersion":...}}}.
      String ytcReqBody = "{}";
      try {
        JSONObject clientJson = new JSONObject();
        clientJson.put("clientName", clientName);
        clientJson.put("clientVersion", clientVersion);

        JSONObject contextJson = new JSONObject();
        contextJson.put("client", clientJson);

        JSONObject postJson = new JSONObject();
        postJson.put("context", contextJson);

        ytcReqBody = postJson.toString();
      } catch (JSONException ignored) {
      }
      responseText = networkRequestBuilder
          .post(requestUri.toString(), headers, ytcReqBody);
    }

    return toResult(responseText);
  }
}
