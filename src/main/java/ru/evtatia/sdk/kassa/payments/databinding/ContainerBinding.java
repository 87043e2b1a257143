/*
 * Holds a root view group, four child views and a kind number, so a caller can reach the children
 * of an inflated layout directly; getRoot uses kind to pick the type the root is cast to.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    /**
     * Kind 1 marks a FrameLayout root; 0, 2 and any other value mark a ConstraintLayout root.
     */
    public final int kind;
    public final ViewGroup root;
    public final View label;
    public final View icon;
    public final View subtitle;
    public final View divider;

    public ContainerBinding(ViewGroup viewGroup, View view, ImageView imageView, View view2, View view3, int i) {
        this.kind = i;
        this.root = viewGroup;
        this.label = view;
        this.icon = imageView;
        this.subtitle = view2;
        this.divider = view3;
    }

    @Override
    public final View getRoot() {
        // The cast runs on every call, so a root whose type does not match its kind throws
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (FrameLayout) this.root;
            case 2:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Fills the same fields as the first constructor, but the MaterialTextView goes into icon and
     * the TextView into subtitle.
     */
    public ContainerBinding(ConstraintLayout constraintLayout, View view, TextView textView, View view2, MaterialTextView materialTextView, int i) {
        this.kind = i;
        this.root = constraintLayout;
        this.label = view;
        this.subtitle = textView;
        this.divider = view2;
        this.icon = materialTextView;
    }
}
