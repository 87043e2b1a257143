/*
 * Declares a single entry point that collects state for a given host environment and completion.
 */
package app.session.host;

import yf.j;

public interface ContentHost {
    Object collectState(HostEnvironment owner, j $completion);
}
