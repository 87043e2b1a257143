/*
 * Fills a lazy list scope with one interval covering every bank in the captured list, each drawn
 * through BankListItemContent with the captured index, spacing and click handler.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui;

import composition.ComposableBlock;

import kotlin.jvm.functions.Function1;

import intervals.LazyItem;

import java.util.ArrayList;

import lambdas.ListLambda;

import kotlin.Unit;

import lazylist.LazyScope;
import app.dispatch2.TouchStateHolder;

public final class BankListItemsBuilder implements Function1 {
    public final ArrayList banks;
    public final int bankIndex;
    public final float itemSpacing;
    public final Function1 onBankClick;

    public BankListItemsBuilder(ArrayList banks, final int bankIndex, final float itemSpacing, Function1 onBankClick) {
        this.banks = banks;
        this.bankIndex = bankIndex;
        this.itemSpacing = itemSpacing;
        this.onBankClick = onBankClick;
    }

    @Override
    public final Object invoke(Object o) {
        LazyScope scope = (LazyScope) o;
        ArrayList banks2 = this.banks;
        // Size is read once here, so the interval holds as many items as the list had at this
        // call; an empty list gives zero items, while both lambdas below keep the list object
        // itself.
        int size = banks2.size();
        ListLambda contentType = new ListLambda(banks2, 5);
        BankListItemContent itemContent = new BankListItemContent(banks2, this.bankIndex, this.itemSpacing, this.onBankClick);
        ComposableBlock composableContent = new ComposableBlock(itemContent, -632812321, true);
        ((TouchStateHolder) scope).holder.addInterval(size, new LazyItem(null, contentType, composableContent, 12));
        return Unit.INSTANCE;
    }
}
