/*
 * Collects cell records for every active subscription, keeping only records whose radio type and
 * identity fields pass validation. It also bridges a clear-credential request into a suspending
 * call. collectCells picks a per-subscription source by SDK level and narrows the TelephonyManager
 * to that subscription. It then turns each CellInfo into a CellInfoRecord stamped with elapsed and
 * wall-clock time, and merges the results without duplicates. The context field is the only state:
 * it is the application context unless the char constructor or option 4 keeps the given one.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import ru.fp.sdk.corext.UpdateNoticeCoroutine;

public final class CellInfoCollector implements n5.h_2 {
    public final Context context;

    public CellInfoCollector(Context context, char unused) {
        this.context = context;
    }

    public CellInfoCollector(Context context, int opt) {
        // Option 3 and the default branch both store the application context rather than the
        // passed one.
        switch (opt) {
            case 3: {
                Context applicationContext = context.getApplicationContext();
                this.context = applicationContext;
                break;
            }
            case 4:
                // getClass() throws NullPointerException on a null context before anything is
                // stored.
                context.getClass();
                this.context = context;
                break;
            default: {
                Context applicationContext = context.getApplicationContext();
                this.context = applicationContext;
                break;
            }
        }
    }

    @Override
    public void a(final mm.d_2 callback) {
        n5.a_2 threadFactory = new n5.a_2("EmojiCompatInitializer");
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
        TimeUnit seconds = TimeUnit.SECONDS;
        // There is at most one worker thread, and it may exit after 15 idle seconds because
        // core-thread timeout is allowed.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, seconds, workQueue, threadFactory);
        executor.allowCoreThreadTimeOut(true);
        // The task receives the executor as well as the callback.
        executor.execute(new androidx.fragment.app.d_2(this, callback, executor, 7));
    }

    public ArrayList collectCells() {
        ArrayList<CellInfoRecord> result = new ArrayList<CellInfoRecord>();
        List<Integer> subscriptionIds = new SubscriptionLister(this.context).activeSubscriptionIds();
        for (int subId : subscriptionIds) {
            androidx.appcompat.widget.c0_2 provider;
            // From SDK level 29 a CellInfoSource29 is used; the context and subscription id read
            // below come from whichever source was built.
            if ((Build.VERSION.SDK_INT >= 29)) {
                provider = new CellInfoSource29(context, subId);
            } else {
                provider = new androidx.appcompat.widget.c0_2(context, subId);
            }
            ArrayList<CellInfoRecord> validCells = new ArrayList<CellInfoRecord>();
            Context appCtx = (Context)provider.c;
            TelephonyManager telephonyManager = (TelephonyManager) appCtx.getSystemService("phone");
            int subId2 = provider.b;
            TelephonyManager selectedManager = telephonyManager;
            // An id of -1 keeps the default, unscoped manager.
            if ((telephonyManager != null) && (subId2 != -1)) {
                TelephonyManager subTm = telephonyManager.createForSubscriptionId(subId2);
                selectedManager = subTm;
            }
            TelephonyManager telMgr = selectedManager;
            if (telMgr != null) {
                // Both timestamps are taken once per subscription, so every record from one query
                // shares them. elapsedNs holds elapsedRealtime milliseconds.
                long elapsedNs = SystemClock.elapsedRealtime();
                long currentMs = System.currentTimeMillis();
                List<CellInfo> allCells = (List<CellInfo>) provider.a(telMgr);
                for (CellInfo rawCell : allCells) {
                    CellInfoRecord record = CellInfoRecord.fromCellInfo(rawCell, elapsedNs, currentMs);
                    // fromCellInfo can return null, and such entries are skipped.
                    if (record != null) {
                        String radioLabel = record.radioType;
                        boolean isValidCell = false;
                        switch (radioLabel) {
                            case "NR":
                            case "GSM":
                            case "LTE":
                            case "UMTS":
                            case "TD-SCDMA":
                                // These types pass both flags as true to isValidCell; any radio
                                // type not listed is rejected.
                                isValidCell = DeviceUtils.isValidCell(record, true, true);
                                break;
                            case "CDMA":
                                // CDMA is checked with both flags false and must also carry an mcc
                                // that parses to 0..32767. "310" passes, while null, empty or
                                // "abc" becomes -1 and fails.
                                boolean cellValid = DeviceUtils.isValidCell(record, false, false);
                                if (cellValid) {
                                    String code = record.mcc;
                                    int parsed;
                                    if (code != null && !code.isEmpty()) {
                                        try {
                                            parsed = Integer.parseInt(code);
                                        } catch (NumberFormatException e) {
                                            parsed = -1;
                                        }
                                    } else {
                                        parsed = -1;
                                    }
                                    if (parsed >= 0 && parsed <= 32767) {
                                        isValidCell = true;
                                    }
                                }
                                break;
                            default:
                                isValidCell = false;
                                break;
                        }
                        if (isValidCell) {
                            validCells.add(record);
                        }
                    }
                }
            }
            for (CellInfoRecord validCell : validCells) {
                // contains relies on CellInfoRecord.equals, so a cell seen through two
                // subscriptions is kept once. Records with connection status None are dropped only
                // here, after validation.
                if ((!result.contains(validCell)) && (validCell.connectionStatus != CellConnectionStatus.None)) {
                    result.add(validCell);
                }
            }
        }
        return result;
    }

    public Object clearCredentials(r4.a_2 request, UpdateNoticeCoroutine completion) {
        // initCancellability has to run before a cancellation handler is attached to the
        // continuation.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(completion), 1);
        continuation.initCancellability();
        // The same CancellationSignal goes to the cancellation hook and to the provider call.
        CancellationSignal cancellationSignal = new CancellationSignal();
        continuation.invokeOnCancellation(new r4.j(cancellationSignal, 0));
        nm.v_2 receiver = new nm.v_2(continuation);
        n.a_2 executor = new n.a_2(1);
        // Looks up a provider for the clear-credential-state request type, using the stored
        // context.
        r4.m_2 provider = ProviderLookup.findProvider(new ProviderLookup(context, 4), "androidx.credentials.TYPE_CLEAR_CREDENTIAL_STATE");
        if (provider != null) {
            provider.onClearCredential(request, cancellationSignal, executor, receiver);
        } else {
            // Without a provider nothing is dispatched, and the receiver is called right away on
            // the calling thread.
            receiver.a(new s4.a_2());
        }
        Object result = continuation.getResult();
        // COROUTINE_SUSPENDED is passed up so the caller suspends until the continuation is
        // resumed; any result already available is reported as Unit.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
