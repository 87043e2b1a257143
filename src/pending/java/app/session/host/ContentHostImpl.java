package app.session.host;

import app.callbacks.k1_2;
import app.callbacks.m1_2;

import app.coroutines.k_2;

import app.tasks.d0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ContentHostImpl implements ContentHost {
    public final k1.c_2 source;
    public final MutableState state;

    public final m1_2 mutex;

    public ContentHostImpl(k1.c_2 source) {
        this.source = source;
        this.mutex = new m1_2();
        this.state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(null, null, 2, null);
    }

    @Override
    public final Object collectState(HostEnvironment owner, SuspendLambda $completion) {
        // A new closer is made for each call and handed, together with this host, to the k_2 work
        // run under mutex.
        ScopeCloser closer = new ScopeCloser(owner);
        k_2 constructor = new k_2(this, closer, null, 16);
        m1_2 mutex = this.mutex;
        mutex.getClass();
        Object result = d0_2.n(new k1_2(mutex, constructor, null), $completion);
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // Any outcome that is not COROUTINE_SUSPENDED is reported as unit.
        return Unit.INSTANCE;
    }

    public final void renderContent(kotlin.jvm.functions.Function0 content, Composer composer, int key) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(723898654);
        // For example, key 0 with changed(this) true gives 32, and 32&19 is 0, so the body runs. Key 2
        // with f false gives 18, which matches 18.
        int changedFlags = (composer2.changed(this) ? 32 : 16) | key;
        if (composer2.shouldExecute((changedFlags & 19) != 18, changedFlags & 1)) {
            ScopeCloser closer = (ScopeCloser) this.state.getValue();
            // While no closer is in state, nothing is drawn and a mode 0 redraw is registered
            // before returning.
            if (closer == null) {
                ScopeUpdateScope scopeUpdate = composer2.endRestartGroup();
                if (scopeUpdate != null) {
                    scopeUpdate.updateScope(new ContentRenderLambda(this, content, key, 0));
                }
                return;
            } else {
                HostEnvironment environment = closer.owner;
                Integer flags = 384;
                this.source.p(closer, environment, content, composer2, flags);
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ContentRenderLambda(this, content, key, 1));
        }
    }
}
