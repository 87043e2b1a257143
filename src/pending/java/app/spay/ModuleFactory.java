/*
 * Dagger factory that builds a new object on every get() call from the providers stored by its
 * constructor. Which constructor ran fixes the mode and what each of the nine shared provider
 * fields holds. In mode 0 the fields feed PaymentStore in its parameter order. In mode 1 they feed
 * m9.h_2, together with the payment method types and two texts built from string resources.
 * Because each get() calls every provider again, whether instances are shared depends only on
 * those providers.
 */
package app.spay;

import android.content.Context;

import ru.obtavia.R;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Provider with two modes, fixed by the constructor used. Mode 1 builds m9.h_2 and mode 0 builds a
 * PaymentStore.
 */
public final class ModuleFactory implements Factory {
  public final int mode;

  /**
   * Mode 1: source of the option list loader. Mode 0: source of the SdkMarker.
   */
  public final Provider paymentParamsProvider;

  /**
   * Mode 1: source of the payment repository. Mode 0: source of the PaymentScope.
   */
  public final Provider optionsProvider;

  /**
   * Mode 1: source of the payment info loader. Mode 0: source of the CardsRepository.
   */
  public final Provider sessionProvider;

  /**
   * Mode 1: source of the payment interactor. Mode 0: source of the SdkComponentHolder.
   */
  public final Provider repositoryProvider;

  /**
   * Mode 1: source of the payment handler. Mode 0: source of the RequestPair.
   */
  public final Provider configProvider;

  /**
   * Mode 1: source of the option list repository. Mode 0: source of the CheckoutStore.
   */
  public final javax.inject.Provider schemeProvider;

  /**
   * Mode 1: source of the config. Mode 0: source of the FeatureSettings.
   */
  public final javax.inject.Provider feeProvider;

  /**
   * Mode 1: source of the Context, cast to Factory in get(). Mode 0: source of the ViewFlags.
   */
  public final javax.inject.Provider contextProvider;

  /**
   * Mode 1: a bz.j3_2 whose field b holds the PaymentParameters. Mode 0: an AppStateHolder whose
   * get() yields the BaseViewModelScope.
   */
  public final Factory firstProvider;

  /**
   * Mode 1. Field names do not match the parameters stored in them; get() reads each field by the
   * role these assignments give it.
   */
  public ModuleFactory(final bz.j3_2 paymentParametersModule, final Provider paymentAuthTokenManagerProvider, final Provider paymentOptionsHandlerProvider, final Provider paymentResultMapperProvider, final Provider loadPaymentInfoRepositoryProvider, final Provider checkEnablingHandlerProvider, final Provider paymentOptionsRepositoryProvider, final Provider configProvider, final bz.j3_2 context) {
    this.mode = 1;
    this.firstProvider = paymentParametersModule;
    this.paymentParamsProvider = paymentAuthTokenManagerProvider;
    this.optionsProvider = paymentOptionsHandlerProvider;
    this.sessionProvider = paymentResultMapperProvider;
    this.repositoryProvider = loadPaymentInfoRepositoryProvider;
    this.configProvider = checkEnablingHandlerProvider;
    this.schemeProvider = paymentOptionsRepositoryProvider;
    this.feeProvider = configProvider;
    this.contextProvider = context;
  }

  /**
   * Mode 0. Each field feeds the PaymentStore argument in the same position as this parameter.
   */
  public ModuleFactory(final AppStateHolder storeFactory, final Provider checkoutStoreProvider, final Provider featureSettingsProvider, final Provider sdkMarkerProvider, final Provider paymentScopeProvider, final Provider viewFlagsProvider, final Provider cardsRepositoryProvider, final Provider componentHolderProvider, final Provider requestPairProvider) {
    this.mode = 0;
    this.firstProvider = storeFactory;
    this.schemeProvider = checkoutStoreProvider;
    this.feeProvider = featureSettingsProvider;
    this.paymentParamsProvider = sdkMarkerProvider;
    this.optionsProvider = paymentScopeProvider;
    this.contextProvider = viewFlagsProvider;
    this.sessionProvider = cardsRepositoryProvider;
    this.repositoryProvider = componentHolderProvider;
    this.configProvider = requestPairProvider;
  }

  /**
   * Nothing is cached here, so two calls return two distinct objects.
   */
  @Override
  public final Object get() {
    // The fields are copied into locals once, and both branches read only these locals.
    final int mode = this.mode;
    final javax.inject.Provider contextProvider = this.contextProvider;
    final javax.inject.Provider feeProvider = this.feeProvider;
    final javax.inject.Provider schemeProvider = this.schemeProvider;
    final javax.inject.Provider configProvider = this.configProvider;
    final javax.inject.Provider repositoryProvider = this.repositoryProvider;
    final javax.inject.Provider sessionProvider = this.sessionProvider;
    final javax.inject.Provider optionsProvider = this.optionsProvider;
    final javax.inject.Provider paymentParamsProvider = this.paymentParamsProvider;
    final Factory firstProvider = this.firstProvider;
    // The default branch serves mode 1, since only the two constructors set mode.
    switch (mode) {
      default: {
        // Payment parameters are read straight from field b of the module, not through a get()
        // call.
        final PaymentParameters paymentParameters = (PaymentParameters) ((bz.j3_2) firstProvider).b;
        // The providers are called in this fixed order, all before the null checks below, so every
        // dependency is resolved even if a later check fails.
        final ru.evtatia.sdk.kassa.payments.payment.loadOptionList.b_2 optionListLoader = (ru.evtatia.sdk.kassa.payments.payment.loadOptionList.b_2) paymentParamsProvider.get();
        final ru.evtatia.sdk.kassa.payments.payment.d_2 paymentRepository = (ru.evtatia.sdk.kassa.payments.payment.d_2) optionsProvider.get();
        final ru.evtatia.sdk.kassa.payments.payment.loadPaymentInfo.a_2 loadPaymentInfo = (ru.evtatia.sdk.kassa.payments.payment.loadPaymentInfo.a_2) sessionProvider.get();
        final ru.evtatia.sdk.kassa.payments.payment.b_2 paymentInteractor = (ru.evtatia.sdk.kassa.payments.payment.b_2) repositoryProvider.get();
        final ru.evtatia.sdk.kassa.payments.payment.c_2 paymentHandler = (ru.evtatia.sdk.kassa.payments.payment.c_2) configProvider.get();
        final ru.evtatia.sdk.kassa.payments.paymentOptionList.l0_2 optionListRepository = (ru.evtatia.sdk.kassa.payments.paymentOptionList.l0_2) schemeProvider.get();
        final ru.evtatia.sdk.kassa.payments.config.c_2 config = (ru.evtatia.sdk.kassa.payments.config.c_2) feeProvider.get();
        // contextProvider is declared as javax.inject.Provider but is cast to Factory here. In
        // mode 1 it must therefore be a Factory, or a ClassCastException is thrown.
        final Context context = (Context) ((Factory) contextProvider).get();
        // Each getClass() call throws NullPointerException if a provider returned null, before
        // anything is built.
        paymentParameters.getClass();
        optionListLoader.getClass();
        paymentRepository.getClass();
        loadPaymentInfo.getClass();
        paymentInteractor.getClass();
        paymentHandler.getClass();
        optionListRepository.getClass();
        config.getClass();
        context.getClass();
        // Both agent scheme texts share the second default part. Only the first part differs
        // between the plain and the with-fee variant.
        return new m9.h_2(paymentParameters.getPaymentMethodTypes(), optionListLoader, paymentRepository, loadPaymentInfo, paymentInteractor, paymentHandler, optionListRepository, config, s3.f_2.b(context.getString(R.string.ym_agent_scheme_default_part_1), context.getString(R.string.ym_agent_scheme_default_part_2)), s3.f_2.b(context.getString(R.string.ym_agent_scheme_default_with_fee_part_1), context.getString(R.string.ym_agent_scheme_default_part_2)));
      }
      // Mode 0 resolves each provider inline, in PaymentStore's parameter order. Unlike mode 1, it
      // makes no null checks of its own, so any null check is left to PaymentStore.
      case 0:
        return new PaymentStore((BaseViewModelScope) ((AppStateHolder) firstProvider).get(), (CheckoutStore) schemeProvider.get(), (FeatureSettings) feeProvider.get(), (SdkMarker) paymentParamsProvider.get(), (PaymentScope) optionsProvider.get(), (ViewFlags) contextProvider.get(), (CardsRepository) sessionProvider.get(), (SdkComponentHolder) repositoryProvider.get(), (RequestPair) configProvider.get());
    }
  }
}
