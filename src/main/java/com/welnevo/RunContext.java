package com.welnevo;

import org.json.JSONException;

/**
 * What one run of a test works from: its state, made from the run's input parameters.
 */
public final class RunContext {
    public final State state;

    public RunContext(State state) {
        this.state = state;
    }

    public static RunContext fromInput(String inputParams, long taskId) throws JSONException {
        return new RunContext(new State(TestConfig.parse(inputParams, taskId)));
    }

    public static final class State {
        public final TestConfig testConfig;

        public State(TestConfig testConfig) {
            this.testConfig = testConfig;
        }
    }
}
