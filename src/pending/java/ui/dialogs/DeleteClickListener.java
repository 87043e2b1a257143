package ui.dialogs;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.z_2;

import kotlin.jvm.functions.Function2;

import bindings.DialogEmailInputBinding;

import ru.fp.sdk.corext.db_2;

public final class DeleteClickListener implements View.OnClickListener {
  public DeleteClickListener(final EmailInputDialog dialog, final z_2 lifecycleOwner, final Function2 session, final DialogEmailInputBinding views, final Context context) {
    this.dialog = dialog;
    this.lifecycleOwner = lifecycleOwner;
    this.session = session;
    this.views = views;
    this.context = context;
  }

  @Override
  public final void onClick(final View v) {
    // The save button is disabled before the job starts, so a second tap cannot launch another.
    dialog.setSaving(true);
    db_2 launcher = new db_2(session, views, context, dialog, null, 9);
    // The job runs in lifecycleOwner's scope.
    BuildersKt.launch(lifecycleOwner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, launcher);
  }

  public final EmailInputDialog dialog;

  public final z_2 lifecycleOwner;

  public final Function2 session;

  public final DialogEmailInputBinding views;

  public final Context context;
}
