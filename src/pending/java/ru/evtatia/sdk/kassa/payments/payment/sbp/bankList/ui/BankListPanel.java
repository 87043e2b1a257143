/*
 * Composes the bank list inside a box with constraints. The box's maximum width is turned into dp,
 * and a list builder keyed on that width and on the captured banks, index and click handler is
 * remembered. That builder is then handed to a lazy column.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui;

import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;

import kotlin.Unit;

import modifiers.EmptyModifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;

import widgets.DataConverter;

public final class BankListPanel implements Function3 {
    public final ArrayList banks;
    public final int bankIndex;
    public final Function1 onBankClick;

    public BankListPanel(final ArrayList banks, final int bankIndex, final Function1 onBankClick) {
        this.banks = banks;
        this.bankIndex = bankIndex;
        this.onBankClick = onBankClick;
    }

    @Override
    public final Object invoke(Object objParam1, Object composable, Object num) {
        BoxWithConstraintsScopeImpl scope = (BoxWithConstraintsScopeImpl) objParam1;
        Composer composer = (Composer) composable;
        // With caller flags 16 and an unchanged scope, 2 is added to give 18, and 18 & 0x13 is 18,
        // so the body may be skipped; a changed scope adds 4 instead, and 20 & 0x13 is 16, so it
        // composes.
        int intValue = ((Number) num).intValue();
        ComposerImpl skippingComposer;
        // skip when the scope is unchanged and the composer is skipping
        if ((((intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(scope) ? 4 : 2) : intValue) & 0x13) == 18
                && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Density density = scope.density;
            long constraints = scope.constraints;
            // An unbounded width becomes infinity; otherwise pixels are divided by the density, so
            // 1080 px at density 2.75 gives about 392.7 dp.
            float maxWidth = Constraints.hasBoundedWidth(constraints)
                    ? density.toDp(Constraints.getMaxWidth(constraints))
                    : Float.POSITIVE_INFINITY;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-1714001326);
            ArrayList banks = this.banks;
            boolean banksChanged = composerImpl.changedInstance(banks);
            int bankIndex = this.bankIndex;
            // Bitwise | rather than || makes every changed call run on each pass, so each input is
            // recorded in its slot even after an earlier one reported a change.
            boolean changed = banksChanged | composerImpl.changed(bankIndex) | composerImpl.changed(maxWidth);
            Function1 onBankClick = this.onBankClick;
            boolean anyChanged = changed | composerImpl.changed(onBankClick);
            Object obj = composerImpl.rememberedValue();
            if (anyChanged || obj == Composer.Companion.getEmpty()) {
                obj = new BankListItemsBuilder(banks, bankIndex, maxWidth, onBankClick);
                composerImpl.updateRememberedValue(obj);
            }
            Function1 function1 = (Function1) obj;
            composerImpl.endReplaceGroup();
            DataConverter.lazyColumn(EmptyModifier.INSTANCE, null, null, null, null, null, false, function1, composerImpl, 0, 254);
        }
        return Unit.INSTANCE;
    }
}
