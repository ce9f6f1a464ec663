/*
 * Holds a US-locale DecimalFormat with a period separator that shows at most four fraction digits
 * and truncates: 1.23459 formats as 1.2345, and 2.5 stays 2.5.
 */
package com.welnevo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class RoundDownFormatter {

    public final DecimalFormat format;

    {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df = new DecimalFormat("#.####", symbols);
        df.setRoundingMode(RoundingMode.DOWN);
        format = df;
    }
}
