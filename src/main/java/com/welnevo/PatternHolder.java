/*
 * Compiles one regular expression at construction and keeps it with a public cache map, which
 * starts null.
 */
package com.welnevo;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class PatternHolder {
    public HashMap cache;
    public final Pattern pattern;

    public PatternHolder(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }
}
