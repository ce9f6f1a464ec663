package com.welnevo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one run of a test works from: its state, made from the run's input parameters.
 */
public final class RunContext {
    public final State state;

    public RunContext(State state) {
        this.state = state;
    }

    public static RunContext fromInput(String inputParams, long taskId) throws JSONException {
        JSONObject input = inputParams == null || inputParams.trim().isEmpty() ? new JSONObject() : new JSONObject(inputParams);
        JSONObject timing = input.optJSONObject("timing");
        return new RunContext(new State(TestConfig.parse(inputParams, taskId), new Timing(timing == null ? 0L : timing.optLong("start_time", 0L)),
                TransferLimits.fromJson(input.optJSONObject("low_data_transfer"))));
    }

    public static final class State {
        public final TestConfig testConfig;
        public final Timing timing;
        public final TransferLimits limits;

        public State(TestConfig testConfig) {
            this(testConfig, new Timing(0L), TransferLimits.fromJson(null));
        }

        public State(TestConfig testConfig, Timing timing, TransferLimits limits) {
            this.testConfig = testConfig;
            this.timing = timing;
            this.limits = limits;
        }
    }

    /**
     * The run's timing input, {"timing":{"start_time":..}} (milliseconds; 0 when absent). The
     * database trim takes start_time as the age past which stored rows go.
     */
    public static final class Timing {
        public final long startTime;

        public Timing(long startTime) {
            this.startTime = startTime;
        }
    }
}
