/*
 * Exposes whether Ctrl is held as a Kotlin property reference over isCtrlPressed on KeyEvents. The
 * companion init builds one instance with no bound receiver when the class loads.
 */
package app.core2

import keyinput.KeyEvents
import keyinput.KeyPress
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.PropertyReference1Impl

class CtrlPressedProperty(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(receiver, owner, name, signature, flags) {

    /**
     * Any receiver other than a KeyPress, null included, fails the cast with an exception.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KeyPress).nativeEvent.isCtrlPressed
    }

    companion object {
        @JvmField
        val id: Int = 0

        init {
            CtrlPressedProperty(
                CallableReference.NO_RECEIVER,
                KeyEvents::class.java,
                "isCtrlPressed",
                "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
                1,
            )
        }
    }
}
