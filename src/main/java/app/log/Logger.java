package app.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;

public abstract class Logger {

    /**
     * Per-thread tag, used by at most one log call and then removed.
     */
    public final ThreadLocal explicitTag = new ThreadLocal();

    public String consumeTag() {
        String tag = (String) explicitTag.get();

        if (tag != null) {
            explicitTag.remove();
        }

        return tag;
    }

    /**
     * The level runs from 2 (verbose) through 3 (debug), 4 (info) and 5 (warn) to 6 (error).
     */
    public abstract void writeLog(String tag, int level, String msg, Throwable t);

    public void info(Exception e) {
        log(4, e, null);
    }

    public void warn(Exception e, String msg, Object... args) {
        log(5, e, msg, Arrays.copyOf(args, args.length));
    }

    public void warn(String msg, Object... args) {
        log(5, null, msg, Arrays.copyOf(args, args.length));
    }

    public void warn(Throwable t) {
        log(5, t, null);
    }

    public void error(String msg, Object... args) {
        log(6, null, msg, Arrays.copyOf(args, args.length));
    }

    public void error(Throwable t) {
        log(6, t, null);
    }

    /** Logs, through the root logger, that a result was of no kind the caller handles. */
    public static void logUnknownState() {
        LoggerRegistry.rootLogger.error("Unknown state");
    }

    /** Logs a caught exception at error level (as error(Throwable)). */
    public void logException(Throwable t) {
        error(t);
    }

    /**
     * "NO MESSAGE" has no format specifiers, so String.format ignores the args and the message is
     * logged unchanged.
     */
    public void error(Object... args) {
        log(6, null, "NO MESSAGE", Arrays.copyOf(args, args.length));
    }

    public void verbose(String msg, Object... args) {
        log(2, null, msg, Arrays.copyOf(args, args.length));
    }

    public void verbose(AEADBadTagException exception, String msg, Object... args) {
        log(2, exception, msg, Arrays.copyOf(args, args.length));
    }

    public void info(String msg, Object... args) {
        log(4, null, msg, Arrays.copyOf(args, args.length));
    }

    public void debug(String msg, Object... args) {
        log(3, null, msg, Arrays.copyOf(args, args.length));
    }

    /** A debug line with no arguments. */
    public void log(String msg) {
        debug(msg);
    }

    public final void log(int level, Throwable throwable, String msg, Object... args) {
        // The tag is consumed before any early return, so a call that logs nothing still clears
        // it.
        String consumeTag = consumeTag();

        // With no message and no throwable, nothing is written. With only a throwable, its stack
        // trace becomes the message.
        if (msg == null || msg.length() == 0) {
            if (throwable == null) {
                return;
            }
            StringWriter stringWriter = new StringWriter(256);
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            String stackTrace = stringWriter.toString();
            stackTrace.getClass();
            msg = stackTrace;
        } else {
            // Formatting happens only when there are args, so a message with a literal '%' and no
            // args is kept as is.
            if (args.length != 0) {
                Object[] argsCopy = Arrays.copyOf(args, args.length);
                msg = String.format(msg, Arrays.copyOf(argsCopy, argsCopy.length));
            }

            // The stack trace follows the message after a newline. The throwable is also passed on
            // to writeLog.
            if (throwable != null) {
                String prefix = String.valueOf(msg);
                StringWriter stringWriter = new StringWriter(256);
                PrintWriter printWriter = new PrintWriter(stringWriter, false);
                throwable.printStackTrace(printWriter);
                printWriter.flush();
                String stackTrace = stringWriter.toString();
                stackTrace.getClass();
                msg = prefix + "\n" + stackTrace;
            }
        }

        writeLog(consumeTag, level, msg, throwable);
    }

    /** Logs, through the root logger, that a switch met a case it does not handle. */
    public static void unexpectedBranch() {
        LoggerRegistry.rootLogger.error("Unexpected branch", new Object[0]);
    }

    /** Logs, through the root logger, that a switch met a value it has no branch for (the short form). */
    public static void d() {
        unexpectedBranch();
    }

    /** Logs, through the root logger, that a state met no branch (another name of unexpectedBranch). */
    public static void logUnexpected() {
        unexpectedBranch();
    }

    /** Logs, through the root logger, that a branch the caller holds unreachable was reached. */
    public static void unreachable() {
        unexpectedBranch();
    }

    /** Logs, through the root logger, a screen state the caller cannot show. */
    public static void reportUnexpectedState(Object state) {
        LoggerRegistry.rootLogger.error("Unexpected state: " + state, new Object[0]);
    }

    /** Logs the message as an error through the root logger. */
    public static void e(String msg) {
        LoggerRegistry.rootLogger.error(msg, new Object[0]);
    }
}
