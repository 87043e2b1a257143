/*
 * Bottom sheet that, once its view exists, gives each of its two buttons a
 * SubscribeInformerClickListener bound to this dialog.
 */
package ru.obtavia.app.ui.fragments.signin.dialogs

import android.os.Bundle
import android.view.View
import app.ui6.BindingBottomSheet
import ru.obtavia.app.databinding.DialogSubscribeInformerBinding as SubscribeInformerBinding
import app.subscribe.SubscribeInformerBindingInflater
import app.subscribe.SubscribeInformerClickListener

class SubscribeInformerDialog : BindingBottomSheet<SubscribeInformerBinding>(SubscribeInformerBindingInflater.INFLATER) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as SubscribeInformerBinding).run {
            // One listener class serves both buttons, told apart by its second argument: 0 for
            // backupOnButton and 1 for skipButton.
            backupOnButton.setOnClickListener(SubscribeInformerClickListener(this@SubscribeInformerDialog, 0))
            skipButton.setOnClickListener(SubscribeInformerClickListener(this@SubscribeInformerDialog, 1))
        }
    }

}
