/*
 * Bundles four unrelated three-argument callbacks, selected by kind, each using two captured
 * objects plus the call's three arguments. Kind 0 feeds scroll deltas from a layout pass into a
 * lazily created channel, starting its consumer coroutine once. Kind 1 resolves a font for a text
 * style and sets a typeface span. Kind 2 writes a named argument into a request as a path segment
 * or as query values. Any other kind launches coroutines for the messages and returns a merged
 * state map.
 */
package app.actions;

import android.graphics.Typeface;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cache.CacheEntry;
import app.channels.ChannelSink;
import app.codec.CharCodec;
import app.collections.CollectionUtils;
import app.collections.CollectionsKt;
import app.collections.MapHelper;
import app.core.Unit;
import app.fonts.FontHolder;
import app.functions.TriFunction;
import app.geometry.PackedVelocity;
import app.logging.Logger;
import app.misc.FeatureFlags;
import app.navigation.Argument;
import app.navigation.PathArgument;
import app.params.ParameterType;
import app.pointer.UiState;
import app.scopes.ScopeHolder;
import app.serialization.PropertyDescriptor;
import app.spans.TypefaceSpan;
import app.spay.SuspendBody;
import app.tasks.CoroutineLauncher;
import app.tasks.CoroutineScope;
import app.text.TextStyle;
import app.textcontext.SpanContext;
import app.tracking.DataSession;
import app.typography.FontFamily;
import app.typography.FontResolver;
import app.typography.FontResult;
import app.typography.FontStyle;
import app.typography.FontSuccess;
import app.typography.FontSynthesis;
import app.typography.FontWeight;
import app.uiutil.DataConverter;
import app.uiutil.SqlExec;
import ru.fp.sdk.corext.UpdateNoticeCoroutine;
import ru.evtatia.sdk.march.d_2;
import ru.evtatia.sdk.march.e_2;
import ru.evtatia.sdk.march.f_2;

public final class LambdaFunction3 implements TriFunction {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value runs
     * the default branch.
     */
    public final int kind;

    /**
     * Always sets kind 3, so it runs the default branch; the third scope argument is not stored.
     */
    public LambdaFunction3(ScopeHolder scope, CoroutineScope outputScope, CoroutineScope extraScope) {
        this.kind = 3;
        this.first = scope;
        this.second = outputScope;
    }

    public LambdaFunction3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Captured values whose types depend on kind; invoke casts them separately in each branch.
     */
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                WorkInfoState workInfoState = (WorkInfoState) this.first;
                DataSession dataState = (DataSession) this.second;
                UiState lazyListMeasureResult = (UiState) obj;
                UiState currentFirstVisibleScrollOffset = (UiState) obj2;
                PackedVelocity animationScope = (PackedVelocity) obj3;
                // Clears the pending time first, whether or not a scroll follows.
                workInfoState.pendingTime = 0L;
                if ((Boolean) workInfoState.canScroll.invoke(lazyListMeasureResult)) {
                    if (!workInfoState.started) {
                        // The channel is created once with capacity Integer.MAX_VALUE and then
                        // reused; the started flag keeps the consumer coroutine from being
                        // launched a second time.
                        if (workInfoState.channel == null) {
                            workInfoState.channel = DataConverter.createChannel(Integer.MAX_VALUE, 6, null);
                        }
                        workInfoState.started = true;
                        CoroutineLauncher.launch(workInfoState.getScope(), null, null, new CaptureException(workInfoState, null), 3);
                    }
                    SqlExec.execute(dataState, lazyListMeasureResult, 0L);
                    long expectedDistance = currentFirstVisibleScrollOffset.offset;
                    long j = animationScope.value;
                    // Delta is the second argument's offset minus the third argument's value,
                    // computed with PackedVelocity.subtract rather than plain long subtraction.
                    long delta = PackedVelocity.subtract(expectedDistance, j);
                    ChannelSink channel = workInfoState.channel;
                    // The send happens only when a channel exists; otherwise the delta is dropped.
                    if (channel != null) {
                        channel.send(new ScrollEvent(delta));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Spannable toAnnotatedScopeForClickCallback = (Spannable) this.first;
                SpanContext context = (SpanContext) this.second;
                TextStyle spanStyle = (TextStyle) obj;
                int start = (Integer) obj2;
                int i3 = (Integer) obj3;
                FontFamily fontFamily = spanStyle.fontFamily;
                FontWeight fontWeight = spanStyle.fontWeight;
                // A missing weight falls back to FontWeight.DEFAULT, a missing style to 0 and a
                // missing synthesis to 65535.
                if (fontWeight == null) {
                    fontWeight = FontWeight.DEFAULT;
                }
                FontStyle fontStyle = spanStyle.fontStyle;
                int i4 = fontStyle != null ? fontStyle.value : 0;
                FontSynthesis fontSynthesis = spanStyle.fontSynthesis;
                int i5 = fontSynthesis != null ? fontSynthesis.value : 65535;
                FontHolder fontResolver = (FontHolder) context.font;
                FontResult result = ((FontResolver) fontResolver.resolver).resolve(fontFamily, fontWeight, i4, i5);
                // Results that are not loaded yet are chained in front of the previous cache entry.
                Object obj4 = result instanceof FontSuccess ? ((FontSuccess) result).value : (fontResolver.cached = new CacheEntry(result, fontResolver.cached)).value;
                // getClass() throws NullPointerException when the resolved value is null, so a
                // null typeface never reaches the span.
                obj4.getClass();
                // The span runs from start, inclusive, to the third argument, exclusive;
                // exclusive-exclusive flags keep text inserted at either edge unstyled.
                toAnnotatedScopeForClickCallback.setSpan(new TypefaceSpan((Typeface) obj4, 1), start, i3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return Unit.INSTANCE;
            }
            case 2: {
                Map items = (Map) this.first;
                FeatureFlags request = (FeatureFlags) this.second;
                int i6 = (Integer) obj;
                String str = (String) obj2;
                Argument argumentValue = (Argument) obj3;
                str.getClass();
                argumentValue.getClass();
                // The argument name must have an entry in the map; a missing name throws
                // NullPointerException at the following getClass() check.
                Object valuesObject = items.get(str);
                valuesObject.getClass();
                List<String> values = (List) valuesObject;
                // A PathArgument, or an index the descriptor marks as indexed, selects QUERY;
                // anything else selects PATH. Ordinal 1 appends every value as a query parameter,
                // ordinal 0 appends one path segment, and any other ordinal logs and returns null.
                int ordinal = (!(argumentValue instanceof PathArgument) && !((PropertyDescriptor) request.descriptor).getDescriptor().isIndexed(i6) ? ParameterType.PATH
                        : ParameterType.QUERY).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Logger.logUnexpected();
                        return null;
                    }
                    for (String value : values) {
                        request.appendQuery(str, value);
                    }
                } else {
                    // A path slot takes exactly one value, so an empty or multi-value list throws
                    // IllegalArgumentException.
                    if (values.size() != 1) {
                        String warn2 = com.google.android.gms.internal.measurement.a_2.p("Expected one value for argument ",
                                str, ", found ").append(values.size()).append("values instead.").toString().toString();
                        throw new IllegalArgumentException(warn2);
                    }
                    String single = (String) CollectionsKt.first(values);
                    // For example, path "items" with value "7" becomes "items/7".
                    request.path = ((String) request.path) + '/' + single;
                }
                return Unit.INSTANCE;
            }
            default: {
                ScopeHolder scope = (ScopeHolder) this.first;
                CoroutineScope outputMessages = (CoroutineScope) this.second;
                Map presentationModel = (Map) obj;
                List chanelMessages = (List) obj2;
                ChannelSink presenterChannel = (ChannelSink) obj3;
                presentationModel.getClass();
                chanelMessages.getClass();
                presenterChannel.getClass();
                // One coroutine is launched for the whole message list before any per-message
                // work.
                CoroutineLauncher.launch(scope, null, null, new UpdateNoticeCoroutine(chanelMessages, null, 8), 3);
                Iterable iterable = chanelMessages;
                ArrayList arrayList = new ArrayList();
                // Only d_2 messages get their own coroutine on the output scope, each built with
                // the presenter channel and that message.
                for (Object obj5 : iterable) {
                    if (obj5 instanceof d_2) {
                        arrayList.add(obj5);
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    CoroutineLauncher.launch(outputMessages, null, null, new SuspendBody(presenterChannel, (d_2) it.next(), null, 28), 3);
                }
                ArrayList arrayList2 = new ArrayList();
                Map merged;
                // Any element that is neither d_2 nor e_2 logs and makes the whole call return
                // null, even though the coroutines above are already launched.
                for (f_2 part : (Iterable<f_2>) iterable) {
                    if (!(part instanceof d_2) && !(part instanceof e_2)) {
                        Logger.logUnexpected();
                        merged = null;
                        return merged;
                    }
                }
                // Works on a copy, so the caller's presentation map is not modified.
                LinkedHashMap linkedHashMap = new LinkedHashMap(presentationModel);
                Collection keys = (Collection) linkedHashMap.keySet();
                keys.getClass();
                keys.removeAll(CollectionsKt.toSet(arrayList2));
                Map mergedStates = MapHelper.toMap(linkedHashMap);
                ArrayList flags = new ArrayList();
                for (Object obj6 : iterable) {
                }
                ArrayList entries = new ArrayList(CollectionUtils.collectionSizeOrDefault(flags, 10));
                Iterator id = flags.iterator();
                if (id.hasNext()) {
                    throw CharCodec.createNoSuchElement(id);
                }
                // With no remaining states, the result is built from the entries alone; otherwise
                // the entries are added to a fresh copy of the states.
                if (mergedStates.isEmpty()) {
                    merged = MapHelper.createMap(entries);
                } else {
                    LinkedHashMap mergedCopy = new LinkedHashMap(mergedStates);
                    MapHelper.putAllFrom(mergedCopy, entries);
                    merged = mergedCopy;
                }
                return merged;
            }
        }
    }
}
