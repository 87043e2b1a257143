/*
 * The integer kind picks a when-branch, which casts target to the type that branch expects and
 * runs one action. Branches delegate to static helpers, build an AES-CBC cipher, run a Callable or
 * Runnable, make iterators, inflate dialog layouts into view bindings, and read localized strings.
 * No branch checks the type of target before casting, so kind and target must match or invoke
 * throws ClassCastException. Kinds 7 and 15 yield Unit. Kinds 18 and 19 yield null when a child
 * view is missing. Kinds 26 and 27 always yield TRUE.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

import java.security.Key
import java.util.ArrayList
import java.util.concurrent.Callable

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec


import n4.g_2

import og.r_2

import ru.obtavia.R
import ru.obtavia.app.ui.fragments.settings.AboutFragment
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.settings.SubscriptionManagementFragment
import ru.evtatia.sdk.auth.router.account.AccountNavHostKt
import ru.evtatia.sdk.auth.router.account.`AccountNavHostKt$AccountNavHost$navigationActions$1`
import ru.evtatia.sdk.auth.router.auth.AuthNavHostKt
import ru.evtatia.sdk.auth.router.auth.`AuthNavHostKt$AuthNavHost$navigationActions$1`
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetKt
import ru.evtatia.sdk.kassa.payments.paymentAuth.l1
import ru.evtatia.sdk.kassa.payments.paymentOptionList.y0_2
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView

import app.holder.z1_2

import app.tasks2.m_2

import ui.dialogs.EmailInputDialog
import ui.dialogs.InfoDialog

import app.ui6.MapFragment2

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl

import databinding.DialogInputBinding
import databinding.DialogSuccessBinding

import v6.o_2

import app.serial.a1_2

/**
 * Runs one of several bundled zero-argument actions on [target], chosen by [kind].
 */
class DispatchFunction(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * The result type depends on kind: a cipher, Boolean, iterator, binding, string, system
     * service or Unit. Callers must cast it to what their kind produces.
     */
    override fun invoke(): Any? {
        // kind is fixed at construction, so each instance runs the same branch on every call.
        return when (kind) {
            0 -> PhoneEnterScreenKt.b(target as PhoneEnterUiState.Content)
            1 -> AccountNavHostKt.b(target as `AccountNavHostKt$AccountNavHost$navigationActions$1`)
            2 -> AuthNavHostKt.a(target as `AuthNavHostKt$AuthNavHost$navigationActions$1`)
            // Kinds 3 and 9 target two different CountDownTimerManager classes from separate
            // packages, so the target must be the one from the matching package.
            3 -> CountDownTimerManager.b(target as CountDownTimerManager)
            4 -> WaitConfirmationBottomSheetKt.c(target as WaitConfirmationBottomSheetData)
            5 -> (target as y0_2).d.nextInt(10)
            6 -> {
                val params = target as ru.evtatia.sdk.kassa.payments.secure.b_2
                // getInstance creates a new cipher on every call, so invocations never share
                // cipher state.
                val instance = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // params.a is the cipher mode, params.b supplies the key and params.c the IV
                // bytes. Both suppliers are invoked now, so their current values are used. A key
                // of invalid length or an IV that is not 16 bytes makes init throw.
                instance.init(params.a, params.b.invoke() as Key, IvParameterSpec(params.c.invoke() as ByteArray))
                instance
            }
            // Whatever l1.invoke returns is discarded, and the branch yields Unit.
            7 -> {
                (target as l1).invoke()
                Unit
            }
            8 -> BankCardView.u(target as ru.evtatia.sdk.kassa.payments.ui.view.a_2)
            9 -> ru.evtatia.sdk.two_fa.utils.CountDownTimerManager.a(
                target as ru.evtatia.sdk.two_fa.utils.CountDownTimerManager
            )
            10 -> {
                val serializer = target as kotlinx.serialization.PolymorphicSerializer
                // Builds an open polymorphic descriptor with no type parameters. The cast assumes
                // the builder returns SerialDescriptorImpl and throws otherwise.
                val descriptor: SerialDescriptorImpl = kotlinx.serialization.descriptors.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    kotlinx.serialization.descriptors.PolymorphicKind.OPEN,
                    arrayOf<SerialDescriptor>(),
                    ru.evtatia.sdk.auth.oauth.notFound.impl.a_2(serializer, 29)
                ) as SerialDescriptorImpl
                val baseClass = serializer.baseClass
                uj.b_2(descriptor, baseClass)
            }
            // Only the first list element is used, so an empty list throws
            // IndexOutOfBoundsException.
            11 -> ((target as ArrayList<*>)[0] as r_2<*>).o()
            12 -> {
                val context = (target as MapFragment2).requireContext()
                // This is true only for SUCCESS. Any other status, such as missing or outdated
                // Play services, gives false. requireContext throws if the fragment is not
                // attached.
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            }
            13 -> {
                val state = (target as m_2).a
                // Returns false only when l() is true and o() is false. Every other combination
                // gives true; for example, l true and o true gives true.
                if (state.l() && !state.o()) false else true
            }
            14 -> (target as Callable<*>).call()
            15 -> {
                (target as Runnable).run()
                Unit
            }
            // Both iterator kinds are created fresh and unadvanced, so the caller sees every
            // element from the start.
            16 -> (target as Array<Any?>).iterator()
            17 -> (target as Iterable<*>).iterator()
            18 -> {
                // Inflating with a null parent and attachToRoot false leaves the view detached,
                // with no parent to resolve its root layout params.
                val view = (target as EmailInputDialog).layoutInflater.inflate(R.layout.dialog_input, null, false)
                // Tracks the view ID that is checked next, for the error message
                var missingId = R.id.inputButtonClose
                // Children are checked in a fixed order, and the first one absent stops the chain
                // with missingId holding its ID. For example, if inputField is absent, missingId
                // is R.id.inputField when the message is built.
                val closeButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.inputButtonClose)
                if (closeButton != null) {
                    missingId = R.id.inputErrorField
                    val errorField = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.inputErrorField)
                    if (errorField != null) {
                        missingId = R.id.inputField
                        val inputField = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.inputField)
                        if (inputField != null) {
                            missingId = R.id.inputSaveButton
                            val saveButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.inputSaveButton)
                            if (saveButton != null) {
                                missingId = R.id.inputSaveProgress
                                val saveProgress = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.inputSaveProgress)
                                if (saveProgress != null) {
                                    missingId = R.id.inputSubtitle
                                    val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.inputSubtitle)
                                    if (subtitle != null) {
                                        missingId = R.id.inputTitle
                                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.inputTitle)
                                        if (title != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with a different root type throws here even when all
                                            // seven children exist.
                                            return DialogInputBinding(
                                                view as ConstraintLayout,
                                                closeButton,
                                                errorField,
                                                inputField,
                                                saveButton,
                                                saveProgress,
                                                subtitle,
                                                title
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a child is absent. The missing ID's resource name is
                // passed to g_2.e, and the branch returns null instead of throwing.
                g_2.e("Missing required view with ID: " + view.resources.getResourceName(missingId))
                null
            }

            19 -> {
                // Same chain as kind 18 for the success dialog, checking the action button,
                // subtitle and title in that order.
                val view = (target as InfoDialog).layoutInflater.inflate(R.layout.dialog_success, null, false)
                // Tracks the view ID that is checked next, for the error message
                var missingId = R.id.btn_action
                val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_action)
                if (actionButton != null) {
                    missingId = R.id.tv_subtitle
                    val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_subtitle)
                    if (subtitle != null) {
                        missingId = R.id.tv_title
                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_title)
                        if (title != null) {
                            return DialogSuccessBinding(view as ConstraintLayout, actionButton, subtitle, title)
                        }
                    }
                }
                g_2.e("Missing required view with ID: " + view.resources.getResourceName(missingId))
                null
            }

            // Kinds 20 to 22 read a string through the fragment, which throws if the fragment is
            // not attached to a context.
            20 -> (target as AboutFragment).getString(R.string.about)
            21 -> (target as SettingsFragment).getString(R.string.profile)
            22 -> (target as SubscriptionManagementFragment).getString(R.string.subscription_management_title)
            // The service is looked up from the view's own context. Field a_4 must be a View, or
            // the cast throws.
            23 -> ((target as u0.h_2).a_4 as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With fullEditor false, the connection is a dummy one with no editable buffer of its
            // own.
            24 -> BaseInputConnection((target as u0.m_2).a, false)
            25 -> {
                val descriptor = target as SerialDescriptorImpl
                // The descriptor and its own field k are passed together to a1_2.e, whose result
                // becomes this branch's value.
                a1_2.e(descriptor, descriptor.k)
            }
            26 -> {
                val node = target as v0.h_2
                // D is cleared before the three o2.f_2 calls run on the node. The branch yields
                // TRUE whatever those calls do.
                node.D = null
                o2.f_2.m(node)
                o2.f_2.l(node)
                o2.f_2.k(node)
                java.lang.Boolean.TRUE
            }

            27 -> {
                val node = target as v0.k_2
                // Same steps as kind 26 for this node type, clearing z instead of D.
                node.z = null
                o2.f_2.m(node)
                o2.f_2.l(node)
                o2.f_2.k(node)
                java.lang.Boolean.TRUE
            }

            // N receives the fixed literal here, unlike the default branch, which takes its
            // argument from the target.
            28 -> (target as z1_2).N(":memory:")
            else -> {
                // Every kind not matched above, including negatives and values over 28, lands
                // here. An unexpected kind therefore fails as ClassCastException unless target
                // happens to be an o_2.
                val holder = target as o_2
                // N is called on the holder's a with the holder's own b, so both the receiver and
                // the argument come from target.
                holder.a.N(holder.b)
            }
        }
    }
}
