/*
 * Builds the Compose content of the two-factor entry activity in two layers of one Function2. Kind
 * 1 applies Theme with the style from the activity's config and puts a kind 0 instance inside it
 * as a composable lambda. Kind 0 takes the four interactors from the activity component, plus the
 * config, the resource mapper and the global analytics logger, and passes them with two remembered
 * callbacks to TwoFaNavHost. The outer layer hands the same activity and component to the inner
 * one.
 */
package ru.evtatia.sdk.two_fa;

import callbacks.ActivityFinishFunction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.reflect.KFunction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;

import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.di.TwoFaActivityComponent;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;

import theme.ThemeKt;

public final class EntryPointContent implements Function2 {

    // 0: navigation host content, 1: themed root wrapping the navigation host
    public final int kind;
    public final EntryPointActivity activity;
    public final TwoFaActivityComponent component;

    /**
     * Argument order picks the kind: activity first gives the themed root (kind 1), component
     * first gives the nav host content (kind 0), so reversed arguments change what is rendered.
     */
    public EntryPointContent(EntryPointActivity activity, TwoFaActivityComponent component) {
        this.kind = 1;
        this.activity = activity;
        this.component = component;
    }

    public EntryPointContent(TwoFaActivityComponent component, EntryPointActivity activity) {
        this.kind = 0;
        this.component = component;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // obj2 is the change mask; when its low two bits equal 2 and the composer reports
                // it may skip, skipToGroupEnd bypasses the whole body instead of recomposing it.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    TwoFaActivityComponent twoFaActivityComponent = this.component;
                    // The interactors are read from the component on every composition that is not
                    // skipped; they are not remembered.
                    EntryPointInteractor entryPointInteractor = twoFaActivityComponent.getEntryPointInteractor();
                    SmsConfirmInteractor smsConfirmInteractor = twoFaActivityComponent.getSmsConfirmInteractor();
                    PhoneCallInteractor phoneCallInteractor = twoFaActivityComponent.getPhoneCallInteractor();
                    EmailConfirmInteractor emailConfirmInteractor = twoFaActivityComponent.getEmailConfirmInteractor();
                    EntryPointActivity entryPointActivity = this.activity;
                    Config config = entryPointActivity.getConfig();
                    ResourceMapper resourceMapper = entryPointActivity.resourceMapper;
                    AnalyticsLogger twoFaAnalyticsLogger$two_fa_release = EvtaTiaTwoFa.INSTANCE.getTwoFaAnalyticsLogger$two_fa_release();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Remember pattern: a kind 1 EntryPointCallback (set result, then finish) is
                    // created and stored only on first composition, when the slot is empty, or
                    // when the activity instance changed; otherwise the stored one is reused, so
                    // the callback keeps its identity.
                    composerImpl.startReplaceableGroup(-752924113);
                    boolean changedInstance = composerImpl.changedInstance(entryPointActivity);
                    Object nextSlot = composerImpl.nextSlot();
                    Object empty = Composer.Companion.getEmpty();
                    if (changedInstance || nextSlot == empty) {
                        nextSlot = new EntryPointCallback(entryPointActivity, 1);
                        composerImpl.updateValue(nextSlot);
                    }
                    Function0 function0 = (Function0) nextSlot;
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(-752919694);
                    boolean changedInstance2 = composerImpl.changedInstance(entryPointActivity);
                    Object nextSlot2 = composerImpl.nextSlot();
                    if (changedInstance2 || nextSlot2 == empty) {
                        // Same pattern for a function reference bound to the activity and naming
                        // its finish() method, cached in the next slot.
                        ActivityFinishFunction finishFunction = new ActivityFinishFunction(0, entryPointActivity, EntryPointActivity.class, "finish", "finish()V", 0, 12);
                        composerImpl.updateValue(finishFunction);
                        nextSlot2 = finishFunction;
                    }
                    KFunction finishReference = (KFunction) nextSlot2;
                    composerImpl.endReplaceableGroup();
                    // The replaceable groups above must run in this fixed order on every
                    // composition so that slot lookups line up; the result-then-finish callback
                    // and the finish reference, cast to Function0, are passed last.
                    TwoFaNavHostKt.TwoFaNavHost(entryPointInteractor, smsConfirmInteractor, phoneCallInteractor, emailConfirmInteractor, config, resourceMapper, twoFaAnalyticsLogger$two_fa_release, function0, (Function0) finishReference, composerImpl, 32768);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    // A fresh kind 0 instance is wrapped by composableLambda with a fixed key and
                    // tracking on, so the nav host is drawn as the Theme's content.
                    ThemeKt.Theme(this.activity.getConfig().getStyle(), ComposableLambdaKt.composableLambda(composer2, 1494534560, true, new EntryPointContent(this.component, this.activity)), composer2, 56);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
