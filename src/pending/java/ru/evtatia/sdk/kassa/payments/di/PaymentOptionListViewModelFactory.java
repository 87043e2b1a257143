/*
 * Creates the payment option list view model by handing AppUtils.createAuthStore a store name and
 * two StateMachineFactory callbacks, kind 0 and kind 1, both pointing back at this factory. The
 * factory itself only collects dependencies, and those callbacks read its fields when they are
 * invoked.
 */
package ru.evtatia.sdk.kassa.payments.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import state.StateMachine;

import data.PaymentOptionsRepository;

import app.logging.AppUtils;

import delegate.DelegatingHandler;

import app.device2.DeviceHolder;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsFactory;
import ru.evtatia.sdk.kassa.payments.metrics.AnalyticsSender;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.ErrorResult;

public final class PaymentOptionListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final StateMachine stateMachine;
    /**
     * Holds the PaymentOptionsRepository argument, which the kind 1 callback passes on as a
     * dependency.
     */
    public final PaymentOptionsRepository store;
    public final PaymentParameters paymentParameters;
    public final MetricsFactory metricsFactory;
    public final AnalyticsSender analyticsSender;
    public final MetricsReporter metricsReporter;
    public final ru.evtatia.sdk.kassa.payments.logout.LogoutInteractor logoutStore;
    public final ru.evtatia.sdk.kassa.payments.config.ConfigProvider configProvider;
    public final DelegatingHandler delegatingHandler;
    /**
     * Holds the ErrorResult argument, which is passed into the kind 1 callback's dependencies.
     */
    public final ErrorResult optionListRepository;
    public final ru.evtatia.sdk.kassa.payments.di.module.ModuleComponent moduleComponent;
    public final DeviceHolder resourceProvider;

    /**
     * Eight arguments are null-checked through getClass and throw NullPointerException if null;
     * stateMachine, paymentOptionsRepository, deviceHolder and delegatingHandler are stored
     * without a check.
     */
    public PaymentOptionListViewModelFactory(StateMachine stateMachine, PaymentOptionsRepository paymentOptionsRepository, PaymentParameters paymentParameters, MetricsFactory metricsFactory, AnalyticsSender analyticsSender, MetricsReporter metricsReporter, ru.evtatia.sdk.kassa.payments.logout.LogoutInteractor logoutInteractor,
                                               ru.evtatia.sdk.kassa.payments.di.module.ModuleComponent moduleComponent, DeviceHolder deviceHolder, ErrorResult errorResult, DelegatingHandler delegatingHandler,
                                               ru.evtatia.sdk.kassa.payments.config.ConfigProvider configProvider) {
        paymentParameters.getClass();
        metricsFactory.getClass();
        analyticsSender.getClass();
        metricsReporter.getClass();
        logoutInteractor.getClass();
        moduleComponent.getClass();
        errorResult.getClass();
        configProvider.getClass();
        this.stateMachine = stateMachine;
        this.store = paymentOptionsRepository;
        this.paymentParameters = paymentParameters;
        this.metricsFactory = metricsFactory;
        this.analyticsSender = analyticsSender;
        this.metricsReporter = metricsReporter;
        this.logoutStore = logoutInteractor;
        this.moduleComponent = moduleComponent;
        this.resourceProvider = deviceHolder;
        this.optionListRepository = errorResult;
        this.delegatingHandler = delegatingHandler;
        this.configProvider = configProvider;
    }

    /**
     * The requested class is only null-checked; the result is always whatever createAuthStore
     * returns for the PaymentOptionList name, whichever class was asked for.
     */
    @Override
    public final ViewModel create(Class cls) {
        cls.getClass();
        return AppUtils.createAuthStore("PaymentOptionList", new StateMachineFactory(this, 0), new StateMachineFactory(this, 1));
    }
}
