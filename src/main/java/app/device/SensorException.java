/*
 * AttributeException subtype built from a message alone or from a message and a cause.
 */
package app.device;

public final class SensorException extends AttributeException {
    public SensorException(String message) {
        super(message, "", -1);
    }

    public SensorException(String message, Throwable cause) {
        super(message, cause);
    }
}
