/*
 * Sets up the SberPay SDK once per process. initialize builds a fixed SPaySdkInitConfig on the
 * production stage and hands it, with the application context, to the SDK singleton.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import android.app.Application;
import android.content.Context;

import spay.sdk.SPaySdkApp;
import spay.sdk.api.SPaySdkInitConfig;
import spay.sdk.api.SPayStage;

import ru.evtatia.sdk.auth.qrAuth.failure.impl.TransitionLambda;

public abstract class SberPaySdkInitializer {
    /**
     * Static flag shared by every call, so initialization happens at most once after it succeeds.
     */
    public static boolean initialized;

    /**
     * Initializes the SberPay SDK once.
     *
     * @param application - application
     */
    public static void initialize(Application application) {
        if (!SberPaySdkInitializer.initialized) {
            SPaySdkInitConfig sPaySdkInitConfig = new SPaySdkInitConfig(false, SPayStage.Prod, null,
                    false, true, false, false, new TransitionLambda(28), 76, null);
            SPaySdkApp companion = SPaySdkApp.Companion.getInstance();
            Context applicationContext = application.getApplicationContext();
            companion.initialize(applicationContext, sPaySdkInitConfig);
            // Set only after the SDK call returns, so if initialize throws, the next call tries
            // again.
            SberPaySdkInitializer.initialized = true;
        }
    }
}
