/*
 * A suspend lambda with three behaviors selected by kind, each carrying a long value and a source
 * object. Kind 0 applies the value to the nested scroll dispatcher's scroller. Kind 1 stores a new
 * TimeMark in a holder. Kind 2 passes the value to a sender and logs any failure under two strings
 * rebuilt from byte tables. create builds a fresh instance for each call, and invoke runs that
 * instance's body at once with Unit.
 */
package app.actions;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.arrays.ViewBindings;
import app.charsets.CharsetHolder;
import app.codec.CharCodec;
import app.collections.CollectionsKt;
import app.continuation.Continuation;
import app.core.Failure2;
import app.core.ResultKt;
import app.core.ResultUtils;
import app.core.Unit;
import app.coroutines.ContinuationBase;
import app.functions.SuspendFunction2;
import app.tasks.CoroutineScope;
import app.timing.TimeMark;
import app.ui2.ResourceHolder;
import ru.fp.sdk.corext.CardDelegate;
import ru.fp.sdk.corext.LogUtils;

public final class PacketSendContinuation extends ContinuationBase implements SuspendFunction2 {
    /**
     * Fixed by whichever constructor is used; invokeSuspend, create and invoke all branch on it.
     */
    public final int kind;
    public final long value;
    /**
     * For kind 0 this is filled in by create from the invoke argument; for kinds 1 and 2 the
     * constructor sets it.
     */
    public Object source;

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        long j = this.value;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ResultKt.throwOnFailure(obj);
                ScrollerState scrollerState = ((NestedScrollDispatcher) this.source).scroller;
                // Reads pendingFling when the body runs, not when the continuation was created.
                scrollerState.updateScroll(scrollerState.pendingFling, j, 1);
                return unit;
            case 1:
                ResourceHolder resourceHolder = (ResourceHolder) this.source;
                ResultKt.throwOnFailure(obj);
                TimeMark timeMark = (TimeMark) resourceHolder.getValue();
                // Any previous mark is cleared before the new one is stored, so the holder sees
                // null and then the new TimeMark.
                if (timeMark != null) {
                    resourceHolder.setValue(null);
                }
                resourceHolder.setValue(new TimeMark(j));
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                Object result;
                // CancellationException is rethrown so cancellation propagates; any other
                // throwable becomes a Failure2 result instead of escaping.
                try {
                    ((CardDelegate) this.source).sender.onPacketReadyToSend(j);
                    result = unit;
                } catch (CancellationException e) {
                    throw e;
                } catch (Throwable th) {
                    result = new Failure2(th);
                }
                byte[] bArr = {83, 113, -114, -75, 5, 101, -99, 3, -15, 115, 117, 69, -104, 115, -101, 112, -107, 105,
                        44, 72, -34, 123, 111, -25, 29, 110, -88, -60, 76, -111, -6, 105, -104, 1, -54, 89, 115,
                        100, 71, -2, 116, 113, 87, -87, 101, 84, 15, -54, 110, 113, -72, -115, 75, 101, -95, 68,
                        -17, 114, 1, 35, 103, 72, -80, 19, 101, 115, 92, 108, 86, -34, 112, -86, -17, -104, 101, -8,
                        53, -49, 29, 114, -73, 117, 23};
                // Step list for the first table; once it is used up, later passes add no extra
                // skip.
                List listAsList = ViewBindings.asList(new Integer[]{4, 3, 3, 3, 4, 2, 2, 2, 4, 3, 3, 3, 4, 3, 3, 2, 2, 2, 3, 4, 3});
                ArrayList arrayList = new ArrayList();
                int i2 = 0;
                int i3 = 0;
                int i4 = 0;
                // Each pass keeps one byte, then skips ahead by the next step from the list.
                while (i3 < 83) {
                    i3 = CharCodec.appendByte(bArr[i3], arrayList, i3, 1);
                    if (i4 < listAsList.size()) {
                        i3 += ((Number) listAsList.get(i4)).intValue();
                        i4++;
                    }
                }
                byte[] byteArray = CollectionsKt.toByteArray(arrayList);
                // Both strings are built with the shared charset from CharsetHolder.
                Charset charset = CharsetHolder.charset;
                String str = new String(byteArray, charset);
                byte[] bArr2 = {69, -62, 57, 70, 120, 95, 1, 99, -87, -82, -89, 101, -98, -51, -16, -6, 112, 95, -38,
                        -109, 116, -3, 35, 105, -77, 105, -126, -20, 111, 76, 87, 14, 110, 5, 105, 121, -53, 32,
                        -22, 38, 105, 22, 15, 66, 122, 110, -99, -64, -126, 21, 32, -119, -123, 83, 50, 89, -90,
                        101, -95, -49, 115, 119, -108, 115, 3, -49, -28, -89, 105, 31, -113, 111, -3, 53, 94, 81,
                        110, -34, -74, 76, -58, -81, -46, 104, 105, -64, 103, -25, 10, 115, 108, 73, -66, -95, 116,
                        -106, -86, -69, 101, 64, 19, -69, 110, 75, -98, 104, -37, 101, 36, -43, 17, 114, -118, 111,
                        -45};
                List listAsList2 = ViewBindings.asList(new Integer[]{3, 2, 3, 4, 3, 4, 2, 3, 4, 2, 4, 4, 2, 3, 2, 2, 4, 2, 4, 2, 4, 4, 4, 3, 3, 4, 3, 3});
                ArrayList arrayList2 = new ArrayList();
                int i5 = 0;
                // Same keep-one-then-skip walk over the second table, bounded by 115, with its own
                // step list and counter.
                while (i2 < 115) {
                    i2 = CharCodec.appendByte(bArr2[i2], arrayList2, i2, 1);
                    if (i5 < listAsList2.size()) {
                        i2 += ((Number) listAsList2.get(i5)).intValue();
                        i5++;
                    }
                }
                String str2 = new String(CollectionsKt.toByteArray(arrayList2), charset);
                // Logging happens only when the send threw; a successful send leaves result as
                // Unit, and nothing is logged.
                Throwable failure = ResultUtils.exceptionOrNull(result);
                if (failure != null) {
                    LogUtils.log(str, str2, failure, false);
                }
                return unit;
        }
    }

    /**
     * The kind 0 constructor leaves source unset; create assigns it afterwards.
     */
    public PacketSendContinuation(long j, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                PacketSendContinuation packetSendContinuation = new PacketSendContinuation(this.value, continuation);
                packetSendContinuation.source = obj;
                return packetSendContinuation;
            case 1:
                return new PacketSendContinuation((ResourceHolder) this.source, this.value, continuation);
            default:
                return new PacketSendContinuation(continuation, (CardDelegate) this.source, this.value);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Each invoke builds a new instance, runs its body directly with Unit, and returns
                // Unit whatever the body returns.
                PacketSendContinuation packetSendContinuation = (PacketSendContinuation) create((NestedScrollDispatcher) obj, (Continuation) obj2);
                packetSendContinuation.invokeSuspend(unit);
                return unit;
            case 1:
                PacketSendContinuation packetSendContinuation2 = (PacketSendContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                packetSendContinuation2.invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                // Kind 2 skips create but builds the same instance create would, and the scope
                // argument is not passed on.
                PacketSendContinuation packetSendContinuation3 = new PacketSendContinuation((Continuation) obj2, (CardDelegate) this.source, this.value);
                packetSendContinuation3.invokeSuspend(unit);
                return unit;
        }
    }

    public PacketSendContinuation(ResourceHolder resourceHolder, long j, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.source = resourceHolder;
        this.value = j;
    }

    public PacketSendContinuation(Continuation continuation, CardDelegate cardDelegate, long j) {
        super(2, continuation);
        this.kind = 2;
        this.source = cardDelegate;
        this.value = j;
    }
}
