/*
 * Dagger factory that builds one of ten objects from two providers, with the object picked by the
 * caseIndex fixed at construction. Every case except 0 fetches both dependencies, null-checks each
 * with getClass(), and passes them into the new object. Case 0 fetches both and discards them.
 * Each call to get fetches from both providers again.
 */
package app.device;

import android.content.Context;

import app.spay.me_2;
import app.spay.zb_2;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ServiceFactory implements dagger.internal.Factory {
    public final int caseIndex;
    public final dagger.internal.Provider firstProvider;
    public final dagger.internal.Provider secondProvider;

    public ServiceFactory(dagger.internal.Provider first, dagger.internal.Provider second, int caseIndex) {
        this.caseIndex = caseIndex;
        firstProvider = first;
        secondProvider = second;
    }

    @Override
    public final Object get() {
        // Cases 3 and 7 take the same two inputs, as do cases 5 and 6. caseIndex alone decides
        // which type comes out, so it must match the type the injection graph expects for this
        // slot.
        switch (caseIndex) {
            case 0: {
                // Both dependencies are resolved, but the instance is built without them.
                Context context = (Context) firstProvider.get();
                ModuleConfig moduleConfig = (ModuleConfig) secondProvider.get();
                return new ModuleService();
            }
            case 1: {
                zb_2 tokenRepository = (zb_2) firstProvider.get();
                npi.spay.o_2 urlResolver = (npi.spay.o_2) secondProvider.get();
                // Calling getClass() on a null reference throws NullPointerException, so a
                // provider that returns null fails here before the object is built.
                tokenRepository.getClass();
                urlResolver.getClass();
                return new npi.spay.g0_2(tokenRepository, urlResolver);
            }
            case 2: {
                final me_2 eventMarker = (me_2) firstProvider.get();
                npi.spay.d_2 logListener = (npi.spay.d_2) secondProvider.get();
                eventMarker.getClass();
                logListener.getClass();
                // At level BODY the interceptor logs request and response lines, headers and full
                // bodies of each call. The log output goes to a LogAdapter constructed with 24 and
                // both fetched dependencies.
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new j8.LogAdapter(24, eventMarker, logListener)).setLevel(HttpLoggingInterceptor.Level.BODY);
                fl.Utils.periodic(interceptor);
                return interceptor;
            }
            case 3: {
                ru.evtatia.sdk.kassa.payments.payment.unbindCard.a_2 unbindCardStore = (ru.evtatia.sdk.kassa.payments.payment.unbindCard.a_2) firstProvider.get();
                ru.evtatia.sdk.kassa.payments.payment.c_2 paymentContext = (ru.evtatia.sdk.kassa.payments.payment.c_2) secondProvider.get();
                unbindCardStore.getClass();
                paymentContext.getClass();
                return new app.device2.BoundFunction(24, unbindCardStore, paymentContext);
            }
            case 4: {
                ru.evtatia.sdk.kassa.payments.api.f_2 sbpWidgetApi = (ru.evtatia.sdk.kassa.payments.api.f_2) firstProvider.get();
                ru.evtatia.sdk.kassa.payments.api.d_2 paymentDetailsApi = (ru.evtatia.sdk.kassa.payments.api.d_2) secondProvider.get();
                sbpWidgetApi.getClass();
                paymentDetailsApi.getClass();
                return new ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.a_2(sbpWidgetApi, paymentDetailsApi);
            }
            case 5: {
                ru.evtatia.sdk.kassa.payments.secure.f_2 secureConfig = (ru.evtatia.sdk.kassa.payments.secure.f_2) firstProvider.get();
                ru.evtatia.sdk.kassa.payments.secure.a_2 secureStore = (ru.evtatia.sdk.kassa.payments.secure.a_2) secondProvider.get();
                secureConfig.getClass();
                secureStore.getClass();
                // The store and the config are each wrapped in an e_2 and an f_2 adapter. Their
                // second argument is 0 here and 1 in case 6, which otherwise builds from the same
                // inputs.
                return new ru.evtatia.sdk.kassa.payments.secure.d_2(2, new ru.evtatia.sdk.kassa.payments.di.module.e_2(secureStore, 0), new ru.evtatia.sdk.kassa.payments.di.module.f_2(secureConfig, 0));
            }
            case 6: {
                ru.evtatia.sdk.kassa.payments.secure.f_2 secureConfig = (ru.evtatia.sdk.kassa.payments.secure.f_2) firstProvider.get();
                ru.evtatia.sdk.kassa.payments.secure.a_2 secureStore = (ru.evtatia.sdk.kassa.payments.secure.a_2) secondProvider.get();
                secureConfig.getClass();
                secureStore.getClass();
                return new ru.evtatia.sdk.kassa.payments.secure.e_2(1, new ru.evtatia.sdk.kassa.payments.di.module.e_2(secureStore, 1), new ru.evtatia.sdk.kassa.payments.di.module.f_2(secureConfig, 1));
            }
            case 7: {
                ru.evtatia.sdk.kassa.payments.payment.unbindCard.a_2 unbindCardStore = (ru.evtatia.sdk.kassa.payments.payment.unbindCard.a_2) firstProvider.get();
                ru.evtatia.sdk.kassa.payments.payment.c_2 paymentContext = (ru.evtatia.sdk.kassa.payments.payment.c_2) secondProvider.get();
                unbindCardStore.getClass();
                paymentContext.getClass();
                // Takes the same inputs as case 3, but builds the d_2 type that case 8 then
                // receives from its second provider.
                return new ru.evtatia.sdk.kassa.payments.unbind.impl.d_2(unbindCardStore, paymentContext);
            }
            case 8: {
                ru.evtatia.sdk.kassa.payments.metrics.i_2 metricsReporter = (ru.evtatia.sdk.kassa.payments.metrics.i_2) firstProvider.get();
                ru.evtatia.sdk.kassa.payments.unbind.impl.d_2 unbindCardUseCase = (ru.evtatia.sdk.kassa.payments.unbind.impl.d_2) secondProvider.get();
                metricsReporter.getClass();
                unbindCardUseCase.getClass();
                // createAuthStore receives the "UNBIND_CARD" name, a g_2 built with 6, and an l_2
                // that combines the unbind use case with the metrics reporter.
                return app.logging.AppUtils.createAuthStore("UNBIND_CARD", new ru.evtatia.sdk.kassa.payments.metrics.g_2(6), new ru.evtatia.sdk.kassa.payments.contract.l_2(2, unbindCardUseCase, metricsReporter));
            }
            // Any caseIndex outside 0 to 8, including negative values, ends here.
            default: {
                ru.evtatia.sdk.kassa.payments.payment.b_2 paymentOptions = (ru.evtatia.sdk.kassa.payments.payment.b_2) firstProvider.get();
                ru.evtatia.sdk.kassa.payments.payment.a_2 paymentAction = (ru.evtatia.sdk.kassa.payments.payment.a_2) secondProvider.get();
                paymentOptions.getClass();
                paymentAction.getClass();
                return new ru.evtatia.sdk.kassa.payments.metrics.w_2(paymentOptions, paymentAction);
            }
        }
    }
}
