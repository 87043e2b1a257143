package ru.evtatia.sdk.kassa.payments.config;

import ru.evtatia.sdk.kassa.payments.model.Config;

/**
 * Источник конфигурации
 */
public interface ConfigProvider {

    /**
     * Метод для синхронного получения конфигурации
     */
    Config getConfig();

    /**
     * Метод для получения конфигурации через continuation
     */
    Object loadConfig(kotlin.coroutines.Continuation continuation);
}
