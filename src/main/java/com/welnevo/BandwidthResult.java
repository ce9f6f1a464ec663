package com.welnevo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The throughput part of a test's config: the servers the download may use.
 */
public final class BandwidthResult {
    public final List<TestServerInfo> servers;

    public BandwidthResult(List<TestServerInfo> servers) {
        this.servers = servers;
    }

    /** {"servers":[..]}; no config gives no servers. */
    public static BandwidthResult fromJson(JSONObject json) throws JSONException {
        List<TestServerInfo> servers = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray("servers");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                servers.add(TestServerInfo.fromJson(array.getJSONObject(i)));
            }
        }
        return new BandwidthResult(servers);
    }
}
