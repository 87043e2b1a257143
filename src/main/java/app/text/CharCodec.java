package app.text;

/** String building of generated toString code. */
public final class CharCodec {
    private CharCodec() {
    }

    /** prefix, value and suffix joined into one string. */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
