/*
 * A frame layout for attaching one photo. It has an add button that expands into gallery and
 * camera buttons, a preview area and a delete button. Child views are lazy lookups created before
 * inflation, and initClickListeners wires the add, gallery and camera buttons once the layout
 * exists. The static helpers drive the expansion: hideAddButton shrinks the add button,
 * animateButtonsBackground widens and shifts the button background, and showAddButtons reveals and
 * grows the two choice buttons. Each setPointPhoto overload shows a preview through Coil and
 * attaches the preview and delete listeners, and clearPointImage hides the preview and notifies
 * onClearListener.
 */
package ru.obtavia.app.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import coil.ImageLoader;
import coil.Coil;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.widget.PhotoPickerClickListener;
import app.widget.PhotoPickerLookup;
import app.widget.PhotoPickerRunnable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;

import coil.request.CachePolicy;
import coil.request.ImageRequest;

import ru.obtavia.R;

import app.common.SynchronizedLazyImpl;

import app.ui.helpers.ViewUtils;

import kotlin.text.StringsKt;

public final class PhotoPickerWidget extends FrameLayout {
    /** Read (and not used) by the lazy view lookups before each findViewById; it stays 0. */
    public static int defaultState;
    public final SynchronizedLazyImpl btnPointImageAdd$delegate;
    public final SynchronizedLazyImpl btnPointImageAddCamera$delegate;
    public final SynchronizedLazyImpl btnPointImageAddGallery$delegate;
    public final SynchronizedLazyImpl btnPointImageDelete$delegate;
    public final SynchronizedLazyImpl divider$delegate;
    public final SynchronizedLazyImpl ivPointImage$delegate;

    /**
     * The listener fields are public and may stay null; clearPointImage checks onClearListener for
     * null before calling it.
     */
    public Function0 onAddListener;

    public Function0 onClearListener;

    public Function0 onDeleteListener;

    public Function0 onGalleryListener;

    /** Run by the camera button; a missing camera app is reported to the user. */
    public Function0 onCameraListener;

    public Function1 onValueChangeListener;
    public final SynchronizedLazyImpl pointImageButtonsBackground$delegate;
    public final SynchronizedLazyImpl pointImageContainer$delegate;

    public PhotoPickerWidget(Context context) {
        super(context);
        this.btnPointImageAdd$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 0), null);
        this.btnPointImageAddGallery$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 1), null);
        this.btnPointImageAddCamera$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 2), null);
        this.btnPointImageDelete$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 3), null);
        this.pointImageButtonsBackground$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 4), null);
        this.divider$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 5), null);
        this.pointImageContainer$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 6), null);
        this.ivPointImage$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 7), null);
        // Inflation must come before initClickListeners, which reads the buttons through the lazy
        // delegates.
        View.inflate(getContext(), R.layout.widget_photo_picker, this);
        initClickListeners();
    }

    /**
     * Each getter casts its delegate's value to the widget type the layout is expected to hold at
     * that id.
     */
    private final MaterialButton getBtnPointImageAdd() {
        return (MaterialButton) this.btnPointImageAdd$delegate.getValue();
    }

    private final MaterialButton getBtnPointImageAddCamera() {
        return (MaterialButton) this.btnPointImageAddCamera$delegate.getValue();
    }

    private final MaterialButton getBtnPointImageAddGallery() {
        return (MaterialButton) this.btnPointImageAddGallery$delegate.getValue();
    }

    private final MaterialButton getBtnPointImageDelete() {
        return (MaterialButton) this.btnPointImageDelete$delegate.getValue();
    }

    private final View getDivider() {
        return (View) this.divider$delegate.getValue();
    }

    private final ShapeableImageView getIvPointImage() {
        return (ShapeableImageView) this.ivPointImage$delegate.getValue();
    }

    private final View getPointImageButtonsBackground() {
        return (View) this.pointImageButtonsBackground$delegate.getValue();
    }

    private final FrameLayout getPointImageContainer() {
        return (FrameLayout) this.pointImageContainer$delegate.getValue();
    }

    /**
     * Makes the divider and both choice buttons visible and animates their scale to 1. After
     * setPointPhoto(Uri) they sit at scale 0, so from there they grow into place.
     */
    public static void showAddButtons(PhotoPickerWidget widget) {
        ViewUtils.makeVisible(widget.getDivider());
        ViewUtils.makeVisible(widget.getBtnPointImageAddGallery());
        ViewUtils.makeVisible(widget.getBtnPointImageAddCamera());
        widget.getBtnPointImageAddCamera().animate().scaleX(1.0f).scaleY(1.0f);
        widget.getBtnPointImageAddGallery().animate().scaleX(1.0f).scaleY(1.0f);
    }

    /**
     * Hides the preview and drops its bitmap, then calls onClearListener only if one is set. The
     * delete button keeps whatever listener it had.
     */
    public static void clearPointImage(PhotoPickerWidget widget) {
        widget.getPointImageContainer().setVisibility(8);
        widget.getIvPointImage().setImageBitmap(null);
        Function0 function0 = widget.onClearListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public static void hideAddButton(PhotoPickerWidget widget) {
        // Shrinks the add button to zero on both axes. The next step runs only when the animation
        // ends, through PhotoPickerRunnable variant 0.
        widget.getBtnPointImageAdd().animate().scaleY(0.0f).scaleX(0.0f).withEndAction(new PhotoPickerRunnable(widget, 0));
    }

    /**
     * The delete button is not wired here. Each setPointPhoto overload attaches its own delete
     * listener when a preview is shown.
     */
    public final void initClickListeners() {
        getBtnPointImageAdd().setOnClickListener(new PhotoPickerClickListener(this, 1));
        getBtnPointImageAddGallery().setOnClickListener(new PhotoPickerClickListener(this, 2));
        getBtnPointImageAddCamera().setOnClickListener(new PhotoPickerClickListener(this, 3));
    }

    public static void animateButtonsBackground(PhotoPickerWidget widget) {
        // Doubles the background's width by scaling and moves it along x by 48 dp converted to
        // pixels, then runs PhotoPickerRunnable variant 1 when the animation ends.
        widget.getPointImageButtonsBackground().animate().scaleX(2.0f).translationX(ViewUtils.dipToPx(48)).withEndAction(new PhotoPickerRunnable(widget, 1));
    }

    /**
     * A null or blank path (blank includes whitespace-only) hides the preview and clears its
     * drawable but leaves the listeners as they were. Otherwise the file is loaded asynchronously,
     * and the placeholder shows until Coil delivers the image.
     */
    public final void setPointPhoto(String filePath) {
        if (filePath == null || StringsKt.isBlank(filePath)) {
            getPointImageContainer().setVisibility(8);
            getIvPointImage().setImageDrawable(null);
            return;
        }
        ViewUtils.makeVisible(getPointImageContainer());
        ShapeableImageView ivPointImage = getIvPointImage();
        File photoFile = new File(filePath);
        ImageLoader imageLoader = Coil.imageLoader(ivPointImage.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(ivPointImage.getContext());
        requestBuilder.data(photoFile);
        requestBuilder.target(ivPointImage);
        // Hardware bitmaps are turned off so the decoded image is a software bitmap whose pixels
        // stay readable.
        requestBuilder.allowHardware(false);
        requestBuilder.placeholder(R.drawable.placeholder_image);
        imageLoader.enqueue(requestBuilder.build());
        // The preview click carries the path string. The delete button uses listener variant 0
        // here, while the Uri overload uses variant 4.
        getPointImageContainer().setOnClickListener(new PhotoValueClickListener(this, filePath));
        getBtnPointImageDelete().setOnClickListener(new PhotoPickerClickListener(this, 0));
    }

    /**
     * Before loading the preview, this overload puts the picker back in its collapsed state. The
     * choice buttons and divider are gone and the choice buttons are at scale 0. The add button is
     * visible at full scale. The background is back at scale 1 with no offset, which undoes
     * animateButtonsBackground.
     */
    public final void setPointPhoto(Uri fileUri) {
        getDivider().setVisibility(8);
        getBtnPointImageAddGallery().setVisibility(8);
        getBtnPointImageAddCamera().setVisibility(8);
        View btnPointImageAdd = getBtnPointImageAdd();
        btnPointImageAdd.setScaleX(1.0f);
        btnPointImageAdd.setScaleY(1.0f);
        btnPointImageAdd.setVisibility(0);
        getBtnPointImageAddGallery().setScaleX(0.0f);
        getBtnPointImageAddGallery().setScaleY(0.0f);
        getBtnPointImageAddCamera().setScaleX(0.0f);
        getBtnPointImageAddCamera().setScaleY(0.0f);
        View pointImageButtonsBackground = getPointImageButtonsBackground();
        pointImageButtonsBackground.setScaleX(1.0f);
        pointImageButtonsBackground.setTranslationX(0.0f);
        pointImageButtonsBackground.setVisibility(0);
        ViewUtils.makeVisible(getPointImageContainer());
        ShapeableImageView ivPointImage = getIvPointImage();
        ImageLoader imageLoader = Coil.imageLoader(ivPointImage.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(ivPointImage.getContext());
        requestBuilder.data(fileUri);
        requestBuilder.target(ivPointImage);
        // The picked image may be replaced under the same URI, so caching is off
        requestBuilder.memoryCachePolicy(CachePolicy.DISABLED).diskCachePolicy(CachePolicy.DISABLED);
        requestBuilder.allowHardware(false);
        requestBuilder.placeholder(R.drawable.placeholder_image);
        imageLoader.enqueue(requestBuilder.build());
        // The URI is passed in string form, so one PhotoValueClickListener type serves both
        // overloads.
        getPointImageContainer().setOnClickListener(new PhotoValueClickListener(this, fileUri.toString()));
        getBtnPointImageDelete().setOnClickListener(new PhotoPickerClickListener(this, 4));
    }

    /**
     * Same setup as the one-argument constructor; attrs are passed only to FrameLayout and not
     * read here.
     */
    public PhotoPickerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.btnPointImageAdd$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 0), null);
        this.btnPointImageAddGallery$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 1), null);
        this.btnPointImageAddCamera$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 2), null);
        this.btnPointImageDelete$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 3), null);
        this.pointImageButtonsBackground$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 4), null);
        this.divider$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 5), null);
        this.pointImageContainer$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 6), null);
        this.ivPointImage$delegate = new SynchronizedLazyImpl(new PhotoPickerLookup(this, 7), null);
        View.inflate(getContext(), R.layout.widget_photo_picker, this);
        initClickListeners();
    }
}
