/*
 * Supplies a state holder, plus a text size and text style computed for a passed x_2 value.
 */
package app.session.host;

import m2.x_2;

public interface HostEnvironment {
    o0.c_2 getStateHolder();

    long getTextSize(x_2 density);

    v1.b_2 getTextStyle(x_2 density);
}
