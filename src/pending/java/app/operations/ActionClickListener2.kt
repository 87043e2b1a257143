/*
 * Handles five kinds of click with one listener class: the constructor's kind picks a branch, and
 * first, second and third are cast to the types that branch needs. If the arguments do not match
 * the kind, the casts throw ClassCastException. The branches handle marking a scheme available, a
 * water item tap, a wallet logout dialog, an attached-wallet event and a sign-in code request.
 */
package app.operations

import android.text.Editable
import android.view.View
import app.models.SchemeBase
import app.models.StoreScheme
import app.models.UserScheme
import app.models.Water
import app.water.WaterAdapter
import databinding.DialogSignInPhoneBinding
import delegate.DelegatingHandler
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.evtatia.sdk.gui.dialog.c_2
import ru.evtatia.sdk.kassa.payments.contract.j0_2
import ru.evtatia.sdk.kassa.payments.contract.m_2
import ru.evtatia.sdk.kassa.payments.contract.w_2
import ru.evtatia.sdk.kassa.payments.model.Wallet
import ru.evtatia.sdk.kassa.payments.model.i_2
import ru.evtatia.sdk.kassa.payments.ui.CheckoutAlertDialog
import ru.evtatia.sdk.march.j
import xi.k_2

class ActionClickListener2(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind outside 0 to 3 falls to the else branch.
        when (kind) {
            0 -> {
                val item = first as SchemeBase
                val updateSchemeInDatabaseIfAuth = second as (String, Boolean, Boolean) -> Unit
                val updateSchemeCallback = third as (SchemeBase, Boolean) -> Unit
                // Store schemes are reported as public and user schemes as not; any other scheme
                // type yields null, and the click does nothing.
                val isPublic = when (item) {
                    is StoreScheme -> true
                    is UserScheme -> false
                    else -> null
                }
                if (isPublic != null) {
                    item.markAvailable()
                    val box = item.boundingBox
                    val isNorthNotZero = box.north.toInt()
                    val isSouthNotZero = box.south.toInt()
                    val isEastNotZero = box.east.toInt()
                    val isWestNotZero = box.west.toInt()

                    // Each bounding-box edge is truncated to Int before the test, so the flag is
                    // false if any edge lies within 1 of zero. For example, north 55.7 gives 55,
                    // but west 0.4 gives 0, so the flag is false.
                    val isSuccessfullyDownloaded =
                        isSouthNotZero != 0 && isWestNotZero != 0 && isNorthNotZero != 0 && isEastNotZero != 0

                    // The database callback gets the id, the public flag and the box check; the
                    // second callback then gets the scheme and its availability, read after
                    // markAvailable().
                    updateSchemeInDatabaseIfAuth(item.id, isPublic, isSuccessfullyDownloaded)
                    updateSchemeCallback(item, item.isAvailable())
                }
                Unit
            }
            1 -> {
                val adapter = first as WaterAdapter
                val onWaterItemClick = second as (Water) -> Unit
                val water = third as Water
                // The water item is forwarded only when the adapter reports stable ids; otherwise
                // the tap is ignored.
                if (adapter.hasStableIds()) {
                    onWaterItemClick(water)
                }
                return
            }
            2 -> {
                val contractFragment = first as m_2
                val accountInfo = second as w_2
                val wallet = third as Wallet
                // The message falls back to wallet.walletId when accountInfo.b is null.
                val msg = contractFragment.getString(R.string.ym_logout_dialog_message, accountInfo.b ?: wallet.walletId)
                val btnUnlink = contractFragment.getString(R.string.ym_logout_dialog_button_positive)
                val btnLogout = contractFragment.getString(R.string.ym_logout_dialog_button_negative)
                val patch =
                    c_2(
                        32,
                        msg,
                        null,
                        btnUnlink,
                        btnLogout
                    )
                val dialog = CheckoutAlertDialog.create(
                    contractFragment.getChildFragmentManager(),
                    patch,
                    false,
                    0.6f
                )
                // The listener wraps the fragment in a DelegatingHandler and is attached before
                // the dialog is shown on the child fragment manager.
                dialog.attachListener(DelegatingHandler(contractFragment))
                dialog.show(contractFragment.getChildFragmentManager())
                return
            }
            3 -> {
                val contractFragment = first as m_2
                val attachedWallet = second as i_2
                val sender = third as String
                // The value read from contractFragment.e is cast to j, then a j0_2 event built
                // from the attached wallet and sender is passed to viewModel.e.r.
                val value = contractFragment.e.value
                val viewModel = value as j
                val event = j0_2(attachedWallet, sender)
                viewModel.e.r(event)
                return
            }
            else -> {
                val email = first as String
                val fragment = second as SignInPhoneFragment
                val dialogBinding = third as DialogSignInPhoneBinding
                // The code is requested only when k_2.z0(email) returns false. Then the input is
                // cleared, the phone error is reset to hidden with an empty message, and the code
                // screen is shown.
                if (!k_2.z0(email)) {
                    fragment.authViewModel.requestCode(email)
                    val text: Editable? = dialogBinding.inputField.text
                    if (text != null) {
                        text.clear()
                    }
                    fragment.showPhoneError(dialogBinding, false, "")
                    fragment.showCodeScreen(dialogBinding)
                }
                return
            }
        }
    }
}
