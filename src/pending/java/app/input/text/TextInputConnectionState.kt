/*
 * Holds the editor state of one text input session and turns it into EditorInfo settings and
 * TextInputConnection objects. createInputConnection reads textFieldValue and imeOptions, writes
 * the action, keyboard, locale and selection settings into the EditorInfo, then builds a
 * connection that shares the field state and records it weakly in sessionRefs. TextInputAdapter
 * reads and updates these fields and pushes value changes to each live connection.
 */
package app.input.text

import android.graphics.Rect
import android.os.LocaleList
import android.view.View
import android.view.inputmethod.EditorInfo
import callbacks.ConnectionEventCallback
import e3.k_2
import e3.x_2
import java.lang.ref.WeakReference
import app.core2.a1_2
import oj.q_2
import app.callbacks2.q2
import ru.evtatia.sdk.auth.phone.enter.presentation.c_2
import app.tasks2.m0_2
import w0.q0_2
import z2.s0_2

// Holds the editor state of a text input session and creates its input connections
class TextInputConnectionState(
    val view: View,
    positionSource: q_2,
    val handler: ImeHandler,
) {

    var textFieldState: a1_2? = null

    var selectionManager: q0_2? = null

    var viewConfiguration: q2? = null

    var cursorRect: Rect? = null

    var onEditCommand: Function1<Any?, Any?> = m0_2(2)

    var onImeAction: Function1<Any?, Any?> = m0_2(3)

    var textFieldValue: x_2 = x_2("", s0_2.b, 4)

    var imeOptions: k_2 = k_2.g

    // Open connections, held weakly
    val sessionRefs = ArrayList<WeakReference<TextInputConnection>>()

    /**
     * NONE mode does no locking, so the first access must not happen on two threads at once.
     */
    val lazyState = lazy(LazyThreadSafetyMode.NONE, c_2(this, 24))

    val layoutInfoController = LayoutInfoController(positionSource, handler)

    fun createInputConnection(info: EditorInfo): TextInputConnection {
        val value = textFieldValue
        val text = value.a.b
        val selection = value.b
        val options = imeOptions
        val imeAction = options.e
        val keyboardType = options.d
        val singleLine = options.a

        // Map the IME action to EditorInfo.imeOptions
        info.imeOptions = when (imeAction) {
            // Action 1 depends on singleLine: multi-line fields get 0 and single-line fields get
            // 6, the same as action 7.
            1 -> if (!singleLine) 0 else 6
            0 -> 1
            2 -> 2
            6 -> 5
            5 -> 7
            3 -> 3
            4 -> 4
            7 -> 6
            else -> error("invalid ImeAction")
        }

        val hintLocales = options.f
        if (hintLocales == g3.b_2.c) {
            info.hintLocales = null
        } else {
            val list = hintLocales.map { (it as g3.a_2).a }
            info.hintLocales = LocaleList(*list.toTypedArray())
        }

        // Map the keyboard type to EditorInfo.inputType
        val inputType = when (keyboardType) {
            1 -> 1
            2 -> {
                // Runs after imeOptions was assigned from the action, so this OR keeps that value
                // and adds the top bit.
                info.imeOptions = info.imeOptions or 0x80000000.toInt()
                1
            }
            3 -> 2
            4 -> 3
            5 -> 17
            6 -> 33
            7 -> 129
            8 -> 18
            9 -> 8194
            else -> error("Invalid Keyboard Type")
        }
        info.inputType = inputType

        // Example: action 1, keyboard 1 and multi-line give imeOptions 0, then inputType 0x20001
        // and imeOptions 0x40000000.
        if (!singleLine && (inputType and 1) == 1) {
            info.inputType = 0x20000 or inputType
            if (options.e == 1) {
                info.imeOptions = info.imeOptions or 0x40000000
            }
        }

        val textType = info.inputType
        if ((textType and 1) == 1) {
            // Values 1 to 3 of options.b each add one flag; other values add none.
            when (options.b) {
                1 -> info.inputType = textType or 0x1000
                2 -> info.inputType = textType or 0x2000
                3 -> info.inputType = textType or 0x4000
            }
            if (options.c) {
                info.inputType = info.inputType or 0x8000
            }
        }

        s0_2.c
        // The selection is packed as start in the high and end in the low 32 bits
        info.initialSelStart = (selection shr 32).toInt()
        info.initialSelEnd = (selection and 0xffffffffL).toInt()
        p4.c_2.c(info, text)
        info.imeOptions = info.imeOptions or 0x2000000
        // Keyboard types 7 and 8 always take the false branch, whatever the flag.
        if (t0.b_2.a && keyboardType != 7 && keyboardType != 8) {
            p4.c_2.d(info, true)
            a3.b_2.y(info)
        } else {
            p4.c_2.d(info, false)
        }
        val handlerFactory = ImeHandlerProvider.factory
        if (n5.i_2.d()) {
            n5.i_2.a().i(info)
        }

        val currentValue = textFieldValue
        val autoCorrect = imeOptions.c
        val callback = ConnectionEventCallback(this, 29)
        // The connection starts with the value and options read here; later value changes reach it
        // through sessionRefs.
        val connection = TextInputConnection(
            currentValue,
            callback,
            autoCorrect,
            textFieldState,
            selectionManager,
            viewConfiguration
        )
        sessionRefs.add(WeakReference(connection))
        return connection
    }
}
