package app.log;

import java.util.ArrayList;

/**
 * Holds the shared root logger and the registered loggers.
 */
public abstract class LoggerRegistry {
    public static final BoxedLogger rootLogger = new BoxedLogger();

    public static final ArrayList loggerList = new ArrayList();
    /**
     * Volatile, so a replaced array is seen by every thread without locking. It starts empty.
     */
    public static volatile Logger[] loggerArray = new Logger[0];
}
