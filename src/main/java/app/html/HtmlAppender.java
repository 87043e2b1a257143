/*
 * Wraps an Appendable so HTML output can be written with chained append calls. Mode 0 goes through
 * the Appendable interface, which may throw IOException; that exception is rethrown as jsoup's
 * unchecked SerializationException, so callers need no throws clause. Mode 1, or any mode other
 * than 0, casts the target to StringBuilder and appends directly, which cannot fail. Two static
 * helpers turn strings into lower case.
 */
package app.html;

import org.jsoup.SerializationException;

import java.io.IOException;
import java.util.Locale;

public final class HtmlAppender {
    public static final String[] FORM_TAGS = {"input", "keygen", "object", "select", "textarea"};

    // 0 writes through the Appendable interface, 1 appends to it as a StringBuilder
    public final int mode;

    public final Appendable out;

    public HtmlAppender(Appendable appendable, int mode) {
        this.mode = mode;
        this.out = appendable;
    }

    /**
     * Lowers with Locale.ROOT so the result doesn't depend on the device locale, where a Turkish
     * locale would turn "TITLE" into a dotless ı form. A null input becomes the empty string.
     */
    public static String lowerCase(String str) {
        String str2;
        if (str != null) {
            str2 = str.toLowerCase(Locale.ROOT);
        } else {
            str2 = "";
        }
        return str2;
    }

    /**
     * Example: "  DIV " gives "div"; null gives "" because lowerCase runs before trim.
     */
    public static String normalize(String str) {
        return lowerCase(str).trim();
    }

    public static HtmlAppender wrap(StringBuilder builder) {
        if (builder != null) {
            return new HtmlAppender(builder, 1);
        }
        return new HtmlAppender(builder, 0);
    }

    public final HtmlAppender append(char c) {
        switch (this.mode) {
            case 0:
                try {
                    this.out.append(c);
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                ((StringBuilder) this.out).append(c);
                return this;
        }
    }

    public final HtmlAppender append(String str) {
        switch (this.mode) {
            case 0:
                try {
                    this.out.append(str);
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                ((StringBuilder) this.out).append((CharSequence) str);
                return this;
        }
    }

    /**
     * Mode 1 returns the built text; other modes fall back to Object's identity string, not the
     * written output.
     */
    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                return ((StringBuilder) this.out).toString();
            default:
                return super.toString();
        }
    }
}
