/*
 * Dagger factory that builds one of seven context-based objects, chosen by the variant number
 * fixed at construction. Every case reads the same Context from the ProviderFactory's source
 * field. Cases 0, 1, 2, 3 and 5 construct a new object on each get call. Case 4 returns whatever
 * AppMetrica.getReporter gives for the application context.
 */
package app.spay;

import android.content.Context;

import bindings.ViewBindings;

import dagger.internal.Factory;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.IReporter;

import app.device.ProviderFactory;

import ru.evtatia.sdk.yooprofiler.YooProfiler;
import ru.evtatia.sdk.yooprofiler.YooProfilerHelper;

import app.ui.util.StringResolver;

public final class ContextServiceFactory implements Factory {
    public final ProviderFactory contextHolder;
    public final int variant;

    public ContextServiceFactory(ProviderFactory providerFactory, int i) {
        this.variant = i;
        this.contextHolder = providerFactory;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // source is untyped and is cast to Context, so it must hold a Context. The
                // getClass call rejects null before construction.
                Context context = (Context) this.contextHolder.source;
                context.getClass();
                return new SessionStore(context);
            case 1:
                Context ctxt = (Context) this.contextHolder.source;
                ctxt.getClass();
                return new EncryptedPrefsStorage(ctxt);
            case 2:
                Context context2 = (Context) this.contextHolder.source;
                return new StringResolver(context2);
            case 3:
                Context context3 = (Context) this.contextHolder.source;
                context3.getClass();
                return new SpaySdkPreferences(context3);
            case 4:
                Context context4 = (Context) this.contextHolder.source;
                context4.getClass();
                // Passes the application context rather than the given one, so the reporter is
                // tied to the app's lifetime instead of a shorter-lived context.
                IReporter reporter = AppMetrica.getReporter(context4.getApplicationContext(), "YOUR_APPMETRICA_API_KEY");
                reporter.getClass();
                return reporter;
            case 5:
                Context context5 = (Context) this.contextHolder.source;
                context5.getClass();
                return new ru.evtatia.sdk.kassa.payments.errorFormatter.a_2(context5);
            // Any variant above 5, or a negative one, lands here. The profiler is created,
            // registered with ViewBindings, and then returned.
            default:
                Context context6 = (Context) this.contextHolder.source;
                context6.getClass();
                YooProfiler profiler = YooProfilerHelper.INSTANCE.create(context6);
                ViewBindings.register(profiler);
                return profiler;
        }
    }
}
