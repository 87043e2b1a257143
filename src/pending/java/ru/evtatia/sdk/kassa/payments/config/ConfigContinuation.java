/*
 * Continuation frame that re-enters ConfigProviderImpl.loadConfig on resume. invokeSuspend stores
 * the resumed value, flags the state and calls loadConfig again with itself. savedProvider is a
 * slot that invokeSuspend never reads or writes.
 */
package ru.evtatia.sdk.kassa.payments.config;

import kotlin.Result;

public final class ConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ConfigProviderImpl provider;
    public int state;
    public ConfigProviderImpl savedProvider;

    public ConfigContinuation(ConfigProviderImpl configProvider, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.provider = configProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object loadConfig;
        this.result = obj;
        // The sign bit marks a resume, and the lower bits keep the saved step.
        this.state |= Integer.MIN_VALUE;
        loadConfig = this.provider.loadConfig(this);
        // The suspended marker passes through unchanged, and any other result is wrapped in Result.
        return loadConfig == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? loadConfig : new Result<>(loadConfig);
    }
}
