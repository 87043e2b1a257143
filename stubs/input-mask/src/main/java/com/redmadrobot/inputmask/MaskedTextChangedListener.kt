// Stand-in for input-mask-android (com.redmadrobot.inputmask), which the package registry does not
// serve: the text watcher that keeps an EditText in a mask's format and reports the value typed.
// The masks its callers pass: characters outside brackets are literals the mask inserts (not part
// of the value); inside brackets each 0 is a digit of the value.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.lang.ref.WeakReference

open class MaskedTextChangedListener @JvmOverloads constructor(
    val primaryFormat: String,
    field: EditText,
    var valueListener: ValueListener? = null,
) : TextWatcher, View.OnFocusChangeListener {

    /** Told after each change: whether every mandatory place is filled, the value, the text shown and the rest of the mask. */
    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String, tailPlaceholder: String)
    }

    private class Slot(val kind: Char, val char: Char)

    private val field = WeakReference(field)
    private val slots: List<Slot> = parse(primaryFormat)
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(edit: Editable?) {
        if (edit == null || editing) return
        val result = apply(edit.toString())
        editing = true
        if (edit.toString() != result.formatted) edit.replace(0, edit.length, result.formatted)
        editing = false
        field.get()?.let { if (it.text === edit) it.setSelection(result.formatted.length) }
        valueListener?.onTextChanged(result.complete, result.extracted, result.formatted, result.tail)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {}

    private class Result(val formatted: String, val extracted: String, val complete: Boolean, val tail: String)

    private fun apply(text: String): Result {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var s = 0
        while (s < slots.size) {
            val slot = slots[s]
            if (slot.kind == 'L') {
                // A literal shows only once something is typed after it; a typed copy of it is taken as it.
                if (i >= text.length) break
                if (text[i] == slot.char) i++
                formatted.append(slot.char)
                s++
                continue
            }
            while (i < text.length && !text[i].isDigit()) i++
            if (i >= text.length) break
            formatted.append(text[i])
            extracted.append(text[i])
            i++
            s++
        }
        val rest = slots.drop(s)
        val complete = rest.none { it.kind == '0' }
        val tail = rest.joinToString("") { it.char.toString() }
        return Result(formatted.toString(), extracted.toString(), complete, tail)
    }

    companion object {
        private fun parse(format: String): List<Slot> {
            val slots = ArrayList<Slot>()
            var mode = ' '
            for (c in format) {
                when {
                    c == '[' && mode == ' ' -> mode = '['
                    c == ']' && mode == '[' -> mode = ' '
                    mode == '[' -> slots += Slot('0', c)
                    else -> slots += Slot('L', c)
                }
            }
            return slots
        }

        /** Puts a listener for [primaryFormat] on [editText] and returns it. */
        @JvmStatic
        @JvmOverloads
        fun installOn(editText: EditText, primaryFormat: String, valueListener: ValueListener? = null): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, editText, valueListener)
            editText.addTextChangedListener(listener)
            editText.onFocusChangeListener = listener
            return listener
        }
    }
}
