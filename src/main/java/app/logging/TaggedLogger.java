/*
 * Formats messages with an optional prefix and sends them, with the current time, to a LogSink
 * under a fixed tag. Each method passes a numeric level straight to the sink, which decides
 * through its own filter whether to write the message. Only log checks isLoggable first, and that
 * check needs the sink to be a LogcatSink.
 */
package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.Ordinals;

public class TaggedLogger {
    public final LogSink sink;

    public final String tag;

    /**
     * Null when the two-argument constructor is used; messages are then sent without a prefix.
     */
    public final String prefix;

    /**
     * Primary constructor for TaggedLogger.
     *
     * @param sink The log sink to use
     * @param tag  The tag to use for logging
     */
    public TaggedLogger(LogSink sink, String tag) {
        this.sink = sink;
        this.tag = tag;
        this.prefix = null;
    }

    /**
     * Constructor with prefix parameter for TaggedLogger.
     * <p>
     * The prefix is put in front of every logged message.
     *
     * @param sink   The log sink to use
     * @param tag    The tag to use for logging
     * @param prefix The text to put in front of every message
     */
    public TaggedLogger(LogSink sink, String tag, String prefix) {
        this.sink = sink;
        this.tag = tag;
        this.prefix = prefix;
    }

    public boolean isLoggable() {
        // Reads minLevel from the sink, so a sink that is not a LogcatSink makes this cast throw
        // ClassCastException. The result is true only when minLevel's ordinal is 0 or below.
        return Ordinals.ordinal(((LogcatSink) sink).minLevel) <= 0;
    }

    public void logWarning(String message) {
        String logMessage = formatMessage(message);

        // Sent with level 3 and not gated by isLoggable.
        sink.log(3, tag, logMessage, System.currentTimeMillis());
    }

    public void log(String format, Throwable t, Object... args) {
        if (isLoggable()) {
            String logMessage = formatMessage(format, args);

            if (t != null) {
                // The stack trace is added on a new line after the formatted text.
                logMessage += "\n" + stackTraceToString(t);
            }

            sink.log(1, tag, logMessage, System.currentTimeMillis());
        }
    }

    public void logError(String message, Throwable t) {
        // t must not be null, because stackTraceToString calls printStackTrace on it.
        String logMessage = formatMessage(message) + "\n" + stackTraceToString(t);
        sink.log(4, tag, logMessage, System.currentTimeMillis());
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter errors = new StringWriter();
        throwable.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    /**
     * Formats the log message by the previously passed format string and the arguments and returns it
     * preceded by the prefix text (if set).
     *
     * @param format The format string for the message
     * @param args   The arguments to pass
     *
     * @return The formated string
     */
    public final String formatMessage(String format, Object... args) {
        // With no args the format text is used as is, so % characters are not parsed; with args,
        // String.format can throw on a mismatch. For example, prefix "net" with "x=%d" and 5 gives
        // "net - x=5".
        String formattedMessage = args.length > 0 ? String.format(format, args) : format;

        if (prefix != null) {
            formattedMessage = prefix + " - " + formattedMessage;
        }

        return formattedMessage;
    }
}
