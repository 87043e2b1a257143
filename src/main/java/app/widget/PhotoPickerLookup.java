package app.widget;

import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.functions.Function0;

import ru.obtavia.R;
import ru.obtavia.app.ui.view.PhotoPickerWidget;

/**
 * Maps kind to a child view: 0 add, 1 gallery, 2 camera, 3 delete, 4 buttons background, 5
 * divider, 6 image container, any other the image view. A missing id returns null, and a different
 * view type throws ClassCastException.
 */
public final class PhotoPickerLookup implements Function0 {
    public final int kind;
    public final PhotoPickerWidget widget;

    public PhotoPickerLookup(PhotoPickerWidget photoPickerWidget, int kind) {
        this.kind = kind;
        this.widget = photoPickerWidget;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int addState = PhotoPickerWidget.defaultState;
                return (MaterialButton) this.widget.findViewById(R.id.btn_point_image_add);
            case 1:
                int galleryState = PhotoPickerWidget.defaultState;
                return (MaterialButton) this.widget.findViewById(R.id.btn_point_image_add_gallery);
            case 2:
                int cameraState = PhotoPickerWidget.defaultState;
                return (MaterialButton) this.widget.findViewById(R.id.btn_point_image_add_camera);
            case 3:
                int deleteState = PhotoPickerWidget.defaultState;
                return (MaterialButton) this.widget.findViewById(R.id.btn_point_image_delete);
            case 4:
                int backgroundState = PhotoPickerWidget.defaultState;
                // The background and divider are returned without a cast, so any view type is
                // accepted for them.
                return this.widget.findViewById(R.id.point_image_buttons_background);
            case 5:
                int dividerState = PhotoPickerWidget.defaultState;
                return this.widget.findViewById(R.id.divider);
            case 6:
                int containerState = PhotoPickerWidget.defaultState;
                return (FrameLayout) this.widget.findViewById(R.id.point_image_container);
            default:
                int imageState = PhotoPickerWidget.defaultState;
                return (ShapeableImageView) this.widget.findViewById(R.id.iv_point_image);
        }
    }
}
