/*
 * Collects a Context and a Config through chained setters and turns them into a component. The
 * setters reject null at once, and build fails unless both values have been set, so config and
 * context must each be called before build. Each build creates a fresh module and component that
 * hold the same two values.
 */
package ru.evtatia.sdk.two_fa.di;

import android.content.Context;


import dagger.internal.Preconditions;

import java.util.Objects;

import ru.evtatia.sdk.two_fa.Config;

public final class TwoFaComponentBuilder implements TwoFaActivityComponent.Builder {

    public Context context;
    public Config config;

    @Override
    public final TwoFaActivityComponent build() {
        // both bound instances are required before building
        Preconditions.checkBuilderRequirement(context, Context.class);
        Preconditions.checkBuilderRequirement(config, Config.class);
        TwoFaModule module = new TwoFaModule();
        TwoFaActivityComponentImpl component = new TwoFaActivityComponentImpl();
        component.module = module;
        component.config = config;
        component.context = context;
        return component;
    }

    @Override
    public final TwoFaActivityComponent.Builder config(Config config) {
        Objects.requireNonNull(config);
        this.config = config;
        return this;
    }

    @Override
    public final TwoFaActivityComponent.Builder context(Context context) {
        Objects.requireNonNull(context);
        this.context = context;
        return this;
    }
}
