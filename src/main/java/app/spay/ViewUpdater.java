/*
 * Feeds three kinds of flow values into the BNPL parts order screen, chosen by section. Code 0
 * turns parsed text into spans over its links, code 1 fills the list with a new adapter, and any
 * other code shows the commission line. Each branch reads the screen's binding and throws
 * ViewBindingNotReadyException when it is null, so values must arrive only while the view exists.
 */
package app.spay;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import ru.obtavia.R;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ViewUpdater implements FlowCollector {

    public final int section;

    public final BnplPartsOrderFragment screen;

    public ViewUpdater(BnplPartsOrderFragment screen, int type) {
        this.section = type;
        this.screen = screen;
    }

    @Override
    public final Object emit(Object data, Continuation continuation) {
        int i = this.section;
        Object unit = Unit.INSTANCE;
        BnplPartsOrderFragment screen = this.screen;
        switch (i) {
            case 0:
                ParsedStringData parsedStringData = (ParsedStringData) data;
                String result = parsedStringData.resultString;
                List indexes = parsedStringData.substringIndexes;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
                // index pairs each link with the substring range at the same position, so indexes
                // must hold at least as many entries as links, or get throws
                // IndexOutOfBoundsException.
                int index = 0;
                for (Object linkText : parsedStringData.links) {
                    int nextIndex = index + 1;
                    // Can only be true after the counter wraps past Integer.MAX_VALUE.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String linkTx = (String) linkText;
                    LinkSpan span = new LinkSpan(screen, index, linkTx, 1);
                    int start = ((SubstringIndexes) indexes.get(index)).firstIndex;
                    int end = ((SubstringIndexes) indexes.get(index)).lastIndex;
                    // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE: text inserted before a link
                    // stays outside it, and text inserted at its end joins it. For example, a
                    // range of 4 to 9 covers characters 4 through 8.
                    spannableStringBuilder.setSpan(span, start, end, 34);
                    index = nextIndex;
                }
                ViewBinding viewBindingHolder = screen.binding;
                if (viewBindingHolder == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                TextView textView = ((BnplPartsOrderBinding) viewBindingHolder).linkText;
                // LinkMovementMethod passes taps on the text to any clickable spans in it.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                break;
            case 1:
                List items = (List) data;
                // A fresh adapter and layout manager are set on every emission, so the whole list
                // is replaced rather than updated in place.
                MixedItemsAdapter adapter = new MixedItemsAdapter(items);
                ViewBinding viewBindingHolder2 = screen.binding;
                if (viewBindingHolder2 == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                RecyclerView recyclerView = ((BnplPartsOrderBinding) viewBindingHolder2).recyclerView;
                recyclerView.setAdapter(adapter);
                Context context = recyclerView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                break;
            default:
                int commission = ((Number) data).intValue();
                // A commission of 0 leaves the commission line untouched, so it keeps whatever
                // visibility and text it had before.
                if (commission != 0) {
                    ViewBinding viewBindingHolder3 = screen.binding;
                    if (viewBindingHolder3 == null) {
                        throw ViewBindingNotReadyException.INSTANCE;
                    }
                    AppCompatTextView textView2 = ((BnplPartsOrderBinding) viewBindingHolder3).commissionText;
                    // 0 is View.VISIBLE.
                    textView2.setVisibility(0);
                    // Integer division drops the remainder, for example 12345 becomes 123 before
                    // it is placed in the message.
                    List args = ArraysKt.asList(new Object[]{Integer.valueOf(commission / 100)});
                    ResourceMessage message = new ResourceMessage(R.string.spay_bnpl_commission_message, args);
                    Context requireContext = screen.requireContext();
                    requireContext.getClass();
                    textView2.setText(PaymentUtils.resolveText(message, requireContext));
                }
                break;
        }
        return unit;
    }
}
