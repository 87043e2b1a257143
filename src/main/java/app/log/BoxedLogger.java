package app.log;

/**
 * The root logger, LoggerRegistry.rootLogger: it writes nothing itself and passes each call on to
 * every logger registered in LoggerRegistry.loggerArray.
 */
public final class BoxedLogger extends Logger {
    @Override
    public void error(String msg, Object... args) {
        for (Logger logger : LoggerRegistry.loggerArray) {
            logger.error(msg, args);
        }
    }

    @Override
    public void error(Throwable t) {
        for (Logger logger : LoggerRegistry.loggerArray) {
            logger.error(t);
        }
    }

    @Override
    public void writeLog(String tag, int level, String msg, Throwable t) {
        for (Logger logger : LoggerRegistry.loggerArray) {
            logger.writeLog(tag, level, msg, t);
        }
    }
}
