/*
 * Runnable that passes a stored controller argument and provider exception to one of two static
 * callbacks. An integer kind, fixed at construction, picks the callback. Each run makes exactly
 * one forwarding call and returns nothing, and both branches receive the same pair of arguments.
 */
package app.credentials.callbacks;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import credentialapi.ConstructorContentKt;
import credentialapi.ProviderException;

public final class RestoreTask implements Runnable {
    public final int kind;
    public final ConstructorContentKt controllerArg;
    public final ProviderException responseArg;

    /**
     * All three values are stored as given with no null checks, so a null argument reaches the
     * chosen callback unchanged.
     */
    public RestoreTask(ConstructorContentKt controller, ProviderException response, int kind) {
        this.kind = kind;
        this.controllerArg = controller;
        this.responseArg = response;
    }

    @Override
    public final void run() {
        // kind 0 reports through the shared response utilities, any other kind through the restore controller
        switch (this.kind) {
            case 0: {
                ConstructorContentKt controller = this.controllerArg;
                ProviderException response = this.responseArg;
                ResponseUtils.Companion companion = (ResponseUtils.Companion) null;
                companion.$r8$lambda$1W9AKfFmVOqptUyD__1gpYOiEGI(controller, response);
                return;
            }
            default:
                CredentialProviderGetRestoreCredentialController.$r8$lambda$AM0_r91zNK9J3atNxuPjVWW8vJ8(controllerArg, responseArg);
                return;
        }
    }
}
