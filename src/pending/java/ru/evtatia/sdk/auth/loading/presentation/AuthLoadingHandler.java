/*
 * Routes a ResultData to one of two AuthLoadingControllerKt handlers, passing along the activity,
 * navigator, store and context captured at construction. The two constructors differ only in
 * argument order, and that order alone sets kind, so it decides which handler runs.
 */
package ru.evtatia.sdk.auth.loading.presentation;

import android.app.Activity;
import android.content.Context;

import app.ui2.ResourceHolder;

import kotlin.jvm.functions.Function1;

import result.ResultData;

import ru.evtatia.sdk.march.Store;

public final class AuthLoadingHandler implements Function1 {
    // Selects the result handler used by invoke(): 0 for Sber ID, anything else for VK ID
    public final int kind;
    public final Activity activity;
    public final ResourceHolder navigator;
    public final Store store;
    public final Context context;

    public AuthLoadingHandler(Activity activity, ResourceHolder navigator, Store store, Context context) {
        this.kind = 0;
        this.activity = activity;
        this.navigator = navigator;
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0 takes the default branch, and as constructed kind is only ever 0
        // or 1.
        switch (this.kind) {
            case 0:
                ResultData sberIdResult = (ResultData) obj;
                return AuthLoadingControllerKt.onSberIdResult(this.activity, this.navigator, this.store, this.context, sberIdResult);
            default:
                ResultData vkIdResult = (ResultData) obj;
                return AuthLoadingControllerKt.onVkIdResult(this.activity, this.navigator, this.store, this.context, vkIdResult);
        }
    }

    /**
     * The context-first argument order selects kind 1, so switching to the activity-first
     * constructor silently switches handlers.
     */
    public AuthLoadingHandler(Context context, Activity activity, ResourceHolder navigator, Store store) {
        this.kind = 1;
        this.context = context;
        this.activity = activity;
        this.navigator = navigator;
        this.store = store;
    }
}
