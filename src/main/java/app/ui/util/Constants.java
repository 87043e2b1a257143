/*
 * Holds one int constant, DEFAULT_VALUE, which is set to zero.
 */
package app.ui.util;

import java.util.HashMap;

public abstract class Constants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap<>();
    }
}
