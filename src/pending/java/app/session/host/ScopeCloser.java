/*
 * Pairs a host environment with a channel; closing sends b0_2.a into that channel so anything
 * receiving from it observes the close.
 */
package app.session.host;

import app.uiutil.y_2;

import cj.h_2;

import sf.b0_2;

public final class ScopeCloser implements o0.g_2 {
    public final h_2 channel;
    public final HostEnvironment owner;

    public ScopeCloser(HostEnvironment owner) {
        this.owner = owner;
        this.channel = y_2.b(0, 7, null);
    }

    @Override
    public final void close() {
        this.channel.r(b0_2.a);
    }
}
