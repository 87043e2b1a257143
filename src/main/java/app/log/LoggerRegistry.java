package app.log;

import java.util.ArrayList;

/**
 * Holds the shared root logger and the registered loggers.
 */
public abstract class LoggerRegistry {
    public static final BoxedLogger rootLogger = new BoxedLogger();
    /** The root logger under the name the Java callers use. */
    public static final BoxedLogger ROOT_LOGGER = rootLogger;

    public static final ArrayList loggerList = new ArrayList();
    /**
     * Volatile, so a replaced array is seen by every thread without locking. It starts empty.
     */
    public static volatile Logger[] loggerArray = new Logger[0];

    /** A debug line through the root logger. */
    public static void log(String msg) {
        rootLogger.debug(msg);
    }
}
