/*
 * Runs one of two PhotoPickerWidget steps, chosen by the action given at construction: 0 animates
 * the buttons background, and any other value shows the add buttons.
 */
package app.widget;

import ru.obtavia.app.ui.view.PhotoPickerWidget;

public final class PhotoPickerRunnable implements Runnable {

    public final int action;
    public final PhotoPickerWidget widget;

    public PhotoPickerRunnable(PhotoPickerWidget widget, int i) {
        this.action = i;
        this.widget = widget;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PhotoPickerWidget.animateButtonsBackground(this.widget);
                return;
            default:
                PhotoPickerWidget.showAddButtons(this.widget);
                return;
        }
    }
}
