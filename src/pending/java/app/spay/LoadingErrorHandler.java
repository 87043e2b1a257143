/*
 * LoyaltyStatusViewModel that sends an error-view-appeared status on an ErrorViewEvent and passes
 * every other event to the parent handler.
 */
package app.spay;

public final class LoadingErrorHandler extends LoyaltyStatusViewModel {
    public LoadingErrorHandler(BaseViewModelScope viewModelScope, SessionStore sessionStore, CardSelectionRouter router) {
        super(viewModelScope, sessionStore, router);
    }

    @Override
    public final void handleEvent(FeatureFlags event) {
        if (event instanceof ErrorViewEvent) {
            LoyaltyStatusViewModel.sendStatusEvent(this, StatusEvent.LC_STATUS_ERROR_VIEW_APPEARED);
        } else {
            super.handleEvent(event);
        }
    }
}
