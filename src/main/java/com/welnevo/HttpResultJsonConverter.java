/*
 * Converts an HttpHeadLatency to a JSONObject and back. Optional text fields are written only when
 * non-null and read back as null when absent. The id, status code and latency are always written;
 * the two timeout keys are written behind their own checks. Any exception, checked or not, leaves
 * both methods unchanged and undeclared.
 */
package com.welnevo;

import org.json.JSONObject;

public final class HttpResultJsonConverter implements Converter {

    @Override
    public final Object convert(Object source) {
        try {
            HttpHeadLatency input = (HttpHeadLatency) source;
            JSONObject jsonObject = new JSONObject();
            if (input.getInitialUrl() != null) {
                jsonObject.put("url", input.getInitialUrl());
            }
            if (input.getRedirectedUrl() != null) {
                jsonObject.put("location", input.getRedirectedUrl());
            }
            // The endpoint_type key carries getTaskId()'s value, and convertBack passes it back as
            // the endpointType constructor argument.
            jsonObject.put("endpoint_type", input.getTaskId());
            jsonObject.put("response_code", input.getStatusCode());
            jsonObject.put("latency_ms", input.getLatencyMillis());
            if (input.getExceptionMessage() != null) {
                jsonObject.put("exception", input.getExceptionMessage());
            }
            if (((Long) input.getConnectionTimeoutMillis()) != null) {
                jsonObject.put("connection_timeout_ms", ((Long) input.getConnectionTimeoutMillis()));
            }
            if (((Long) input.getTestTimeoutMillis()) != null) {
                jsonObject.put("test_timeout_ms", ((Long) input.getTestTimeoutMillis()));
            }
            return jsonObject;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final Object convertBack(Object source) {
        try {
            JSONObject input = (JSONObject) source;
            // url is the only required key: getString throws JSONException when it is missing, and
            // the catch passes that on unchecked.
            String url = input.getString("url");
            String location = JsonHelper.optStringOrNull(input, "location");
            // Missing numeric keys read as 0 through optInt and optLong; test_timeout_ms is the
            // exception and stays null when absent.
            int endpointType = input.optInt("endpoint_type");
            int responseCode = input.optInt("response_code");
            long latencyMs = input.optLong("latency_ms");
            String exception = JsonHelper.optStringOrNull(input, "exception");
            long connectionTimeoutMs = input.optLong("connection_timeout_ms");
            Long testTimeoutMs = JsonHelper.optLongOrNull(input, "test_timeout_ms");

            return new HttpHeadLatency(url, location, endpointType, responseCode, latencyMs, exception, connectionTimeoutMs, testTimeoutMs);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception is thrown as it is.
        throw (T) thrown;
    }
}
