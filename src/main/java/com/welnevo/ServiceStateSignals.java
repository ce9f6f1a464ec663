/*
 * Derives four signal values from one ServiceState and stores them in public fields, which hold
 * the result of the most recent parseState call. The level comes from ServiceStateParser, with a
 * fallback to SignalLevelCalculator. RSRP is read from the state's string form by regex. RSRQ
 * comes from the calculator on API 31+ and from a regex otherwise.
 */
package com.welnevo;

import android.telephony.ServiceState;

import java.util.regex.Matcher;

/**
 * Extracts signal values from a ServiceState, parsing its string dump where needed.
 */
public final class ServiceStateSignals {
    public Integer signalLevel;
    public Integer rsrpLevel;
    public Integer rsrqLevel;
    public Integer rssiLevel;
    public final ServiceStateParser signalParser;
    public final FeatureFlags2 featureFlags;
    public final SignalLevelCalculator levelCalculator;

    public ServiceStateSignals(ServiceStateParser signalParser,
                               FeatureFlags2 featureFlags, SignalLevelCalculator levelCalculator) {
        this.signalParser = signalParser;
        this.featureFlags = featureFlags;
        this.levelCalculator = levelCalculator;
    }

    public void parseState(ServiceState state, String type) {
        Integer level = signalParser.parseLevel(state, type);

        //If Level is invalid, Fall back to another approach
        if (level == null || level < 0) {
            // A null or negative parsed level counts as unusable and is replaced by the
            // calculator's level.
            level = levelCalculator.getLevel(state);
        }
        signalLevel = level;

        Integer rsrp = null;
        if (state != null) {
            // Searches for the first match of the shared rsrpPattern in state.toString() and
            // parses group 1. No match or a non-numeric group leaves RSRP null, and a null state
            // skips the search.
            Matcher matcher = ServiceStateParser.rsrpPattern.matcher(state.toString());
            if (matcher.find()) {
                try {
                    rsrp = Integer.valueOf(matcher.group(1));
                } catch (NumberFormatException e) {
                    // Not a number, leave unset
                }
            }
        }
        rsrpLevel = rsrp;

        Integer rsrq = null;
        // On API 31+ with a calculator present, the regex is not used. Otherwise a null state
        // leaves RSRQ null.
        if (featureFlags.isApi31OrAbove() && levelCalculator != null) {
            rsrq = levelCalculator.getRsrqLevel(state);
        } else if (state != null) {
            Matcher matcher = ServiceStateParser.rsrqPattern.matcher(state.toString());
            if (matcher.find()) {
                try {
                    rsrq = Integer.valueOf(matcher.group(1));
                } catch (NumberFormatException e) {
                    // Not a number, leave unset
                }
            }
        }
        rsrqLevel = rsrq;

        // rssiLevel comes from the same calculator call used as the level fallback, made again on
        // every parse.
        rssiLevel = levelCalculator.getLevel(state);
    }
}
