/*
 * PaymentUtils state holding three collaborators fixed at construction; field names differ from
 * their types, since client holds the router and configProvider holds the view-model scope.
 */
package app.spay;

public final class ProcessingState extends PaymentUtils {
    public final ConfigProvider config;
    public final CardSelectionRouter client;
    public final BaseViewModelScope configProvider;

    public ProcessingState(ConfigProvider configProvider, CardSelectionActions cardSelectionActions, CardSelectionRouter cardSelectionRouter, BaseViewModelScope baseViewModelScope) {
        this.config = configProvider;
        this.client = cardSelectionRouter;
        this.configProvider = baseViewModelScope;
    }
}
