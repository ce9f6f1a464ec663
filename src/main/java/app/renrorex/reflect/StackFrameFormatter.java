/*
 * Declares how stack trace elements become text: whole frames, optionally detailed, or single
 * names.
 */
package app.renrorex.reflect;

public interface StackFrameFormatter {
    String formatFrame(StackTraceElement stackTraceElement, boolean withDetails);

    String formatClassName(StackTraceElement stackTraceElement);

    String formatMethodName(StackTraceElement stackTraceElement);
}
