/*
 * Converts between a JSONArray of task settings and a List of TaskConfig, using snake_case keys.
 * toJson and fromJson handle one object, while toList and toJsonArray loop over the elements. On a
 * JSONException the list methods log it and return an empty collection, dropping even the elements
 * already converted. Only url, http_method, url_suffix_range and test_size are required when
 * reading; every other key falls back to a default.
 */
package com.welnevo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskConfigJsonConverter implements Converter {
    public final Logger logger;

    public TaskConfigJsonConverter(Logger logger) {
        this.logger = logger;
    }

    public static JSONObject toJson(TaskConfig taskConfig) throws JSONException {
        JSONObject retVal = new JSONObject();
        retVal.put("url", taskConfig.url);
        retVal.put("http_method", taskConfig.httpMethod);
        retVal.put("timeout_ms", Long.valueOf(taskConfig.timeoutMs));
        retVal.put("url_suffix_range", taskConfig.urlSuffixRange);
        retVal.put("monitor_collection_rate_ms", Long.valueOf(taskConfig.monitorCollectionRateMs));
        retVal.put("traffic_stats_frequency_ms", Long.valueOf(taskConfig.trafficStatsFrequencyMs));
        retVal.put("wait_for_traffic_stats_to_complete", Boolean.valueOf(taskConfig.waitForTrafficStatsToComplete));
        retVal.put("skip_traffic_stats_end_time", Boolean.valueOf(taskConfig.skipTrafficStatsEndTime));
        retVal.put("use_server_response_end_time", Boolean.valueOf(taskConfig.useServerResponseEndTime));
        retVal.put("perform_head_request", Boolean.valueOf(taskConfig.performHeadRequest));
        // test_size is written as the TestSize's value and read back through TestSize.fromValue,
        // so the two must stay inverse.
        retVal.put("test_size", taskConfig.testSize.getValue());
        retVal.put("probability", Integer.valueOf(taskConfig.probability));
        return retVal;
    }

    @Override
    public final Object convert(Object input) {
        // The cast is not inside toList's try block, so input that is not a JSONArray throws
        // ClassCastException rather than producing an empty list.
        return toList((JSONArray) input);
    }

    @Override
    public final Object convertBack(Object input) {
        return toJsonArray((List) input);
    }

    public final JSONArray toJsonArray(List list) {
        try {
            JSONArray array = new JSONArray();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                array.put(toJson((TaskConfig) iterator.next()));
            }
            return array;
        } catch (JSONException e) {
            logger.logException(e);
            return new JSONArray();
        }
    }

    public static TaskConfig fromJson(JSONObject json) throws JSONException {
        // getString and getInt throw JSONException when a key is absent, which makes toList return
        // an empty list.
        String url = json.getString("url");
        String httpMethod = json.getString("http_method");
        Long timeoutMs = JsonUtils.optLongOrNull(json, "timeout_ms");
        int urlSuffixRange = json.getInt("url_suffix_range");
        Long monitorCollectionRateMs = JsonUtils.optLongOrNull(json, "monitor_collection_rate_ms");
        Long trafficStatsFrequencyMs = JsonUtils.optLongOrNull(json, "traffic_stats_frequency_ms");
        Boolean waitForTrafficStatsToComplete = JsonUtils.optBooleanOrNull(json, "wait_for_traffic_stats_to_complete");
        Boolean skipTrafficStatsEndTime = JsonUtils.optBooleanOrNull(json, "skip_traffic_stats_end_time");
        Boolean useServerResponseEndTime = JsonUtils.optBooleanOrNull(json, "use_server_response_end_time");
        Boolean performHeadRequest = JsonUtils.optBooleanOrNull(json, "perform_head_request");
        // Missing optional keys get defaults. An object holding only the four required keys yields
        // timeoutMs 25000, monitorCollectionRateMs 0, trafficStatsFrequencyMs 2, all four flags
        // false and probability -1.
        return new TaskConfig(url, httpMethod, timeoutMs != null ? timeoutMs.longValue() : 25000, urlSuffixRange, monitorCollectionRateMs != null ? monitorCollectionRateMs.longValue() : 0L, trafficStatsFrequencyMs != null ? trafficStatsFrequencyMs.longValue() : 2L, waitForTrafficStatsToComplete != null ? waitForTrafficStatsToComplete.booleanValue() : false, skipTrafficStatsEndTime != null ? skipTrafficStatsEndTime.booleanValue() : false, useServerResponseEndTime != null ? useServerResponseEndTime.booleanValue() : false, performHeadRequest != null ? performHeadRequest.booleanValue() : false, TestSize.fromValue(json.getInt("test_size")), json.optInt("probability", -1));
    }

    public final ArrayList toList(JSONArray array) {
        try {
            ArrayList list = new ArrayList();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // getJSONObject throws if an element is not a JSON object, which sends the whole
                // conversion to the catch below.
                list.add(fromJson(array.getJSONObject(i)));
            }
            return list;
        } catch (JSONException e) {
            logger.logException(e);
            return new ArrayList();
        }
    }
}
