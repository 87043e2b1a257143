package app.spay;

import android.content.Context;

import app.device.CellInfoCollector;
import device.DeviceInfoCollector;
import app.device.ProviderFactory;
import app.ui.util.StringResolver;
import dagger.internal.Factory;

public final class ContextProvider implements Factory {
    public final Factory contextSource;
    public final int kind;

    public ContextProvider(ProviderFactory providerFactory, int i) {
        this.kind = i;
        this.contextSource = providerFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context ctx = (Context) this.contextSource.get();
                ctx.getClass();
                return new DeviceInfoCollector(ctx, 3);
            case 1:
                Context ctx3 = (Context) this.contextSource.get();
                ctx3.getClass();
                return new AppTokenProvider(ctx3);
            case 2:
                Context ctx2 = (Context) this.contextSource.get();
                ctx2.getClass();
                return new StringResolver(ctx2);
            default:
                Context ctx1 = (Context) this.contextSource.get();
                ctx1.getClass();
                return new CellInfoCollector(ctx1, '\u0000');
        }
    }
}
