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
        JSONObject timing = inputParams == null || inputParams.trim().isEmpty() ? null : new JSONObject(inputParams).optJSONObject("timing");
        return new RunContext(new State(TestConfig.parse(inputParams, taskId), new Timing(timing == null ? 0L : timing.optLong("start_time", 0L))));
    }

    public static final class State {
        public final TestConfig testConfig;
        public final Timing timing;

        public State(TestConfig testConfig) {
            this(testConfig, new Timing(0L));
        }

        public State(TestConfig testConfig, Timing timing) {
            this.testConfig = testConfig;
            this.timing = timing;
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
