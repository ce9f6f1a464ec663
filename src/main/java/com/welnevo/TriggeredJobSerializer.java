/*
 * Converts triggered job results to and from JSON. The shared job fields go through JobSerializer,
 * and the trigger type is stored under JOB_RESULT_TRIGGER_TYPE.
 */
package com.welnevo;

import org.json.JSONObject;

public final class TriggeredJobSerializer extends JobSerializer {
    @Override
    public final Object serialize(Object obj) {
        try {
            TriggeredJob triggeredJob = (TriggeredJob) obj;
            JSONObject writeBase = super.writeBase(triggeredJob);
            writeBase.put("JOB_RESULT_TRIGGER_TYPE", triggeredJob.triggerType);
            return writeBase;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object deserialize(Object obj) {
        try {
            JSONObject jSONObject = (JSONObject) obj;
            JobSerializer.Base readBase = JobSerializer.readBase(jSONObject);
            // getString throws JSONException when the trigger type key is missing, and it is
            // rethrown unchecked.
            String string = jSONObject.getString("JOB_RESULT_TRIGGER_TYPE");
            // TriggeredJob takes timeOfResult third, before taskName, so the argument order
            // differs from other job results.
            return new TriggeredJob(readBase.id, readBase.taskId, readBase.timeOfResult, readBase.taskName, readBase.jobType, readBase.dataEndpoint, string);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
