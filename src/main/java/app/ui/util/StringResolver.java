/*
 * Resolves a string resource id with format arguments into text through PaymentUtils, using the
 * held Context.
 */
package app.ui.util;

import android.content.Context;

import java.util.Arrays;

import app.spay.PaymentUtils;
import app.spay.ResourceMessage;

import kotlin.collections.ArraysKt;

public final class StringResolver {
    public Context context;

    public StringResolver(Context context) {
        this.context = context;
    }

    public String getString(int resourceId, Object... args) {
        // The varargs are copied before being wrapped as a list, so the message does not share the
        // caller's array.
        Object[] argsCopy = Arrays.copyOf(args, args.length);
        return PaymentUtils.resolveText(new ResourceMessage(resourceId, ArraysKt.asList(argsCopy)), this.context);
    }

    /**
     * The boolean argument is ignored, so this behaves the same as the one-argument constructor.
     */
    public StringResolver(Context context, boolean unused) {
        this.context = context;
    }
}
