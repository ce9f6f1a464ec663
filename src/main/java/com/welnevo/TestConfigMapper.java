/*
 * Builds a TestConfig from the "tests" array of a JSON object by parsing each element with
 * TestRequestParser, falling back to the given default when the input is null or the JSON cannot
 * be read.
 */
package com.welnevo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps JSON test configurations to TestConfig
 */
public final class TestConfigMapper {

    public final TestRequestParser testParser;
    public final ErrorHandler logger;

    public TestConfigMapper(TestRequestParser testParser, ErrorHandler logger) {
        this.testParser = testParser;
        this.logger = logger;
    }

    public TestConfig parseTests(JSONObject input, TestConfig defaultConfig) {
        if (input == null) {
            return defaultConfig;
        }
        try {
            final String tests = "tests";
            JSONArray testConfigurationsJson = input.getJSONArray(tests);

            ArrayList<TestRequest> testConfigurationsList = new ArrayList<>();

            for (int i = 0, size = testConfigurationsJson.length(); i < size; i++) {
                JSONObject testConfigurationJsonObject = testConfigurationsJson.getJSONObject(i);

                TestRequest testConfiguration = testParser
                        .parse(testConfigurationJsonObject);

                // Elements the parser rejects with null are dropped, so three elements with one
                // rejected give two requests; an empty array gives an empty TestConfig, not the
                // default.
                if (testConfiguration != null) {
                    testConfigurationsList.add(testConfiguration);
                }
            }
            return new TestConfig
                    (testConfigurationsList);
        } catch (JSONException exception) {
            // One bad element, such as a non-object entry, or a missing "tests" key discards all
            // parsed requests.
            String errorMessage = "Can't mapTo() to HttpHeadLatencyConfig for input: " + input;
            logger.logError(errorMessage, exception);
        }
        return defaultConfig;
    }
}
