/*
 * Converts a JSONArray of objects into a list of PacketConfig values, and a list back into a
 * JSONArray. convert reads each element through fromJson, and convertBack writes each config
 * through toJson. Both directions use the same nine snake_case keys. A JSONException in either
 * direction goes to the shared error handler, and the caller gets an empty result rather than a
 * partly filled one.
 */
package com.welnevo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PacketConfigJsonMapper implements Converter {
    public final ErrorHandler errorHandler;

    public PacketConfigJsonMapper(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object convert(Object input) {
        JSONArray jsonArray = (JSONArray) input;
        List<PacketConfig> packetConfigs;
        try {
            ArrayList<PacketConfig> arrayList = new ArrayList<>();
            packetConfigs = arrayList;
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // getJSONObject throws if an element is not an object, so one bad element discards
                // every config already read.
                arrayList.add(fromJson(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            errorHandler.logException(e);
            // On failure the partly built arrayList is dropped and an immutable empty list is
            // returned instead.
            packetConfigs = CollectionsKt.emptyList();
        }
        return packetConfigs;
    }

    @Override
    public final Object convertBack(Object input) {
        List<PacketConfig> list = (List<PacketConfig>) input;
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray();
            for (PacketConfig packetConfig : list) {
                jsonArray.put(toJson(packetConfig));
            }
        } catch (JSONException e) {
            errorHandler.logException(e);
            // A failure replaces the array with a fresh empty one, so entries put before the error
            // are not returned.
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    public static JSONObject toJson(PacketConfig packetConfig) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("echo_factor", packetConfig.echoFactor);
        json.put("local_port", packetConfig.localPort);
        json.put("number_packets_to_send", packetConfig.numberPacketsToSend);
        json.put("packet_header_size_bytes", packetConfig.packetHeaderSizeBytes);
        json.put("payload_length_bytes", packetConfig.payloadLengthBytes);
        json.put("remote_port", packetConfig.remotePort);
        json.put("target_send_rate_kbps", packetConfig.targetSendRateKbps);
        json.put("test_name", packetConfig.testName);
        json.put("url", packetConfig.url);
        return json;
    }

    /**
     * getInt and getString throw JSONException when a key is absent or cannot be coerced, so all
     * nine keys must be present for a config to be built.
     */
    public static PacketConfig fromJson(JSONObject json) throws JSONException {
        return new PacketConfig(
                json.getInt("echo_factor"),
                json.getInt("local_port"),
                json.getInt("number_packets_to_send"),
                json.getInt("packet_header_size_bytes"),
                json.getInt("payload_length_bytes"),
                json.getInt("remote_port"),
                json.getInt("target_send_rate_kbps"),
                json.getString("test_name"),
                json.getString("url"));
    }
}
