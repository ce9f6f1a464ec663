package app.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class DateFormats {
    /**
     * Formats epoch milliseconds as a year-month-day date in the chosen locale.
     */
    public static final String formatDate(long time) {
        Object locale;
        Locale it;
        try {
            Result.Companion companion = Result.Companion;
            locale = Locale.ENGLISH;
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            locale = ResultKt.createFailure(th);
        }
        // Falls back to the default locale when the English one could not be obtained.
        Locale defaultLocale = Locale.getDefault();
        // Result.Failure marks a failed Result; in that case the default locale replaces the English
        // one.
        it = (Locale) (locale instanceof Result.Failure ? defaultLocale : locale);
        // A new formatter is built on every call, so no instance is shared between threads.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", it);
        String format = formatter.format(Long.valueOf(time));
        return format;
    }
}
