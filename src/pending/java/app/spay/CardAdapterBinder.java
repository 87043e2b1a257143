/*
 * Adapter delegate for BankCard items. accepts selects BankCard instances. writeTo fills a
 * CardHolder from one card: background, status image, title, description, logo, bonus badge and
 * click listener. convertToInt keys each item by the card's hashCode. The showDetails flag from
 * the constructor only feeds the bonus view.
 */
package app.spay;

import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import spay.sdk.view.CardLogoCompositeView;
import spay.sdk.view.SpayBonusCompositeView;
import androidx.viewbinding.ViewBinding;

public final class CardAdapterBinder extends BaseAdapter {

    public final androidx.fragment.app.s fragment;
    public final boolean showDetails;

    public CardAdapterBinder(boolean showDetails, androidx.fragment.app.s fragment) {
        super(CardSelectionItemInflater.inflater);
        this.showDetails = showDetails;
        this.fragment = fragment;
    }

    @Override
    public final boolean accepts(Object item) {
        // A null item throws NullPointerException here instead of returning false.
        item.getClass();
        return item instanceof BankCard;
    }

    @Override
    public final void writeTo(ViewBinding viewHolder, Object item) {
        CardHolder cardHolder = (CardHolder) viewHolder;
        BankCard bankCard = (BankCard) item;
        cardHolder.getClass();
        String name = bankCard.name;
        int formatResId = bankCard.numberResId;
        boolean precalculated = bankCard.precalculated;
        Integer cardsCount = bankCard.cardsCount;
        String number = bankCard.number;
        CardLogoCompositeView bankCardLogoCompositeView = cardHolder.logo;
        Context context = bankCardLogoCompositeView.getContext();
        CardView rootView = cardHolder.cardView;
        rootView.getClass();
        // The color resource is resolved with a null theme.
        rootView.setCardBackgroundColor(rootView.getResources().getColor(bankCard.backgroundColor, null));
        cardHolder.statusImage.setImageResource(bankCard.statusImage);
        TextView textView = cardHolder.titleView;
        UiText title = bankCard.title;
        context.getClass();
        textView.setText(PaymentUtils.resolveText(title, context));

        String text;
        Integer pluralsResId = bankCard.pluralsResId;
        // precalculated drops the name argument, so the format gets (number[, plural]) instead of
        // (name, number[, plural]); e.g. pluralsResId set, cardsCount 3 and precalculated false
        // give getString(formatResId, name, number, quantity text for 3).
        if (pluralsResId != null) {
            // A null cardsCount counts as 0, both for choosing the plural form and for the number
            // inserted into it.
            String quantityString = context.getResources().getQuantityString(pluralsResId.intValue(), (cardsCount != null ? cardsCount.intValue() : 0), Integer.valueOf(cardsCount != null ? cardsCount.intValue() : 0));
            text = precalculated ? context.getString(formatResId, number, quantityString) : context.getString(formatResId, name, number, quantityString);
        } else {
            text = precalculated ? context.getString(formatResId, number) : context.getString(formatResId, name, number);
        }

        cardHolder.descriptionView.setText(text);
        bankCardLogoCompositeView.setCardLogo(bankCard.cardLogo);
        SpayBonusCompositeView spayBonusCompositeView = cardHolder.bonusView;
        Integer bonuses = bankCard.precalculatedBonuses;
        // A null precalculatedBonuses shows as 0.
        spayBonusCompositeView.setBonuses(bonuses != null ? bonuses.intValue() : 0, this.showDetails);
        cardHolder.actionView.setClickable(true);
        cardHolder.actionView.setFocusable(true);
        cardHolder.actionView.setOnClickListener(new bn.v_2(10, this, bankCard));
    }

    @Override
    public final Integer convertToInt(Object obj) {
        // Equal cards yield equal keys, since equal objects share a hashCode.
        return Integer.valueOf(((BankCard) obj).hashCode());
    }
}
