/*
 * Runtime-visible annotation describing an HTTP route: the method name, whether a body is sent,
 * and an optional path.
 */
package app.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HttpMethodRoute {
    String method();

    boolean hasBody() default false;

    String path() default "";
}
