/*
 * Maps WifiInformationElementsJobResult to and from JSONObject. The shared job fields go through
 * BaseJsonConverter's parseBase and toBaseJson, and only the wifi_information_elements string is
 * handled here. Checked JSON exceptions in toJson are rethrown unchanged through the rethrow
 * helper.
 */
package com.welnevo;

import org.json.JSONObject;

public final class WifiScanJsonConverter extends BaseJsonConverter {
    @Override
    public final Object fromJson(Object data) {
        JSONObject json = (JSONObject)data;

        BaseJsonConverter.BaseFields fields = BaseJsonConverter.parseBase(json);

        String elements = JsonUtils.getString(json, "wifi_information_elements");
        long id = fields.id;
        long taskID = fields.taskId;
        String taskName = fields.taskName;
        String dataEndpoint = fields.dataEndpoint;
        long timeOfResult = fields.timeOfResult;
        String jobType = fields.jobType;
        // The constructor takes time of result third, before task name and endpoint, unlike the
        // order the fields are read above.
        return new WifiInformationElementsJobResult(id, taskID, timeOfResult, taskName, dataEndpoint, jobType, elements);
    }


    public WifiScanJsonConverter() {
        super();
    }

    @Override
    public final Object toJson(Object data) {
        try {
            WifiInformationElementsJobResult result = (WifiInformationElementsJobResult)data;

            JSONObject json = super.toBaseJson(result);
            String elements = result.wifiInformationElements;
            // A null elements value is left out rather than written as null.
            if (elements != null) {
                json.put("wifi_information_elements", elements);
                return json;
            }
            return json;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the cast never fails and the original throwable
        // propagates as is.
        throw (T) thrown;
    }
}
