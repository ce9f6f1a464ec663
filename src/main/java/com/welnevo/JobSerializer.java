package com.welnevo;

import org.json.JSONObject;

/**
 * Base of the job result serializers: the fields every job result shares go to and come from the
 * same keys as JobResult2.toJson; subclasses add their own.
 */
public abstract class JobSerializer {

    public abstract Object serialize(Object obj);

    public abstract Object deserialize(Object obj);

    public JSONObject writeBase(JobResult2 result) throws org.json.JSONException {
        return new JSONObject()
                .put("id", result.getId())
                .put("task_id", result.getTaskId())
                .put("task_name", result.getTaskName())
                .put("job_type", result.getJobType())
                .put("data_endpoint", result.getDataEndpoint())
                .put("time_of_result", result.getTimeOfResult());
    }

    public static Base readBase(JSONObject json) throws org.json.JSONException {
        return new Base(json.getLong("id"), json.getLong("task_id"), json.getString("task_name"),
                json.getString("job_type"), json.getString("data_endpoint"), json.getLong("time_of_result"));
    }

    /** The shared fields read back from a serialized result. */
    public static final class Base {
        public final long id;
        public final long taskId;
        public final String taskName;
        public final String jobType;
        public final String dataEndpoint;
        public final long timeOfResult;

        public Base(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
            this.id = id;
            this.taskId = taskId;
            this.taskName = taskName;
            this.jobType = jobType;
            this.dataEndpoint = dataEndpoint;
            this.timeOfResult = timeOfResult;
        }
    }
}
