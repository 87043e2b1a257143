/*
 * Binds two list-row layouts into one holder type. bindCardItem looks up a card row's logo,
 * more-cards icon, description and title by id. bindWalletItem looks up a wallet row's matching
 * children, and both fill the same five fields plus a mode number. Each factory checks its
 * children in a fixed order and records the id it is about to look up. On the first missing child
 * it logs that id's resource name and returns null instead of a binding. getRoot returns the root
 * layout whatever the mode.
 */
package app.spay;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.obtavia.R;

import spay.sdk.view.CardLogoCompositeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    /**
     * 0 when built by bindCardItem and 1 when built by bindWalletItem.
     */
    public final int mode;

    public final ConstraintLayout root;
    public final CardLogoCompositeView cardLogoView;
    public final AppCompatImageView moreCardsIcon;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView titleView;

    public CardItemBinding(final AppCompatImageView moreCardsIcon, final AppCompatTextView descriptionView, final AppCompatTextView titleView, final ConstraintLayout root, final CardLogoCompositeView cardLogoView, final int mode) {
        this.mode = mode;
        this.root = root;
        this.cardLogoView = cardLogoView;
        this.moreCardsIcon = moreCardsIcon;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    /**
     * Takes the card row's root view itself, which is cast to ConstraintLayout only after the logo
     * lookup succeeds; callers must handle a null result.
     */
    public static CardItemBinding bindCardItem(final View view) {
        // Holds the id being looked up, so the log after the nested checks names the first absent
        // child; each step overwrites it before its own lookup.
        int missingId = R.id.spay_silsc_card_logo_cv;
        final CardLogoCompositeView cardLogoCompositeView = (CardLogoCompositeView) ViewBindings.findChildViewById(view, R.id.spay_silsc_card_logo_cv);
        if (cardLogoCompositeView != null) {
            final ConstraintLayout constraintLayout = (ConstraintLayout) view;
            missingId = R.id.spay_silsc_iv_more_cards;
            final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.spay_silsc_iv_more_cards);
            if (appCompatImageView != null) {
                missingId = R.id.spay_silsc_tv_card_description;
                final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.spay_silsc_tv_card_description);
                if (appCompatTextView != null) {
                    missingId = R.id.spay_silsc_tv_card_title;
                    final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.spay_silsc_tv_card_title);
                    if (appCompatTextView2 != null) {
                        return new CardItemBinding(appCompatImageView, appCompatTextView, appCompatTextView2, constraintLayout, cardLogoCompositeView, 0);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded numeric
        // id into a readable name for the log.
        app.log.Logger.e("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Wallet rows map their children differently: the amount text fills descriptionView and the
     * card-info text fills titleView, so code that reads these fields sees the amount where a card
     * row has its description.
     */
    public static CardItemBinding bindWalletItem(final View view) {
        // Unlike bindCardItem, the cast comes before any lookup, so a root that is not a
        // ConstraintLayout throws ClassCastException here rather than logging.
        final ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int missingId = R.id.spay_silcw_compound_wallet_iv_more_cards;
        final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.spay_silcw_compound_wallet_iv_more_cards);
        if (appCompatImageView != null) {
            missingId = R.id.spay_silcw_tv_wallet_amount;
            final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.spay_silcw_tv_wallet_amount);
            if (appCompatTextView != null) {
                missingId = R.id.spay_silcw_tv_wallet_card_info;
                final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.spay_silcw_tv_wallet_card_info);
                if (appCompatTextView2 != null) {
                    missingId = R.id.spay_silcw_wallet_logo_cv;
                    final CardLogoCompositeView cardLogoCompositeView = (CardLogoCompositeView) ViewBindings.findChildViewById(view, R.id.spay_silcw_wallet_logo_cv);
                    if (cardLogoCompositeView != null) {
                        return new CardItemBinding(appCompatImageView, appCompatTextView, appCompatTextView2, constraintLayout, cardLogoCompositeView, 1);
                    }
                }
            }
        }
        app.log.Logger.e("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so the switch on mode never changes the result.
        switch (this.mode) {
            default:
                return this.root;
            case 0:
                return this.root;
        }
    }
}
