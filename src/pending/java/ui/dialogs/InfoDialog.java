package ui.dialogs;

import app.tasks.d0_2;
import app.tasks.o0_2;

import android.app.Dialog;
import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tasks2.BackgroundJob;
import app.ui.helpers.ViewUtils;

import bindings.DialogInfoBinding;

import fj.o_2;

public final class InfoDialog extends Dialog {
    public final Object binding;
    public final fj.d_2 scope;

    public InfoDialog(final Context context, final int title, final int description) {
        super(context);
        binding = sf.a_2.c(sf.i_2.NONE, new ru.evtatia.sdk.auth.phone.enter.presentation.c_2(this, 19));

        final hj.e_2 dispatcher = o0_2.a;
        // Each dialog has its own scope, and dismiss hands it to d0_2.h.
        scope = d0_2.a(o_2.a);

        final DialogInfoBinding views = (DialogInfoBinding)((sf.h_2)binding).getValue();
        views.tvTitle.setText(context.getString(title));
        views.tvDescription.setText(context.getString(description));
        views.btnClose.setOnClickListener(new DialogClickListener(this, 0));
        
        final BackgroundJob dialog = new BackgroundJob(this, null, 1);
        // The job runs in the dialog's scope, so it is tied to dismiss.
        d0_2.D(scope, null, null, dialog, 3);

        final DialogInfoBinding binding = (DialogInfoBinding)((sf.h_2)this.binding).getValue();
        final ConstraintLayout modalView = binding.root;
        modalView.getClass();
        ViewUtils.showFullWidthDialog(this, modalView);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Called after super.dismiss, with the scope that runs the constructor's job.
        d0_2.h(scope, null);
    }
}
