/*
 * FlowCollector that renders one BnplFragment screen element per instance, chosen by caseIndex: 0
 * the amount text, 1 the commission message, 2 the header, 3 the terms with clickable links, 4 the
 * submit button's enabled state, 5 the list adapter, and any other value the checkbox. Every case
 * that touches views reads the fragment's binding and throws ViewBindingNotReadyException when it
 * is null, so collection must stop before the binding is cleared. emit never suspends and returns
 * Unit.
 */
package app.spay;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import ru.obtavia.R;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.ButtonBnpl;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class BnplCollector implements FlowCollector {

    public final BnplFragment fragment;
    public final int caseIndex;

    public BnplCollector(BnplFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Shared empty-string fallback for a missing currency in case 0 and a missing header in
        // case 2.
        String str = "";
        Unit unit = Unit.INSTANCE;
        BnplFragment bnplFragment = this.fragment;
        ViewBinding viewBindingHolder = bnplFragment.binding;
        switch (this.caseIndex) {
            case 0:
                Amount amount = (Amount) obj;
                if (viewBindingHolder == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                AppCompatTextView appCompatTextView = ((BnplBinding) viewBindingHolder).amountView;
                long value = amount.value;
                String str2 = amount.currency;
                // With a null currency the pattern still gets two arguments, the second one empty.
                if (str2 != null) {
                    str = str2;
                }
                appCompatTextView.setText(appCompatTextView.getContext().getString(R.string.spay_currency_pattern, PaymentUtils.formatAmount(value), str));
                break;
            case 1:
                int intValue = ((Number) obj).intValue();
                // A zero commission leaves the view as the layout set it; otherwise the message
                // gets intValue / 100 with integer division, so 250 shows as 2 and 99 as 0.
                if (intValue != 0) {
                    if (viewBindingHolder == null) {
                        throw ViewBindingNotReadyException.INSTANCE;
                    }
                    AppCompatTextView appCompatTextView2 = ((BnplBinding) viewBindingHolder).commissionView;
                    // 0 is View.VISIBLE.
                    appCompatTextView2.setVisibility(0);
                    appCompatTextView2.setText(PaymentUtils.resolveText(new ResourceMessage(R.string.spay_bnpl_commission_message, ArraysKt.asList(new Object[]{intValue / 100})), bnplFragment.requireContext()));
                }
                break;
            case 2:
                PaymentPlanBnplResponseBody paymentPlanBnplResponseBody = (PaymentPlanBnplResponseBody) obj;
                if (viewBindingHolder == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                TextView textView = ((BnplBinding) viewBindingHolder).headerView;
                ButtonBnpl buttonBnpl = paymentPlanBnplResponseBody.getButtonBnpl();
                String header;
                // The header is empty when the response has no ButtonBnpl or that button has no
                // header.
                if (buttonBnpl != null && (header = buttonBnpl.getHeader()) != null) {
                    str = header;
                }
                textView.setText(str);
                break;
            case 3:
                ParsedStringData parsedStringData = (ParsedStringData) obj;
                String str3 = parsedStringData.resultString;
                // links and substringIndexes are read in parallel: the link at position i covers
                // substringIndexes[i], so fewer indexes than links throws
                // IndexOutOfBoundsException.
                List list = parsedStringData.substringIndexes;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str3);
                Iterator it = parsedStringData.links.iterator();
                int i = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int i2 = i + 1;
                    // i goes negative only if the counter overflows int, which throwIndexOverflow
                    // reports by throwing.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String str4 = (String) next;
                    // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE; each LinkSpan receives the fragment,
                    // the link's position and its link string.
                    spannableStringBuilder.setSpan(new LinkSpan(bnplFragment, i, str4, 0), ((SubstringIndexes) list.get(i)).start, ((SubstringIndexes) list.get(i)).end, 34);
                    i = i2;
                }
                // In this case the binding check follows the span building, so a null binding
                // throws only after the spans are made.
                if (viewBindingHolder == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                TextView textView2 = ((BnplBinding) viewBindingHolder).termsView;
                // Without LinkMovementMethod the spans would not react to taps; SPANNABLE keeps
                // them attached to the text.
                textView2.setMovementMethod(LinkMovementMethod.getInstance());
                textView2.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                break;
            case 4:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (viewBindingHolder == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                ((BnplBinding) viewBindingHolder).submitButton.setEnabled(booleanValue);
                break;
            case 5:
                List list2 = (List) obj;
                // Each emission installs a new adapter and layout manager, replacing the previous
                // list rather than updating it.
                MixedItemsAdapter mixedItemsAdapter = new MixedItemsAdapter(list2);
                if (viewBindingHolder == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                RecyclerView recyclerView = ((BnplBinding) viewBindingHolder).recyclerView;
                recyclerView.setAdapter(mixedItemsAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                break;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                if (viewBindingHolder == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                ((BnplBinding) viewBindingHolder).checkBox.setChecked(booleanValue2);
                break;
        }
        return unit;
    }
}
