package app.scheme2;

import ru.evtatia.sdk.kassa.payments.di.module.i_2;

/**
 * Every instance is equal to every other. A constant hash code keeps this consistent with equals.
 */
public final class PaymentModuleFactory implements ModuleFactory {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PaymentModuleFactory;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CycleTiming create(ModuleContext moduleContext) {
        // Returns a new i_2 on each call and ignores the context.
        return new i_2();
    }
}
