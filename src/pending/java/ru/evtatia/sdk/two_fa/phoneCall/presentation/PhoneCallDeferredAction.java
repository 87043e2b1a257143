/*
 * A no-argument callback holding five untyped captured values whose meaning depends on kind. Kind
 * 0 casts them to context, config, interactor, session type and analytics logger and builds the
 * phone call view model from them. Any other kind casts the first to a CommentResultFragment and
 * the rest to three strings and a CommentMy, delivers them as a result and returns Unit.
 */
package ru.evtatia.sdk.two_fa.phoneCall.presentation;

import android.content.Context;

import comments.CommentResultFragment;

import kotlin.jvm.functions.Function0;

import app.models.CommentMy;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.domain.SessionType;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallAnalyticsLogger;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;

import kotlin.Unit;

// Shared function object; kind decides how the captured values are interpreted
public final class PhoneCallDeferredAction implements Function0 {
    public final int kind;
    public final Object context;
    public final Object config;
    public final Object interactor;
    public final Object sessionType;
    public final Object analyticsLogger;

    /**
     * Values must be passed in the order and types the chosen kind casts them to, or invoke throws
     * ClassCastException.
     */
    public PhoneCallDeferredAction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.context = obj;
        this.config = obj2;
        this.interactor = obj3;
        this.sessionType = obj4;
        this.analyticsLogger = obj5;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PhoneCallControllerKt.createViewModel((Context) this.context, (Config) this.config, (PhoneCallInteractor) this.interactor, (SessionType) this.sessionType, (PhoneCallAnalyticsLogger) this.analyticsLogger);
            default:
                ((CommentResultFragment) this.context).deliverResult((String) this.config, (String) this.interactor, (String) this.sessionType, (CommentMy) this.analyticsLogger);
                return Unit.INSTANCE;
        }
    }
}
