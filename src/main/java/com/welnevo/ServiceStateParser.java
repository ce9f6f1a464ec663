package com.welnevo;

import android.telephony.ServiceState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads signal values out of a ServiceState's string dump, where the platform writes them as
 * name=value pairs.
 */
public final class ServiceStateParser {
    public static final Pattern rsrpPattern = Pattern.compile("rsrp=(-?\\d+)");
    public static final Pattern rsrqPattern = Pattern.compile("rsrq=(-?\\d+)");

    /**
     * The value the dump gives for the named field, or null when the state is null or its dump has
     * no such numeric field.
     */
    public Integer parseLevel(ServiceState state, String type) {
        if (state == null || type == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(Pattern.quote(type) + "=(-?\\d+)").matcher(state.toString());
        if (!matcher.find()) {
            return null;
        }
        try {
            return Integer.valueOf(matcher.group(1));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
