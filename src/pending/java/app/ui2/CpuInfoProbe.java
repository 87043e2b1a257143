/*
 * Implements a family of small suspend lambdas in one class. caseIndex is fixed at construction
 * and picks which body invokeSuspend runs, while input carries the lambda's single argument.
 * Callers go through invoke, which casts the argument to the type that case expects, makes a fresh
 * instance with the same caseIndex, stores the argument in its input and runs its body at once
 * with Unit. Most bodies are pure mappings: null or type checks that yield a Boolean, parts pulled
 * out of order responses, sums of payment amounts, a user card or a payment graph. Case 21 instead
 * reads a text file line by line in collectDeviceInfo, adds the device ABIs and returns an
 * ItemKey, or null on failure.
 */
package app.ui2;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.spay.DateLabel;
import app.spay.Event;
import app.spay.EventBase;
import app.spay.GraphPayment;
import app.spay.LoadingState;
import app.spay.Marker2;
import app.spay.PaymentLoading;
import app.spay.ResourceMessage;
import app.spay.ScreenState;
import app.spay.SessionIdResult;
import app.spay.UserData;

import ru.obtavia.R;
import ru.fp.sdk.corext.HttpUtils;
import ru.fp.sdk.corext.ScopedKey;
import ru.fp.sdk.corext.ConnectionUtils;
import ru.fp.sdk.corext.LogUtils;
import ru.fp.sdk.corext.ShopData;
import ru.fp.sdk.corext.PaymentData;
import ru.fp.sdk.corext.ItemKey;
import ru.fp.sdk.corext.SupportInfo;
import ru.fp.sdk.corext.ServiceConfig;
import ru.fp.sdk.corext.CardData;

import spay.sdk.domain.model.response.OrderScreenDataResponse;
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.UserInfo;
import spay.sdk.domain.model.response.bnpl.BnplPayment;
import spay.sdk.domain.model.response.bnpl.GraphBnpl;

// Holds several suspend lambdas; caseIndex selects which one runs.
public final class CpuInfoProbe extends continuations.ContinuationBase implements functions.SuspendFunction2 {
    /**
     * Argument of this lambda instance. create or invoke sets it before invokeSuspend reads it,
     * and each case casts it to its own type, so a value of the wrong type fails there with
     * ClassCastException.
     */
    public Object input;
    /**
     * Selects the branch in create, invoke and invokeSuspend. Values 0 to 28 have their own
     * branches; any other value reaches the default branches, which build and run index 29.
     */
    public final int caseIndex;

    /**
     * Every instance made in this class passes arity 2, matching the two parameters of invoke: the
     * argument and the continuation.
     */
    public CpuInfoProbe(int arity, coroutines.Continuation completion, int caseIndex) {
        super(arity, completion);
        // Fixed for the instance's lifetime; create and invoke copy it into each new instance they
        // build.
        this.caseIndex = caseIndex;
    }

    // Reads "key: value" lines of a file into sets, adds the supported ABIs; failures are logged and give null.
    private final Object collectDeviceInfo(Object result) {
        // Rethrows if the continuation was resumed with a failure, so a failed resume never
        // reaches the file reading below.
        base.ResultKt.throwOnFailure(result);
        app.tasks.CoroutineScope scope = (app.tasks.CoroutineScope) input;
        Object info;
        // The outer try covers the whole collection, so anything thrown outside the read loop,
        // including from the ABI loop or getInfo, turns the overall result into a failure value.
        try {
            // Values for lines whose key matches either of the first two key strings are pooled
            // here. As with the other sets, duplicates are dropped, so a key repeated on many
            // lines with the same value adds one entry.
            HashSet firstKeyValues = new HashSet<>();
            HashSet thirdKeyValues = new HashSet<>();
            HashSet fourthKeyValues = new HashSet<>();
            HashSet fifthKeyValues = new HashSet<>();
            // Filled from Build.SUPPORTED_ABIS after the file step, whether or not the file could
            // be read.
            HashSet supportedAbis = new HashSet<>();
            // Ends as Unit when the loop reaches the end of input, or as a failure object when
            // opening or reading throws outside the per-line guard. Only its failure case is used,
            // for logging.
            Object readResult;
            // This inner try covers only opening and reading the file. Its outcome is kept in
            // readResult and never stops the rest of the method.
            try {
                // Strings are rebuilt by taking bytes at offsets grown by the step list
                byte[] fileNameBytes = {47, 101, 122, 112, 115, -25, 114, -82, 108, -31, -98, 111, 124, -103, 99, 102,
                        -67, 55, 47, -94, -114, -83, 99, 48, -9, 112, -30, 73, 29, 117, 30, 115, 105, -27,
                        51, 73, 110, -117, -103, 102, -15, 75, 111, -21, 45};
                // Each step is how many bytes are skipped after a pick. The loop takes index 0,
                // moves to 0+1+2=3, then 4+2=6, then 7+4=11, and so on. The 13 steps add up to 32,
                // so after 13 picks the index reaches exactly 45 and the loop stops. If the steps
                // ran out earlier, every remaining byte would be taken one by one.
                List fileNameSteps = lists.ViewBindings.listOf(new Integer[]{2, 2, 4, 2, 3, 3, 2, 3, 2, 3, 2, 2, 2});
                ArrayList fileNameChars = new ArrayList<>();
                int fileNameIndex = 0;
                int fileNameStep = 0;
                // The bound is checked before each read, so a step list that overshoots only ends
                // the loop early and never indexes past the array.
                while (fileNameIndex < 45) {
                    fileNameChars.add(fileNameBytes[fileNameIndex]);
                    fileNameIndex++;
                    if (fileNameStep < fileNameSteps.size()) {
                        fileNameIndex += ((Number) fileNameSteps.get(fileNameStep)).intValue();
                        fileNameStep++;
                    }
                }
                // The picked bytes are decoded as UTF-8 into the path opened just below.
                String fileName = new String(collections.CollectionsKt.toByteArray(fileNameChars), text.CharsetHolder.UTF_8);
                // FileReader throws if the path cannot be opened. That exception skips the loop
                // and lands in the catch at the end of this inner try.
                FileReader fileReader = new FileReader(fileName);
                // The BufferedReader, and through it the FileReader, is closed by closeFinally on
                // both the normal and the exceptional path below.
                BufferedReader reader = new BufferedReader(fileReader);
                try {
                    // Runs until readLine returns null or fails. Each pass handles one line and
                    // either stores one value or skips the line.
                    while (true) {
                        Object lineResult;
                        try {
                            // Each readLine is wrapped so that a read error is turned into a
                            // failure value instead of leaving the loop as an exception.
                            lineResult = reader.readLine();
                        } catch (CancellationException e) {
                            // Cancellation is passed on rather than recorded as a read failure.
                            throw e;
                        } catch (Throwable e) {
                            lineResult = base.ResultKt.createFailure(e);
                        }
                        // A failed read is turned into null, so an I/O error mid-file ends the
                        // loop just like end of file. Values already collected are kept, and
                        // readResult becomes Unit, so nothing is logged for it.
                        if (base.ResultUtils.isFailure(lineResult)) {
                            lineResult = null;
                        }
                        String line = (String) lineResult;
                        if (line == null) {
                            // Normal end of the loop. Unit has no exception, so the read-failure
                            // report below is skipped.
                            readResult = base.Unit.INSTANCE;
                            break;
                        }
                        // Lines with fewer than two parts, such as blank lines or lines without a
                        // colon, are skipped. Only the trimmed first part is compared as the key,
                        // and only parts.get(1), trimmed, is stored as the value.
                        List parts = text.StringUtils.split(line, new char[]{':'});
                        if (parts.size() >= 2) {
                            // For example, a line "  alpha :  beta " gives the key "alpha" and, if
                            // the key matches, the stored value "beta".
                            String key = text.StringUtils.trim((String) collections.CollectionsKt.first(parts)).toString();
                            byte[] firstKeyBytes = {109, 86, 96, -34, 111, 92, -120, -14, 100, 65, 99, 55, 91, 101,
                                    101, 15, 107, 108, -88, 118, 32, 121, -5, -18, -49, 110, -88, -3, 97,
                                    93, -60, 5, 109, 13, -98, 112, 101, -87, 57, 21, 34};
                            // Same picking scheme as the path: 10 steps summing to 31 bring the
                            // index to exactly 41 after 10 picks.
                            List firstKeySteps = lists.ViewBindings.listOf(new Integer[]{3, 3, 4, 3, 2, 4, 2, 3, 3, 4});
                            ArrayList firstKeyChars = new ArrayList<>();
                            int firstKeyIndex = 0;
                            int firstKeyStep = 0;
                            while (firstKeyIndex < 41) {
                                firstKeyChars.add(firstKeyBytes[firstKeyIndex]);
                                firstKeyIndex++;
                                if (firstKeyStep < firstKeySteps.size()) {
                                    firstKeyIndex += ((Number) firstKeySteps.get(firstKeyStep)).intValue();
                                    firstKeyStep++;
                                }
                            }
                            // The comparison ignores case because the third argument is true. A
                            // match on this first key skips the whole nested chain and falls
                            // through to the shared add into firstKeyValues near the end of the
                            // loop body.
                            if (!text.StringUtils.equals(key, new String(collections.CollectionsKt.toByteArray(firstKeyChars), text.CharsetHolder.UTF_8), true)) {
                                byte[] secondKeyBytes = {80, 91, -2, 114, 41, -55, -79, 43, 111, -88, -37, -83, 99,
                                        -118, 4, -31, 73, 101, 76, 107, 115, -33, -65, -16, 115, -117, -8,
                                        -76, 111, 9, -100, -54, 60, 114, 95, -27};
                                // 9 steps summing to 27 end the pick loop at exactly 36.
                                List secondKeySteps = lists.ViewBindings.listOf(new Integer[]{2, 4, 3, 4, 2, 3, 3, 4, 2});
                                ArrayList secondKeyChars = new ArrayList<>();
                                int secondKeyIndex = 0;
                                int secondKeyStep = 0;
                                while (secondKeyIndex < 36) {
                                    secondKeyChars.add(secondKeyBytes[secondKeyIndex]);
                                    secondKeyIndex++;
                                    if (secondKeyStep < secondKeySteps.size()) {
                                        secondKeyIndex += ((Number) secondKeySteps.get(secondKeyStep)).intValue();
                                        secondKeyStep++;
                                    }
                                }
                                // A match on the second key also falls through to firstKeyValues,
                                // so both keys feed the same set. Only when neither matches are
                                // the remaining three keys tried, in order.
                                if (!text.StringUtils.equals(key, new String(collections.CollectionsKt.toByteArray(secondKeyChars), text.CharsetHolder.UTF_8), true)) {
                                    byte[] thirdKeyBytes = {67, -58, -128, 80, 114, 86, 85, 122, 78, 14, 108, 32, -25,
                                            -42, -84, -91, 105, -75, -86, 95, 109, -9, -8, 107, 112, 53,
                                            -58, 111, 108, 86, 42, 0, 55, 101, -74, 96, -6, 37, 109, -17,
                                            -37, 45, 101, 35, 124, 111, 110, -86, -110, 116, -72, -52, 101,
                                            -56, -68, 103, -76, 114, -3, -90};
                                    // 15 steps summing to 45 end the pick loop at exactly 60.
                                    List thirdKeySteps = lists.ViewBindings.listOf(new Integer[]{2, 2, 4, 4, 3, 3, 3, 4, 4, 3, 3, 2, 2, 4, 2});
                                    ArrayList thirdKeyChars = new ArrayList<>();
                                    int thirdKeyIndex = 0;
                                    int thirdKeyStep = 0;
                                    while (thirdKeyIndex < 60) {
                                        thirdKeyChars.add(thirdKeyBytes[thirdKeyIndex]);
                                        thirdKeyIndex++;
                                        if (thirdKeyStep < thirdKeySteps.size()) {
                                            thirdKeyIndex += ((Number) thirdKeySteps.get(thirdKeyStep)).intValue();
                                            thirdKeyStep++;
                                        }
                                    }
                                    // Values of the third key go only to thirdKeyValues. The
                                    // continue skips the shared add so they are not also put into
                                    // firstKeyValues.
                                    if (text.StringUtils.equals(key, new String(collections.CollectionsKt.toByteArray(thirdKeyChars), text.CharsetHolder.UTF_8), true)) {
                                        thirdKeyValues.add(text.StringUtils.trim((String) parts.get(1)).toString());
                                        continue;
                                    }
                                    byte[] fourthKeyBytes = {72, -47, 35, -38, 97, -15, 119, -126, -10, 114, 0, -90,
                                            55, 86, 100, 6, 71, 55, 119, -11, 89, -68, 43, 97, 65, 71, 114,
                                            43, -98, 25, -10, 101, -108, -77, 117, 81};
                                    // 8 steps summing to 28 end the pick loop at exactly 36.
                                    List fourthKeySteps = lists.ViewBindings.listOf(new Integer[]{3, 4, 4, 3, 4, 2, 4, 4});
                                    ArrayList fourthKeyChars = new ArrayList<>();
                                    int fourthKeyIndex = 0;
                                    int fourthKeyStep = 0;
                                    while (fourthKeyIndex < 36) {
                                        fourthKeyChars.add(fourthKeyBytes[fourthKeyIndex]);
                                        fourthKeyIndex++;
                                        if (fourthKeyStep < fourthKeySteps.size()) {
                                            fourthKeyIndex += ((Number) fourthKeySteps.get(fourthKeyStep)).intValue();
                                            fourthKeyStep++;
                                        }
                                    }
                                    // Values of the fourth key go only to fourthKeyValues;
                                    // continue again keeps them out of firstKeyValues.
                                    if (text.StringUtils.equals(key, new String(collections.CollectionsKt.toByteArray(fourthKeyChars), text.CharsetHolder.UTF_8), true)) {
                                        fourthKeyValues.add(text.StringUtils.trim((String) parts.get(1)).toString());
                                        continue;
                                    }
                                    byte[] fifthKeyBytes = {118, 123, 47, 112, 77, 101, 107, -99, 70, 79, 110, 2, 12,
                                            100, -65, 93, -3, 111, -60, 117, 119, 78, 114, 108, 112, -18,
                                            95, 118, 41, 77, -113, 105, -44, -128, -126, -110, 100, 60, 27,
                                            -91};
                                    // 9 steps summing to 31 end the pick loop at exactly 40.
                                    List fifthKeySteps = lists.ViewBindings.listOf(new Integer[]{4, 4, 2, 3, 4, 3, 4, 4, 3});
                                    ArrayList fifthKeyChars = new ArrayList<>();
                                    int fifthKeyIndex = 0;
                                    int fifthKeyStep = 0;
                                    while (fifthKeyIndex < 40) {
                                        fifthKeyChars.add(fifthKeyBytes[fifthKeyIndex]);
                                        fifthKeyIndex++;
                                        if (fifthKeyStep < fifthKeySteps.size()) {
                                            fifthKeyIndex += ((Number) fifthKeySteps.get(fifthKeyStep)).intValue();
                                            fifthKeyStep++;
                                        }
                                    }
                                    // Values of the fifth key go to fifthKeyValues. Keys matching
                                    // none of the five strings fail this test and are not stored
                                    // anywhere.
                                    if (text.StringUtils.equals(key, new String(collections.CollectionsKt.toByteArray(fifthKeyChars), text.CharsetHolder.UTF_8), true)) {
                                        fifthKeyValues.add(text.StringUtils.trim((String) parts.get(1)).toString());
                                    }
                                    // Reached both after a fifth-key match and for any
                                    // unrecognised key, so neither reaches the shared add below.
                                    continue;
                                }
                            }
                            // Reached only when the key matched the first or the second key
                            // string.
                            firstKeyValues.add(text.StringUtils.trim((String) parts.get(1)).toString());
                        }
                    }
                } catch (Throwable e) {
                    // Rethrowing inside try/finally closes the reader with the cause attached,
                    // then lets the error reach the catch below, which turns it into a failure
                    // readResult.
                    try {
                        throw e;
                    } finally {
                        io.IconItemKt.closeFinally(reader, e);
                    }
                }
                // Normal-path close, with no cause.
                io.IconItemKt.closeFinally(reader, null);
            } catch (CancellationException e) {
                // Cancellation from opening or reading is not stored in readResult. It is thrown
                // on to the method's outer catch.
                throw e;
            } catch (Throwable e) {
                // A missing or unreadable file lands here. The method still adds the ABIs and
                // builds the result, with any unfilled sets left empty.
                readResult = base.ResultKt.createFailure(e);
            }
            byte[] tagBytes = {67, 45, 5, -60, 112, 57, 16, 117, -90, -87, 34, 80, -98, -2, 114, -8, -128, -46,
                    111, 70, 41, 118, 67, 62, 105, -101, -69, 28, -20, 100, -50, -105, -72, 101, -63, 113,
                    -60, 114, -41, 68, -36};
            // 11 steps summing to 30 end the pick loop at exactly 41.
            List tagSteps = lists.ViewBindings.listOf(new Integer[]{3, 2, 3, 2, 3, 2, 2, 4, 3, 3, 3});
            ArrayList tagChars = new ArrayList<>();
            int tagIndex = 0;
            int tagStep = 0;
            while (tagIndex < 41) {
                tagChars.add(tagBytes[tagIndex]);
                tagIndex++;
                if (tagStep < tagSteps.size()) {
                    tagIndex += ((Number) tagSteps.get(tagStep)).intValue();
                    tagStep++;
                }
            }
            // Log tag for the read-failure report.
            String tag = new String(collections.CollectionsKt.toByteArray(tagChars), text.CharsetHolder.UTF_8);
            byte[] messageBytes = {102, 18, -78, 103, 97, 30, -111, 105, 64, 63, 107, 77, 108, -14, 44, 108, 101, 72,
                    55, 100, -80, 96, 32, 110, -68, 116, -102, 123, 85, 111, -54, 48, 32, -71, 64, -92, 112,
                    -16, 7, -109, -40, 97, 24, -48, 105, 73, 114, -24, -124, 115, 78, -38, 101, 83, 108,
                    -109, 32, -70, 42, -43, 99, 122, -108, 112, -110, -22, -50, 117, -60, 82, -89, -52, 32,
                    120, 43, 105, -29, -111, 110, 14, -52, 102, 75, -58, -76, 111, -116, -1};
            // 24 steps summing to 64 end the pick loop at exactly 88.
            List messageSteps = lists.ViewBindings.listOf(new Integer[]{3, 2, 4, 3, 2, 2, 2, 3, 2, 3, 4, 4, 2, 2, 3, 3,
                    2, 3, 4, 2, 2, 2, 3, 2});
            ArrayList messageChars = new ArrayList<>();
            int messageIndex = 0;
            int messageStep = 0;
            while (messageIndex < 88) {
                messageChars.add(messageBytes[messageIndex]);
                messageIndex++;
                if (messageStep < messageSteps.size()) {
                    messageIndex += ((Number) messageSteps.get(messageStep)).intValue();
                    messageStep++;
                }
            }
            String message = new String(collections.CollectionsKt.toByteArray(messageChars), text.CharsetHolder.UTF_8);
            // Only a failure readResult gives an exception here; Unit gives null and skips the
            // report.
            Throwable readError = base.ResultUtils.exceptionOrNull(readResult);
            if (readError != null) {
                // Reports the read error and carries on. The sets gathered so far, possibly empty,
                // are still used in the result.
                LogUtils.report(tag, message, readError, false);
            }
            // The ABIs are added regardless of the read outcome.
            String[] abis = Build.SUPPORTED_ABIS;
            for (String abi : abis) {
                supportedAbis.add(abi);
            }
            // ConnectionUtils.getInfo() is called inside the outer try, so if it throws, the whole
            // result becomes a failure and the method returns null.
            info = new ItemKey(firstKeyValues, thirdKeyValues, fourthKeyValues, fifthKeyValues, supportedAbis,
                    ConnectionUtils.getInfo());
        } catch (Throwable e) {
            // Any throwable from the block lands here, including a cancellation passed on by the
            // inner catches. It becomes a failure value that is logged and then turned into null.
            info = base.ResultKt.createFailure(e);
        }
        byte[] resultTagBytes = {67, -57, 105, -64, 112, -127, -44, -25, 117, -104, 85, 26, 18, 80, 19, 3, 20, 114, -94,
                59, -4, 111, 35, 113, 21, -47, 118, 97, 49, -75, 105, 53, 114, 55, 100, -40, 87, 41, 83, 101, -57, 104,
                -24, 74, 114, -117, 29, -96};
        // 11 steps summing to 37 end the pick loop at exactly 48.
        List resultTagSteps = lists.ViewBindings.listOf(new Integer[]{3, 3, 4, 3, 3, 4, 3, 3, 4, 4, 3});
        ArrayList resultTagChars = new ArrayList<>();
        int resultTagIndex = 0;
        int resultTagStep = 0;
        while (resultTagIndex < 48) {
            // appendByte adds the byte and returns the following index
            resultTagIndex = HttpUtils.appendByte(resultTagBytes[resultTagIndex], resultTagChars, resultTagIndex);
            // appendByte already returns the next index, so adding the step here gives the same
            // index walk as the inline loops above.
            if (resultTagStep < resultTagSteps.size()) {
                resultTagIndex += ((Number) resultTagSteps.get(resultTagStep)).intValue();
                resultTagStep++;
            }
        }
        // Log tag for a failed overall result, separate from the read-failure tag.
        String resultTag = new String(collections.CollectionsKt.toByteArray(resultTagChars), text.CharsetHolder.UTF_8);
        byte[] resultMessageBytes = {102, 49, -18, 5, -1, 97, -46, -50, -42, 108, 105, 89, -22, 34, -97, 108, -127, -3,
                101, 105, 95, 100, 45, -79, -8, 32, -76, -110, 92, 7, 116, -81, 6, 20, 111, -126, -70, -61, 32, 31, 90,
                53, 40, 103, -70, -63, 101, -26, -94, -46, 116, 88, -96, 32, 84, 125, 82, 67, 100, -30, 87, 80, -115,
                -9, 115, 6, 85, 94, -73, 64, -54, 32, 23, -73, -101, 112, -37, -34, 21, -33, 97, -88, -61, 81, -8, 114,
                127, -51, 97, -17, -18, 24, 109, -12, -79, 49, 115, 33, -11, -100};
        // 24 steps summing to 76 end the pick loop at exactly 100.
        List resultMessageSteps = lists.ViewBindings.listOf(new Integer[]{4, 4, 4, 2, 2, 3, 4, 3, 3, 4, 2, 3, 2, 3, 3,
                4, 4, 3, 4, 4, 2, 3, 3, 3});
        ArrayList resultMessageChars = new ArrayList<>();
        int resultMessageIndex = 0;
        int resultMessageStep = 0;
        while (resultMessageIndex < 100) {
            resultMessageIndex = HttpUtils.appendByte(resultMessageBytes[resultMessageIndex], resultMessageChars,
                    resultMessageIndex);
            if (resultMessageStep < resultMessageSteps.size()) {
                resultMessageIndex += ((Number) resultMessageSteps.get(resultMessageStep)).intValue();
                resultMessageStep++;
            }
        }
        String resultMessage = new String(collections.CollectionsKt.toByteArray(resultMessageChars), text.CharsetHolder.UTF_8);
        // A read failure alone does not make info a failure, because the read outcome is kept
        // apart. This report therefore covers only errors from building the result itself.
        Throwable error = base.ResultUtils.exceptionOrNull(info);
        if (error != null) {
            LogUtils.report(resultTag, resultMessage, error, false);
        }
        // Callers get the ItemKey on success and null on any failure, never the failure object
        // itself.
        return base.ResultUtils.isFailure(info) ? null : info;
    }

    /**
     * Makes a fresh instance bound to completion, carrying this instance's caseIndex, and stores
     * value as its input. The branches differ only in the index they pass, and the default passes
     * 29. This instance is left unchanged.
     */
    @Override
    public final coroutines.Continuation create(Object value, coroutines.Continuation completion) {
        switch (caseIndex) {
            case 0:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 0);
                    probe.input = value;
                    return probe;
                }
            case 1:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 1);
                    probe.input = value;
                    return probe;
                }
            case 2:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 2);
                    probe.input = value;
                    return probe;
                }
            case 3:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 3);
                    probe.input = value;
                    return probe;
                }
            case 4:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 4);
                    probe.input = value;
                    return probe;
                }
            case 5:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 5);
                    probe.input = value;
                    return probe;
                }
            case 6:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 6);
                    probe.input = value;
                    return probe;
                }
            case 7:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 7);
                    probe.input = value;
                    return probe;
                }
            case 8:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 8);
                    probe.input = value;
                    return probe;
                }
            case 9:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 9);
                    probe.input = value;
                    return probe;
                }
            case 10:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 10);
                    probe.input = value;
                    return probe;
                }
            case 11:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 11);
                    probe.input = value;
                    return probe;
                }
            case 12:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 12);
                    probe.input = value;
                    return probe;
                }
            case 13:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 13);
                    probe.input = value;
                    return probe;
                }
            case 14:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 14);
                    probe.input = value;
                    return probe;
                }
            case 15:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 15);
                    probe.input = value;
                    return probe;
                }
            case 16:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 16);
                    probe.input = value;
                    return probe;
                }
            case 17:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 17);
                    probe.input = value;
                    return probe;
                }
            case 18:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 18);
                    probe.input = value;
                    return probe;
                }
            case 19:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 19);
                    probe.input = value;
                    return probe;
                }
            case 20:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 20);
                    probe.input = value;
                    return probe;
                }
            case 21:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 21);
                    probe.input = value;
                    return probe;
                }
            case 22:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 22);
                    probe.input = value;
                    return probe;
                }
            case 23:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 23);
                    probe.input = value;
                    return probe;
                }
            case 24:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 24);
                    probe.input = value;
                    return probe;
                }
            case 25:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 25);
                    probe.input = value;
                    return probe;
                }
            case 26:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 26);
                    probe.input = value;
                    return probe;
                }
            case 27:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 27);
                    probe.input = value;
                    return probe;
                }
            case 28:
                {
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 28);
                    probe.input = value;
                    return probe;
                }
            default:
                {
                    // Any caseIndex outside 0 to 28 is rebuilt as 29, so it runs the default
                    // ShopData null check.
                    CpuInfoProbe probe = new CpuInfoProbe(2, completion, 29);
                    probe.input = value;
                    return probe;
                }
        }
    }

    /**
     * Entry point for callers. It casts value to the argument type of the selected case and builds
     * a new instance: through create for cases 0 to 2, and directly for the rest, with the same
     * effect. It then runs the new instance's body at once with Unit as the resume value and
     * returns whatever that body returns.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        switch (caseIndex) {
            case 0:
                // The cast throws ClassCastException if value is not a LifecycleState. A null
                // value passes the cast and reaches the body.
                return ((CpuInfoProbe) create((LifecycleState) value, (coroutines.Continuation) completion)).invokeSuspend(base.Unit.INSTANCE);
            case 1:
                return ((CpuInfoProbe) create((app.pipeline.PipelineStep) value, (coroutines.Continuation) completion)).invokeSuspend(base.Unit.INSTANCE);
            case 2:
                return ((CpuInfoProbe) create((app.datastore.DataStoreState) value, (coroutines.Continuation) completion)).invokeSuspend(base.Unit.INSTANCE);
            case 3:
                {
                    String argument = (String) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    // Same steps as create, written out in full. The new instance, not this one,
                    // receives the argument.
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 3);
                    probe.input = argument;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 4:
                {
                    // Cases 4 and 13 accept any List here; its elements are cast to GraphPayment
                    // only while they are summed.
                    List list = (List) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 4);
                    probe.input = list;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 5:
                {
                    UserInfo info = (UserInfo) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 5);
                    probe.input = info;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 6:
                {
                    OrderScreenDataResponse response = (OrderScreenDataResponse) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 6);
                    probe.input = response;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 7:
                {
                    OrderScreenDataResponse response = (OrderScreenDataResponse) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 7);
                    probe.input = response;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 8:
                {
                    OrderScreenDataResponse response = (OrderScreenDataResponse) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 8);
                    probe.input = response;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 9:
                {
                    ScreenState state = (ScreenState) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 9);
                    probe.input = state;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 10:
                {
                    ScreenState state = (ScreenState) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 10);
                    probe.input = state;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 11:
                {
                    OrderScreenDataResponse response = (OrderScreenDataResponse) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 11);
                    probe.input = response;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 12:
                {
                    LoadingState loadingState = (LoadingState) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 12);
                    probe.input = loadingState;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 13:
                {
                    List list = (List) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 13);
                    probe.input = list;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 14:
                {
                    PaymentPlanBnplResponseBody body = (PaymentPlanBnplResponseBody) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 14);
                    probe.input = body;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 15:
                {
                    OrderScreenDataResponse response = (OrderScreenDataResponse) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 15);
                    probe.input = response;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 16:
                {
                    OrderScreenDataResponse response = (OrderScreenDataResponse) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 16);
                    probe.input = response;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 17:
                {
                    PaymentPlanBnplResponseBody body = (PaymentPlanBnplResponseBody) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 17);
                    probe.input = body;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 18:
                {
                    OrderScreenDataResponse response = (OrderScreenDataResponse) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 18);
                    probe.input = response;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 19:
                {
                    OrderScreenDataResponse response = (OrderScreenDataResponse) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 19);
                    probe.input = response;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 20:
                {
                    PaymentData paymentData = (PaymentData) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 20);
                    probe.input = paymentData;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 21:
                {
                    // Case 21 stores the scope as input. collectDeviceInfo casts it back but
                    // builds its result only from the file, the ABIs and ConnectionUtils.
                    app.tasks.CoroutineScope scope = (app.tasks.CoroutineScope) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 21);
                    probe.input = scope;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 22:
                {
                    CardData cardData = (CardData) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 22);
                    probe.input = cardData;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 23:
                {
                    ru.fp.sdk.corext.PaymentItem paymentItem = (ru.fp.sdk.corext.PaymentItem) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 23);
                    probe.input = paymentItem;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 24:
                {
                    ScopedKey scopedKey = (ScopedKey) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 24);
                    probe.input = scopedKey;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 25:
                {
                    ru.fp.sdk.corext.ResultItem resultItem = (ru.fp.sdk.corext.ResultItem) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 25);
                    probe.input = resultItem;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 26:
                {
                    SupportInfo supportInfo = (SupportInfo) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 26);
                    probe.input = supportInfo;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 27:
                {
                    ServiceConfig serviceConfig = (ServiceConfig) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 27);
                    probe.input = serviceConfig;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            case 28:
                {
                    String argument = (String) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 28);
                    probe.input = argument;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
            default:
                {
                    ShopData shopData = (ShopData) value;
                    coroutines.Continuation continuation = (coroutines.Continuation) completion;
                    // Builds index 29, matching create's default.
                    CpuInfoProbe probe = new CpuInfoProbe(2, continuation, 29);
                    probe.input = shopData;
                    return probe.invokeSuspend(base.Unit.INSTANCE);
                }
        }
    }

    /**
     * Runs the body chosen by caseIndex on input. Every branch first calls throwOnFailure, except
     * 21, where collectDeviceInfo does it, so a failed resume value is rethrown before input is
     * touched. The shared locals below start as 0, null and false. A branch changes them only when
     * its condition holds, so an unmet condition returns false or null.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int caseIndex = this.caseIndex;
        // Accumulator for the amount sums in cases 4 and 13.
        long total = 0L;
        // Empty argument list for the fixed first-item label in cases 14 and 17.
        collections.EmptyList emptyList = collections.EmptyList.INSTANCE;
        // Stays null when a branch's input, or a part it reads, is null. That null is what such
        // branches return.
        Object output = null;
        boolean flag = false;
        switch (caseIndex) {
            case 0:
                base.ResultKt.throwOnFailure(result);
                // True only for ShutDown. Any other state, including a null input, gives false.
                if ((LifecycleState) input == LifecycleState.ShutDown) {
                    flag = true;
                }

                return Boolean.valueOf(flag);
            case 1:
                base.ResultKt.throwOnFailure(result);
                // Reversed sense: true for every step except START, and also for a null input.
                if ((app.pipeline.PipelineStep) input != app.pipeline.PipelineStep.START) {
                    flag = true;
                }

                return Boolean.valueOf(flag);
            case 2:
                {
                    base.ResultKt.throwOnFailure(result);
                    app.datastore.DataStoreState state = (app.datastore.DataStoreState) input;
                    // XOR with true negates the test, so the result is true unless the state is
                    // DataStoreReady. A null input therefore gives true.
                    return Boolean.valueOf(state instanceof app.datastore.DataStoreReady ^ true);
                }
            case 3:
                {
                    base.ResultKt.throwOnFailure(result);
                    String argument = (String) input;
                    // The empty alternative in the group lets a match begin anywhere, so the first
                    // run of five digits is found even inside a longer number: "a123456" yields
                    // "12345". The pattern is compiled again on every call.
                    Pattern pattern = Pattern.compile("(|^)\\d{5}");
                    Matcher matcher = pattern.matcher(argument);
                    if (matcher.find()) {
                        String match = matcher.group(0);
                        // group(0) is the whole five-digit match. With no match, output stays null
                        // and null is returned instead of an Event.
                        output = new Event(match);
                    }
                    return output;
                }
            case 4:
                {
                    base.ResultKt.throwOnFailure(result);
                    Iterable payments = (List) input;
                    // A null list gives null, while an empty list gives 0. For example, amounts
                    // 100 and 250 sum to 350.
                    if (payments != null) {
                        for (GraphPayment payment : (Iterable<GraphPayment>) payments) {
                            total += payment.amount;
                        }
                        output = new Long(total);
                    }
                    return output;
                }
            case 5:
                {
                    base.ResultKt.throwOnFailure(result);
                    UserInfo info = (UserInfo) input;
                    // First and last name are passed, in that order, as the arguments of the name
                    // pattern resource.
                    List nameParts = collections.ListsKt.listOf(new Object[]{info.getFirstName(), info.getLastName()});
                    ResourceMessage userName = new ResourceMessage(R.string.spay_user_name_pattern, nameParts);
                    Integer gender = info.getGender();
                    // Gender 1 selects the male image and 2 the female image. Null or any other
                    // value, for example 3, fails both checks and gets the neutral image.
                    int avatar = gender == null || gender.intValue() != 1
                            ? gender == null || gender.intValue() != 2 ? R.drawable.spay_img_ava_neutral_4x
                            : R.drawable.spay_img_ava_female_4x : R.drawable.spay_img_ava_male_4x;
                    String mobilePhone = info.getMobilePhone();
                    return new UserData(userName, avatar, mobilePhone);
                }
            case 6:
                {
                    base.ResultKt.throwOnFailure(result);
                    OrderScreenDataResponse response = (OrderScreenDataResponse) input;
                    // A null response gives null. Case 6 returns the bonuses part of the response.
                    if (response != null) {
                        output = response.getSpasiboBonusesResponseBody();
                    }

                    return output;
                }
            case 7:
                {
                    base.ResultKt.throwOnFailure(result);
                    OrderScreenDataResponse response = (OrderScreenDataResponse) input;
                    if (response != null) {
                        // Case 7 returns the installment plan part; case 18 does the same.
                        output = response.getPaymentPlanBnplResponseBody();
                    }

                    return output;
                }
            case 8:
                {
                    base.ResultKt.throwOnFailure(result);
                    OrderScreenDataResponse response = (OrderScreenDataResponse) input;
                    if (response != null) {
                        // Cases 8, 11, 15, 16 and 19 all return this same cards part.
                        output = response.getListOfCardsResponseBody();
                    }

                    return output;
                }
            case 9:
                base.ResultKt.throwOnFailure(result);
                // Wraps true unless the inner state is EmptyResult. A null input throws
                // NullPointerException on the field read.
                flag = ((ScreenState) input).state instanceof app.spay.EmptyResult ^ true;
                return new Event(flag);
            case 10:
                {
                    base.ResultKt.throwOnFailure(result);
                    EventBase state = ((ScreenState) input).state;
                    // False when the state is a SessionIdResult, or a LoadingState whose status is
                    // PaymentLoading. True for everything else, including a null inner state,
                    // since instanceof is false for null.
                    if (!(state instanceof SessionIdResult) && (!(state instanceof LoadingState) || !(((LoadingState) state).loadingStatus instanceof PaymentLoading))) {
                        flag = true;
                    }

                    return Boolean.valueOf(flag);
                }
            case 11:
                {
                    base.ResultKt.throwOnFailure(result);
                    OrderScreenDataResponse response = (OrderScreenDataResponse) input;
                    if (response != null) {
                        output = response.getListOfCardsResponseBody();
                    }

                    return output;
                }
            case 12:
                base.ResultKt.throwOnFailure(result);
                // Returns the status field as is; a null input throws.
                return ((LoadingState) input).loadingStatus;
            case 13:
                {
                    base.ResultKt.throwOnFailure(result);
                    // Same computation as case 4.
                    Iterable payments = (List) input;
                    if (payments != null) {
                        for (GraphPayment payment : (Iterable<GraphPayment>) payments) {
                            total += payment.amount;
                        }
                        output = new Long(total);
                    }
                    return output;
                }
            case 14:
                {
                    base.ResultKt.throwOnFailure(result);
                    PaymentPlanBnplResponseBody body = (PaymentPlanBnplResponseBody) input;
                    // Any null among body, graph and payments list gives null, while an empty
                    // payments list gives an empty result list.
                    if (body != null) {
                        GraphBnpl graphBnpl = body.getGraphBnpl();
                        if (graphBnpl != null) {
                            Iterable payments = graphBnpl.getPayments();
                            if (payments != null) {
                                // Presizes the list to the collection's size when known, otherwise
                                // to 10.
                                int capacity = collections.IterablesKt.collectionSizeOrDefault(payments, 10);
                                ArrayList items = new ArrayList<>(capacity);
                                int position = 0;
                                for (Object element : payments) {
                                    int next = position + 1;
                                    // Guards against the position counter wrapping past
                                    // Integer.MAX_VALUE. throwIndexOverflow throws, so the throw
                                    // null after it is never reached.
                                    if (position < 0) {
                                        lists.ViewBindings.throwIndexOverflow();
                                        throw null;
                                    }
                                    BnplPayment payment = (BnplPayment) element;
                                    Marker2 label;
                                    // The first payment always gets the fixed write-off label,
                                    // whatever its date. Later payments are labelled with their
                                    // date.
                                    if (position == 0) {
                                        label = new ResourceMessage(R.string.spay_bnpl_graph_first_item_write_off, emptyList);
                                    } else {
                                        String date = payment.getDate();
                                        // Throws NullPointerException when a payment after the
                                        // first has no date.
                                        date.getClass();
                                        label = new DateLabel(date);
                                    }
                                    long amount = payment.getAmount();
                                    String currencyCode = payment.getCurrencyCode();
                                    boolean isFirst = position == 0;
                                    // The payments list is read again from body for each element.
                                    // For three payments the flags are (first, not last),
                                    // (neither), then (not first, last); a single payment is both
                                    // first and last.
                                    boolean isLast = position == body.getGraphBnpl().getPayments().size() - 1;
                                    items.add(new GraphPayment(label, amount, currencyCode, isFirst, isLast));
                                    position = next;
                                }
                                output = items;
                            }
                        }
                    }
                    return output;
                }
            case 15:
                {
                    base.ResultKt.throwOnFailure(result);
                    OrderScreenDataResponse response = (OrderScreenDataResponse) input;
                    if (response != null) {
                        output = response.getListOfCardsResponseBody();
                    }

                    return output;
                }
            case 16:
                {
                    base.ResultKt.throwOnFailure(result);
                    OrderScreenDataResponse response = (OrderScreenDataResponse) input;
                    if (response != null) {
                        output = response.getListOfCardsResponseBody();
                    }

                    return output;
                }
            case 17:
                {
                    base.ResultKt.throwOnFailure(result);
                    // Same mapping as case 14, with the same null and empty rules.
                    PaymentPlanBnplResponseBody body = (PaymentPlanBnplResponseBody) input;
                    if (body != null) {
                        GraphBnpl graphBnpl = body.getGraphBnpl();
                        if (graphBnpl != null) {
                            Iterable payments = graphBnpl.getPayments();
                            if (payments != null) {
                                int capacity = collections.IterablesKt.collectionSizeOrDefault(payments, 10);
                                ArrayList items = new ArrayList<>(capacity);
                                int position = 0;
                                for (Object element : payments) {
                                    int next = position + 1;
                                    if (position < 0) {
                                        lists.ViewBindings.throwIndexOverflow();
                                        throw null;
                                    }
                                    BnplPayment payment = (BnplPayment) element;
                                    Marker2 label;
                                    if (position == 0) {
                                        label = new ResourceMessage(R.string.spay_bnpl_graph_first_item_write_off, emptyList);
                                    } else {
                                        String date = payment.getDate();
                                        date.getClass();
                                        label = new DateLabel(date);
                                    }
                                    long amount = payment.getAmount();
                                    String currencyCode = payment.getCurrencyCode();
                                    boolean isFirst = position == 0;
                                    boolean isLast = position == body.getGraphBnpl().getPayments().size() - 1;
                                    items.add(new GraphPayment(label, amount, currencyCode, isFirst, isLast));
                                    position = next;
                                }
                                output = items;
                            }
                        }
                    }
                    return output;
                }
            case 18:
                {
                    base.ResultKt.throwOnFailure(result);
                    OrderScreenDataResponse response = (OrderScreenDataResponse) input;
                    if (response != null) {
                        output = response.getPaymentPlanBnplResponseBody();
                    }

                    return output;
                }
            case 19:
                {
                    base.ResultKt.throwOnFailure(result);
                    OrderScreenDataResponse response = (OrderScreenDataResponse) input;
                    if (response != null) {
                        output = response.getListOfCardsResponseBody();
                    }

                    return output;
                }
            case 20:
                base.ResultKt.throwOnFailure(result);
                // True only when no PaymentData was given.
                if ((PaymentData) input == null) {
                    flag = true;
                }

                return Boolean.valueOf(flag);
            case 21:
                // Delegates entirely. The helper calls throwOnFailure itself and returns an
                // ItemKey or null.
                return this.collectDeviceInfo(result);
            case 22:
                base.ResultKt.throwOnFailure(result);
                // Opposite sense to cases 20, 23, 24 and the default: true when a CardData is
                // present.
                if ((CardData) input != null) {
                    flag = true;
                }

                return Boolean.valueOf(flag);
            case 23:
                base.ResultKt.throwOnFailure(result);
                // True only when no payment item was given.
                if ((ru.fp.sdk.corext.PaymentItem) input == null) {
                    flag = true;
                }

                return Boolean.valueOf(flag);
            case 24:
                base.ResultKt.throwOnFailure(result);
                // True only when no ScopedKey was given.
                if ((ScopedKey) input == null) {
                    flag = true;
                }

                return Boolean.valueOf(flag);
            case 25:
                base.ResultKt.throwOnFailure(result);
                // True only for an ErrorResult. Any other result, and null, gives false.
                return Boolean.valueOf((ru.fp.sdk.corext.ResultItem) input instanceof ru.fp.sdk.corext.ErrorResult);
            case 26:
                base.ResultKt.throwOnFailure(result);
                // Returns the value field unchanged; a null input throws.
                return ((SupportInfo) input).value;
            case 27:
                base.ResultKt.throwOnFailure(result);
                // True when the config carries a value. A null config throws on the field read.
                if (((ServiceConfig) input).value != null) {
                    flag = true;
                }

                return Boolean.valueOf(flag);
            case 28:
                base.ResultKt.throwOnFailure(result);
                // True for any non-null string, including an empty one.
                if ((String) input != null) {
                    flag = true;
                }

                return Boolean.valueOf(flag);
            default:
                base.ResultKt.throwOnFailure(result);
                // Default branch, run for index 29: true only when no ShopData was given.
                if ((ShopData) input == null) {
                    flag = true;
                }

                return Boolean.valueOf(flag);
        }
    }
}
