/*
 * Click handler that EmailInputDialog attaches to its save button. It puts the dialog into the
 * saving state, then builds a db_2 from the session, views, context and dialog and passes it with
 * the lifecycle owner to d0_2.D.
 */
package ui.dialogs;

import app.tasks.d0_2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.z_2;

import app.actions2.ActionCoroutine;

import bindings.DialogEmailInputBinding;

import ru.fp.sdk.corext.db_2;

public final class DeleteClickListener implements View.OnClickListener {
  public DeleteClickListener(final EmailInputDialog dialog, final z_2 lifecycleOwner, final ActionCoroutine session, final DialogEmailInputBinding views, final Context context) {
    this.dialog = dialog;
    this.lifecycleOwner = lifecycleOwner;
    this.session = session;
    this.views = views;
    this.context = context;
  }

  @Override
  public final void onClick(final View v) {
    // Runs first, so save is disabled and progress is visible before the work is handed off.
    dialog.setSaving(true);
    db_2 launcher = new db_2(session, views, context, dialog, null, 9);
    d0_2.D(lifecycleOwner, null, null, launcher, 3);
  }

  public final EmailInputDialog dialog;

  public final z_2 lifecycleOwner;

  public final ActionCoroutine session;

  public final DialogEmailInputBinding views;

  public final Context context;
}
