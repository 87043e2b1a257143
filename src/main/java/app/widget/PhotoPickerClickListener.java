/*
 * Routes a click on a PhotoPickerWidget to one of five widget behaviours, chosen by the integer
 * action fixed at construction. The delete, gallery and camera actions call the widget's optional
 * callbacks and do nothing when the callback is null. The gallery and camera paths catch an
 * ActivityNotFoundException thrown by the callback and show an error message instead. Action 1
 * hides the add button, and every value other than 0 to 3 clears the point image.
 */
package app.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;

import ru.obtavia.R;
import ru.obtavia.app.ui.view.PhotoPickerWidget;

import app.ui.helpers.ViewUtils;

public final class PhotoPickerClickListener implements View.OnClickListener {

    public final int action;
    public final PhotoPickerWidget widget;

    public PhotoPickerClickListener(PhotoPickerWidget widget, int i) {
        this.action = i;
        this.widget = widget;
    }

    /**
     * The clicked view is ignored; only the stored action and widget decide what happens.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        PhotoPickerWidget widget = this.widget;
        switch (action) {
            case 0:
                kotlin.jvm.functions.Function0 function0 = widget.onDeleteListener;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                PhotoPickerWidget.hideAddButton(widget);
                return;
            case 2:
                try {
                    kotlin.jvm.functions.Function0 galleryListener = widget.onGalleryListener;
                    if (galleryListener != null) {
                        galleryListener.invoke();
                    }
                } catch (ActivityNotFoundException e) {
                    Context context = widget.getContext();
                    String string = widget.getContext().getString(R.string.error_intent_not_safe);
                    ViewUtils.showMessage(context, string);
                }
                return;
            case 3:
                try {
                    kotlin.jvm.functions.Function0 cameraListener = widget.onCameraListener;
                    if (cameraListener != null) {
                        cameraListener.invoke();
                    }
                } catch (ActivityNotFoundException e) {
                    Context context = widget.getContext();
                    String string = widget.getContext().getString(R.string.camera_not_available);
                    ViewUtils.showMessage(context, string);
                }
                return;
            // Any action outside 0 to 3, including negative values, lands here.
            default:
                PhotoPickerWidget.clearPointImage(widget);
                return;
        }
    }
}
