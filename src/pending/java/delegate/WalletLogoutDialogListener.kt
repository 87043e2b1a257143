package delegate

import ru.evtatia.sdk.kassa.payments.contract.c0_2
import ru.evtatia.sdk.kassa.payments.contract.m_2

/** Listens to the contract screen's wallet logout dialog and sends the logout action to the screen's store. */
class WalletLogoutDialogListener(private val fragment: m_2) : ru.evtatia.sdk.gui.dialog.d_2 {
    override fun o() {
        val screen = fragment.e.value as ru.evtatia.sdk.march.j<*, Any?, *>
        screen.e.r(c0_2.a)
    }
}
