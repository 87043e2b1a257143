/*
 * Produces values for an ImageDialog through invoke. Type 0 inflates dialog_image and wraps its
 * root and ZoomageView in a DialogImageBinding; any other type returns the display metrics of the
 * owner's context resources.
 */
package ui.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jsibbold.zoomage.ZoomageView;

import bindings.DialogImageBinding;

import errors.ErrorReporter;

import ru.obtavia.R;
import ru.obtavia.app.core.dialogs.ImageDialog;

public final class ImageDialogFactory implements hg.a_2 {
  public final ImageDialog owner;

  public final int type;

  public ImageDialogFactory(ImageDialog owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.type) {
      case 0: {
        DialogImageBinding binding = null;
        View rootView = this.owner.getLayoutInflater().inflate(R.layout.dialog_image, (ViewGroup)null, false);
        int id = R.id.iv_dialog_image;
        ZoomageView ivDialogImage = (ZoomageView)fl.c_2.H(rootView, R.id.iv_dialog_image);
        if (ivDialogImage != null)
          binding = new DialogImageBinding((FrameLayout)rootView, ivDialogImage);
        else
          ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Null when the ZoomageView is missing, after its id's resource name has gone to
        // ErrorReporter.
        return binding;
      }
    }
    return this.owner.requireContext().getResources().getDisplayMetrics();
  }
}
