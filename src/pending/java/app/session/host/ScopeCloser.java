package app.session.host;

import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.channels.Channel;

import kotlin.Unit;

/**
 * A handle for owner whose close sends one unit on channel.
 */
public final class ScopeCloser implements o0.g_2 {
    public final Channel channel;
    public final HostEnvironment owner;

    public ScopeCloser(HostEnvironment owner) {
        this.owner = owner;
        this.channel = ChannelKt.Channel$default(0, null, null, 7, null);
    }

    @Override
    public final void close() {
        this.channel.r(Unit.INSTANCE);
    }
}
