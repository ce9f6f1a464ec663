/*
 * Answers whether an integer code is supported by checking it against a fixed list holding only
 * the value 4, through one shared instance.
 */
package app.consent2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CodeWhitelist {

    private static final List<Integer> supportedCodes = CollectionsKt.listOf(4);
    public static final CodeWhitelist INSTANCE = new CodeWhitelist();

    private CodeWhitelist() {}

    public final boolean isSupported(int code) {
        return supportedCodes.contains(code);
    }
}
