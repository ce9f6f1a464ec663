/*
 * Takes the first capture group of the first regex match in the input and passes it to the base
 * parser. A null input or no match passes an empty string instead.
 */
package com.welnevo;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexParser extends BaseParser {
    public final Pattern pattern;

    public RegexParser(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public final HashMap parse(String input) {
        String value = "";
        Matcher matcher;
        if (input != null && (matcher = this.pattern.matcher(input)).find()) {
            // group(1) requires the pattern to contain at least one capture group; otherwise it
            // throws.
            value = matcher.group(1);
        }
        return super.parse(value);
    }
}
