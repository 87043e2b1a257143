/*
 * Deferred supplier that, when invoked, hands an executor, a controller argument and a provider
 * exception to one of two static helpers. It returns whatever that helper yields. An integer kind
 * set at construction picks the helper: 0 uses the shared response utilities and any other value
 * uses the restore-credential controller. It works like the runnable variant but also carries the
 * executor and passes a result back to the caller.
 */
package app.credentials.callbacks;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import java.util.concurrent.Executor;

import credentialapi.ConstructorContentKt;
import credentialapi.ProviderException;

import kotlin.jvm.functions.Function0;

public final class ResultSupplier implements Function0 {
    public final int kind;
    public final ConstructorContentKt controllerArg;
    public final ProviderException responseArg;
    public final Executor executor;

    /**
     * All four values are stored without null checks, and the executor is forwarded unchanged to
     * whichever helper runs.
     */
    public ResultSupplier(Executor executor, ConstructorContentKt controller, ProviderException response, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.controllerArg = controller;
        this.responseArg = response;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ConstructorContentKt controller = this.controllerArg;
                ProviderException response = this.responseArg;
                ResponseUtils.Companion companion = (ResponseUtils.Companion) null;
                Object result = companion.$r8$lambda$YP4ZQ9JLCp3HyecrcwWw0iX1oz8(executor, controller, response);
                return result;
            }
            default:
                ConstructorContentKt controller2 = this.controllerArg;
                ProviderException response2 = this.responseArg;
                Object result2 = CredentialProviderGetRestoreCredentialController.$r8$lambda$Z3gW9g50p9XEOKgE52qomU0ozMw(executor, controller2, response2);
                return result2;
        }
    }
}
