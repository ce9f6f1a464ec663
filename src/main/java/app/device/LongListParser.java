package app.device;

import java.util.ArrayList;
import java.util.List;

public final class LongListParser {
    /**
     * Parses a comma-separated string into longs, trimming each token. An empty or non-numeric
     * token throws NumberFormatException.
     */
    public static ArrayList parseLongList(String input) {
        char[] comma = new char[]{','};
        List tokens = Fe.o_2.E0(input, comma, false, 0, 6, null);
        String[] tokenArray = (String[])tokens.toArray(new String[0]);
        ArrayList typed = new ArrayList(tokenArray.length);
        for (String token : tokenArray) {
            long parsed = Long.parseLong(Fe.o_2.d1(token).toString());
            typed.add(parsed);
        }
        return typed;
    }
}
