package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a four-child row (root c, then d, e, f, b), as SubscriptionPlanAdapter builds it for
 * layout/item_subscription_plan: d price, e radio button, f text, b title; a tells which layout made it.
 */
public final class f_2 implements ViewBinding {
    public final int a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;

    public f_2(View c, View d, View e, View f, View b, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public View getRoot() {
        return c;
    }
}
