package errors;

import app.log.LoggerRegistry;

/** Reports a fault that the code goes on past (a missing view, missing arguments): logged as an error. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    /** The parts are joined in order into one message. */
    public static void report(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        LoggerRegistry.rootLogger.error(message.toString(), new Object[0]);
    }
}
