package app.device;

/**
 * A fingerprint attribute that could not be read: the reason, the value reported in its place and a
 * code (-1 when none is given).
 */
public class AttributeException extends Exception {
    public final String value;
    public final int code;

    public AttributeException(String message, String value, int code) {
        super(message);
        this.value = value;
        this.code = code;
    }

    public AttributeException(String message, Throwable cause) {
        super(message, cause);
        this.value = "";
        this.code = -1;
    }

    /** The value a failed read reports for the key, where the key's flag asks for one (a_2.b). */
    public java.io.Serializable fallbackValue(Enum<?> key) {
        return value;
    }
}
