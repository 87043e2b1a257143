package app.text;

/** String building of generated toString code. */
public final class CharCodec {
    private CharCodec() {
    }

    /** prefix, value and suffix joined into one string. */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder started with prefix, first value, label, second value and the next label. */
    public static StringBuilder startBuilder(String prefix, String first, String label, String second, String nextLabel) {
        return new StringBuilder().append(prefix).append(first).append(label).append(second).append(nextLabel);
    }
}
