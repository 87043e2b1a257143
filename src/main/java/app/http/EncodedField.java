/*
 * Runtime-visible annotation pairing a field name with a flag for whether its value is already
 * encoded.
 */
package app.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedField {
    String value();

    /**
     * Defaults to false, so values count as not yet encoded unless marked.
     */
    boolean encoded() default false;
}
