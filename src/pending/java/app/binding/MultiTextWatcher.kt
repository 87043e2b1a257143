/*
 * Serves as one TextWatcher for several input views: kind picks the behaviour, and target holds
 * the object that kind works on, cast to a different type per kind. After a change, kind 1
 * reformats a phone number, 3 refreshes a checkout input's action, 4 clears a contract field's
 * error and hint and sets its submit button, and 5 shapes digits into a month/year value. During a
 * change, kind 0 renames the region in a view model's state, 2 drives an OTP view and its
 * listener, and any kind outside 0 to 5 pushes the text as a store search query.
 */
package app.binding

import android.text.Editable
import android.text.TextWatcher

import app.spay.CardSelectionNavigator
import app.spay.ErrorMessageState
import app.spay.FragmentOtpListener

import ru.obtavia.R
import ru.obtavia.app.map.dialogs.RegionActionsFragment
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment
import ru.evtatia.sdk.kassa.payments.contract.ContractInputFragment
import ru.evtatia.sdk.kassa.payments.extensions.InputValidation
import ru.evtatia.sdk.kassa.payments.ui.CheckoutTextInputView

import spay.sdk.view.PhoneNumberCompositeView
import spay.sdk.view.otpTextView.SpayOtpTextView

class MultiTextWatcher : TextWatcher {

    /**
     * Set once at construction. Kinds 0 to 5 have their own branches, while any other value
     * reaches only the search-query branch in onTextChanged.
     */
    val kind: Int
    /**
     * Holds the view or fragment for most kinds. For kind 5 it instead keeps the last text seen,
     * starting as null.
     */
    var target: Any? = null


    companion object {
        @JvmStatic
        fun formatExpiry(expiry: String): String {
            val length = expiry.length

            if (length > 2) {
                val before = expiry.substring(0, 2)
                val after = expiry.substring(2, length)
                return before + "/" + after
            } else {
                return expiry
            }
        }
    }


    /**
     * target must have the type that kind casts it to, or the first text change throws a
     * ClassCastException.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }


    /**
     * Builds the expiry watcher. Its null target never equals a string, so the first change is
     * always processed.
     */
    constructor() {
        this.kind = 5
    }


    private fun handleEditableA(value: Editable) {

    }


    private fun handleEditableB(value: Editable) {

    }


    private fun handleChangeA(
        value0: Int,
        value1: Int,
        value2: Int,
        value3: CharSequence
    ) {

    }


    private fun handleChangeB(
        value0: Int,
        value1: Int,
        value2: Int,
        value3: CharSequence
    ) {

    }


    private fun handleChangeC(
        value0: Int,
        value1: Int,
        value2: Int,
        value3: CharSequence
    ) {

    }


    private fun handleChangeD(
        value0: Int,
        value1: Int,
        value2: Int,
        value3: CharSequence
    ) {

    }


    private fun handleChangeE(
        value0: Int,
        value1: Int,
        value2: Int,
        value3: CharSequence
    ) {

    }


    private fun handleChangeF(
        value0: Int,
        value1: Int,
        value2: Int,
        value3: CharSequence
    ) {

    }


    /**
     * Kinds 0 and 2, and any kind outside 0 to 5, do nothing after a change.
     */
    override fun afterTextChanged(value0: Editable?) {
        var value1: String

        when (this.kind) {
            0 -> {
            }

            1 -> {
                val v0 = this.target as PhoneNumberCompositeView

                // The flag stops the watcher from reacting to its own setText call
                if (!v0.isFormatting && value0 != null) {
                    v0.isFormatting = true
                    value1 = PhoneNumberCompositeView.format(value0.toString())
                    v0.setText(value1)
                    // setText replaces the whole text, so the cursor is moved back to the end.
                    v0.setSelection(value1.length)
                    v0.isFormatting = false
                }
            }

            2 -> {
            }

            3 -> {
                val b = this.target as CheckoutTextInputView
                b.displayAppropriateAction()
            }

            4 -> {
                val v1 = this.target as ContractInputFragment

                v1.getBinding().textInput.setError("")
                v1.getBinding().textInput.setHint("")
                // submit is enabled only while the whole text matches the pattern. A null Editable
                // throws here.
                v1.getBinding().submitButton.isEnabled = InputValidation.pattern.matches(value0!!.toString())
            }

            5 -> {
                value1 = value0!!.toString()

                // The last written text is kept in target, so the replace below does not loop
                if (value1 != this.target) {
                    this.target = value1

                    val v2 = StringBuilder()

                    // Non-digits are dropped, so "12/2a5" becomes "1225".
                    value1.forEach { char ->
                        if (char.isDigit()) {
                            v2.append(char)
                        }
                    }

                    value1 = v2.toString()

                    val length = value1.length

                    // Only digits are kept and shaped into a month/year value
                    val formatted = if (length > 0) {
                        val first = value1[0]

                        // For example, "00" gives "0", "0725" gives "07/25", "1225" gives "12/25",
                        // "13" gives "1", "5" gives "05", and "52" gives "".
                        when (first) {
                            '0' -> {
                                value1 = if (length > 1 && value1[1] == '0') {
                                    value1.substring(0, 1)
                                } else {
                                    value1
                                }

                                Companion.formatExpiry(value1)
                            }

                            '1' -> {
                                if (length > 1) {
                                    when (value1[1]) {
                                        '0', '1', '2' -> {
                                            Companion.formatExpiry(value1)
                                        }

                                        else -> {
                                            value1.substring(0, 1)
                                        }
                                    }
                                } else {
                                    value1
                                }
                            }

                            else -> {
                                if (length == 1) {
                                    "0" + value1
                                } else {
                                    ""
                                }
                            }
                        }
                    } else {
                        value1
                    }

                    // The replace re-enters this method. For "5", the second pass stores "05" and
                    // writes "05" again, and the third pass sees it equal to target and stops.
                    value0.replace(0, value0.length, formatted)
                }
            }

            else -> {

            }
        }
    }


    override fun beforeTextChanged(
        value0: CharSequence?,
        value1: Int,
        value2: Int,
        value3: Int
    ) {
        // No kind reacts before the text changes
    }


    /**
     * Kinds 1, 3, 4 and 5 do nothing while the text changes.
     */
    override fun onTextChanged(
        value0: CharSequence?,
        value1: Int,
        value2: Int,
        value3: Int
    ) {
        when (this.kind) {
            0 -> {
                val viewModel = (this.target as RegionActionsFragment).viewModel
                // A null text becomes the string "null" here, which is the same for the query
                // branch below.
                val v1 = value0.toString()
                val v0 = viewModel.state

                // Retries until the renamed region is stored without a concurrent change
                do {
                    val value = v0.value
                } while (!v0.compareAndSet(
                        value,
                        value?.copy(
                            region = value.region.copy(name = v1)
                        )
                    )
                )
            }

            1 -> {

            }

            2 -> {
                val v0 = this.target as SpayOtpTextView

                // The second int is the count of characters replaced and the third the count
                // added. So when more characters are removed than typed, the message is cleared
                // instead of updating the code.
                if (value2 > value3) {
                    v0.messageView?.setText(R.string.spay_empty_string)
                } else {
                    v0.setOTP(value0!!)
                    SpayOtpTextView.onOtpLengthChanged(v0, value0.length)
                }

                val v1 = v0.getSpayOtpListener()

                if (v1 != null) {
                    val value4 = value0!!.toString()
                    // The listener must be a FragmentOtpListener whose fragment's navigator is a
                    // CardSelectionNavigator. The current text is sent to it on every change.
                    val value5 = (v1 as FragmentOtpListener).fragment

                    (value5.getNavigator() as CardSelectionNavigator).onEvent(ErrorMessageState(value4))

                    // A complete code is passed on once more
                    if (value0.length == v0.otpLength) {
                        (value5.getNavigator() as CardSelectionNavigator).onEvent(ErrorMessageState(value0.toString()))
                    }
                }
            }

            3 -> {

            }

            4 -> {

            }

            5 -> {

            }

            else -> {
                // Reached by any kind outside 0 to 5, each change overwriting the store's query
                // with the full text.
                val state = (this.target as SchemesStoreFragment).viewModel
                val value4 = value0.toString()

                state.query.value = value4
            }
        }
    }
}
