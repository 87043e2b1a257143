/*
 * Builds the card-list screen state from stored loaded content and turns UI events into metrics
 * and dispatched actions. The constructor fills a card-type flow from the helper list and a banner
 * flow from the first promo banner, and it remembers that banner's first button deeplink. onEvent
 * later publishes the link on the banner-click flow when the user chooses to issue a card. Each of
 * the three flows is exposed through a read-only StateFlow view.
 */
package app.spay;

import android.net.Uri;

import java.util.List;

import spay.sdk.api.SPayHelpers;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.CollectionsKt;

public final class CardsListViewModel extends BaseViewModel {

    public final PaymentScope actionsSink;
    public final StateFlow cardTypeStore;
    public final StateFlow bannerStore;
    public final MutableStateFlow bannerClickFlow;
    public final StateFlow bannerClickStore;
    /**
     * Null when there is no banner, no button or no deeplink. It is set only in the constructor
     * and read by onEvent.
     */
    public Uri bannerUri;

    public CardsListViewModel(BaseViewModelScope scope, SPayContract dataContract, SessionResetter sessionResetter,
            PaymentScope actionsSink, SdkMarker storage, CardsRepository cardsRepository) {
        super(scope, dataContract, actionsSink);
        this.actionsSink = actionsSink;
        // Assumes storage is an SdkMarkerImpl whose current state holds LoadedState content; any
        // other content type fails the cast below with ClassCastException.
        ScreenContent content = ((StorageState) ((SdkMarkerImpl) storage).store.state.getValue()).content;
        LoadedState loadedState = (LoadedState) content;
        MutableStateFlow cardTypeFlow = StateFlowKt.MutableStateFlow(null);
        this.cardTypeStore = FlowKt.asStateFlow(cardTypeFlow);
        MutableStateFlow bannerFlow = StateFlowKt.MutableStateFlow(null);
        this.bannerStore = FlowKt.asStateFlow(bannerFlow);
        this.bannerClickFlow = StateFlowKt.MutableStateFlow(null);
        this.bannerClickStore = FlowKt.asStateFlow(this.bannerClickFlow);
        // DEBIT_CARD is chosen only when the helpers contain SPayHelpers.DEBIT_CARD; otherwise the
        // value is ERROR.
        cardTypeFlow.m(null,
                tf.n_2.x1(((SPayContractImpl) cardsRepository.dataContract).helpers).contains(SPayHelpers.DEBIT_CARD)
                        ? CardErrorType.DEBIT_CARD
                        : CardErrorType.ERROR);
        // Only the first banner is used. A null or empty list leaves bannerUri null and the banner
        // flow at its initial null.
        List banners = loadedState.cardsSource.load();
        if (banners != null) {
            ListOfCardsResponseBody.PromoInfo.BannerData data =
                    (ListOfCardsResponseBody.PromoInfo.BannerData) CollectionsKt.firstOrNull(banners);
            if (data != null) {
                List<ListOfCardsResponseBody.PromoInfo.BannerData.Buttons> buttons = data.getButtons();
                ListOfCardsResponseBody.PromoInfo.BannerData.Buttons firstButton;
                String deeplink;
                // The assignment inside the condition takes the first button only when the list is
                // non-null and non-empty.
                if (buttons != null
                        && (firstButton = (ListOfCardsResponseBody.PromoInfo.BannerData.Buttons) CollectionsKt.firstOrNull(buttons))
                        != null) {
                    deeplink = firstButton.getDeeplink();
                } else {
                    deeplink = null;
                }

                // A first button with a deeplink gives a parsed Uri; a missing deeplink leaves
                // bannerUri null, although the banner data is still published.
                this.bannerUri = deeplink != null ? Uri.parse(deeplink) : null;
                bannerFlow.m(null, data);
            }
        }
    }

    public final void onEvent(UiEvent event) {
        // Events are matched with equals in a fixed order, and any event outside the four cases is
        // ignored.
        boolean isCancel = event.equals(CardListEvents.CANCEL);
        NoOpEvent noOp = NoOpEvent.INSTANCE;
        PaymentScope actionsSink = this.actionsSink;
        BaseViewModelScope scope = this.scope;
        if (isCancel) {
            scope.track(new MetricEvent(MetricAction.TOUCH_CANCEL, 13, 2, null, null, null, null, 120));
            ((PaymentReducer) actionsSink).dispatch(noOp);
            return;
        }
        if (event.equals(CardListEvents.ISSUE_CARD)) {
            // The Event may wrap a null Uri when no banner link was found, so consumers of
            // bannerClickStore must handle that case.
            Event bannerClick = new Event(this.bannerUri);
            MutableStateFlow bannerClickFlow = this.bannerClickFlow;
            bannerClickFlow.m(null, bannerClick);
            scope.track(new MetricEvent(MetricAction.TOUCH_ISSUE_CARD, 13, 2, null, null, null, null, 120));
            ((PaymentReducer) actionsSink).dispatch(noOp);
            return;
        }
        // Appearance and disappearance events are only tracked; unlike cancel and issue-card, they
        // dispatch nothing.
        if (event.equals(CardListEvents.NO_ACTIVE_CARDS_APPEARED)) {
            scope.track(new MetricEvent(MetricAction.LC_NO_ACTIVE_CARDS_VIEW_APPEARED, 13, 13, null, null, null, null, 120));
            return;
        }
        if (event.equals(CardListEvents.NO_ACTIVE_CARDS_DISAPPEARED)) {
            scope.track(new MetricEvent(MetricAction.LC_NO_ACTIVE_CARDS_VIEW_DISAPPEARED, 13, 14, null, null, null, null, 120));
        }
    }
}
