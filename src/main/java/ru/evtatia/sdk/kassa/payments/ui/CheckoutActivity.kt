/*
 * The whole screen is one LinearLayout, and show() swaps its children for each stage: the loading
 * text, the option buttons, the card form, or an error with a done button. onCreate picks the
 * tokenizer once: a test tokenizer when a mock configuration is given, the API tokenizer
 * otherwise. Every path that tokenizes goes through tokenize(), which reads parameters, returnUrl
 * and, through the TokenProvider lambda, walletToken. The wallet path happens in two halves: a
 * click stores walletOption and launches sign-in, and the signIn callback resumes tokenization
 * once both fields are set. The remote config can replace returnUrl before any option is shown.
 */
package ru.evtatia.sdk.kassa.payments.ui

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.api.CheckoutApis
import ru.evtatia.sdk.kassa.payments.api.PaymentRequest
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.Amount
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.PaymentMethodTypeNetwork
import ru.evtatia.sdk.kassa.payments.api.model.tokens.ConfirmationRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.PaymentMethodDataSberbankRequest
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPaySdkInitializer
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayStatusSource
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentMethod
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentOption
import ru.evtatia.sdk.kassa.payments.model.EvtaTiaWalletPaymentMethod
import ru.evtatia.sdk.kassa.payments.model.MobileApplicationConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentMethod
import ru.evtatia.sdk.kassa.payments.model.RedirectConfirmation
import ru.evtatia.sdk.kassa.payments.model.SBP
import ru.evtatia.sdk.kassa.payments.model.SavedBankCardOption
import ru.evtatia.sdk.kassa.payments.model.SberBank
import ru.evtatia.sdk.kassa.payments.model.SbpPaymentMethod
import ru.evtatia.sdk.kassa.payments.model.TokenizeFailure
import ru.evtatia.sdk.kassa.payments.model.TokenizeSuccess
import ru.evtatia.sdk.kassa.payments.model.WalletPaymentOption
import ru.evtatia.sdk.kassa.payments.payment.tokenize.ApiTokenizer
import ru.evtatia.sdk.kassa.payments.payment.tokenize.PaymentTokenizer
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TestTokenizer
import ru.evtatia.sdk.kassa.payments.paymentAuth.TokenProvider
import ru.evtatia.sdk.kassa.payments.tmx.TmxSession
import ru.evtatia.sdk.yooprofiler.YooProfiler
import ru.obtavia.R
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest
import java.util.Locale

/**
 * The checkout form: loads the payment options the server offers for the amount (in test mode, the types the
 * parameters ask for), lets the user choose one (a card is typed in and checked first), tokenizes it and
 * answers RESULT_OK with the token and the method. The wallet needs the account SDK's sign-in: its option opens the
 * sign-in activity first, and the account's access token that comes back goes with the wallet's tokenization.
 * SberPay is not tokenized here: its option starts the pay SDK, asks whether it can pay and hands it the payment,
 * which the SDK's own sheet takes over; its end answers RESULT_OK with the method (no token) once the order is paid,
 * RESULT_CANCELED while it is not.
 */
class CheckoutActivity : ComponentActivity() {
    /**
     * Set in onCreate from the intent. Every later step reads it: the amount, the title and
     * subtitle, the type filter and the save flag.
     */
    private lateinit var parameters: PaymentParameters
    private lateinit var apis: CheckoutApis
    private lateinit var tokenizer: PaymentTokenizer
    /**
     * True when the test parameters carry a mock configuration. Options are then built locally
     * with no network call, and the wallet skips sign-in.
     */
    private var testMode = false
    /**
     * Replaced by the remote config's returnUrl when it has one. Each confirmation built
     * afterwards takes the current value.
     */
    private var returnUrl = DEFAULT_RETURN_URL
    /**
     * The single container that show() refills; other code can read it but not reassign it.
     */
    lateinit var content: LinearLayout
        private set
    /** The wallet's account once signed in, with its access token. */
    var walletAccount: UserAccount? = null
        private set
    /**
     * Null until the signIn callback gets RESULT_OK. The TokenProvider built in onCreate reads
     * this field on each call, so a token set after sign-in still reaches the tokenizer.
     */
    private var walletToken: String? = null
    /**
     * The wallet option waiting for sign-in. It is set just before the sign-in activity launches
     * and read when its result arrives.
     */
    private var walletOption: SavedBankCardOption? = null
    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A cancelled sign-in, a result without data or no pending
     * option does nothing, and the option list stays on screen.
     */
    private val signIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        val option = walletOption
        if (result.resultCode == RESULT_OK && data != null && option != null) {
            walletToken = data.getStringExtra(AuthEntryActivity.EXTRA_ACCESS_TOKEN)
            walletAccount = AuthEntryActivity.account(data)
            tokenize(option, EvtaTiaWalletPaymentMethod, RedirectConfirmation(returnUrl))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws unless the caller put PaymentParameters under this key.
        parameters = intent.getSerializableExtra(Checkout.EXTRA_PAYMENT_PARAMETERS) as PaymentParameters
        // A missing test extra gives a default TestParameters, and its mockConfiguration then
        // decides test mode.
        val test = intent.getSerializableExtra(Checkout.EXTRA_TEST_PARAMETERS) as TestParameters? ?: TestParameters()
        apis = CheckoutApis(this, parameters.clientApplicationKey)
        val mock = test.mockConfiguration
        testMode = mock != null
        // The ApiTokenizer gets a fresh TmxSession and profiler for each activity, plus a lambda
        // rather than the token value, so the token stored later by sign-in is what it sees.
        tokenizer = if (mock != null) TestTokenizer(mock.completeWithError)
        else ApiTokenizer(TmxSession(), YooProfiler(), apis.paymentDetails, parameters.shopId, TokenProvider { walletToken })
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        // The ScrollView lets a long option list or card form scroll.
        setContentView(ScrollView(this).apply { addView(content) })
        show(text(getString(R.string.ym_loading)))
        // The coroutine is tied to the lifecycle and is cancelled when the activity is destroyed.
        // The loading text stays until it ends.
        lifecycleScope.launch { loadOptions() }
    }

    private suspend fun loadOptions() {
        val amount = parameters.amount
        // In test mode there is one option per requested type; its id is its index and its amount
        // comes from the parameters. toNetwork uses valueOf by name, so each PaymentMethodType
        // needs a PaymentMethodTypeNetwork constant of the same name, or valueOf throws.
        val options = if (testMode) {
            Result.success(parameters.paymentMethodTypes.mapIndexedNotNull { i, type -> option(i, type.toNetwork(), amount.value, amount.currency) })
        } else {
            // Pinning is loaded before the first request of this path.
            apis.pinning.load()
            // A failed fetch is ignored, and returnUrl keeps its current value.
            apis.remoteConfig.fetchRemoteConfig(Locale.getDefault().toLanguageTag()).onSuccess { config ->
                config.returnUrl?.let { returnUrl = it }
            }
            // The arguments go as strings: amount 100.00 RUB with SavePaymentMethod.ON sends
            // "100.00", "RUB" and "on". Items whose type option() does not know are dropped, but
            // the index still counts them, so items [BANK_CARD, unknown, SBP] give ids 0 and 2.
            apis.paymentDetails.getPaymentOptions(amount.value.toPlainString(), amount.currency.currencyCode, parameters.savePaymentMethod.name.lowercase())
                .map { answer -> answer.items.mapIndexedNotNull { i, item -> option(i, item.paymentMethodType, item.charge.value.toBigDecimal(), item.charge.currency) } }
        }
        // An empty type list keeps every option; otherwise only the listed types are kept. A
        // failed load in either branch shows the error text alone.
        options.onSuccess { showOptions(it.filter { o -> parameters.paymentMethodTypes.isEmpty() || o.type() in parameters.paymentMethodTypes }) }
            .onFailure { show(text(getString(R.string.ym_error))) }
    }

    private fun showOptions(options: List<SavedBankCardOption>) {
        // Title and subtitle head the list. With no options they are still shown, followed by the
        // no-options text.
        val views = mutableListOf<View>(text(parameters.title), text(parameters.subtitle))
        if (options.isEmpty()) views += text(getString(R.string.ym_no_options))
        for (option in options) {
            // A label reads like "label · 100.00 symbol"; toPlainString keeps the amount out of
            // exponent form such as 1E+2.
            views += button("${getString(option.label())} · ${option.charge.toPlainString()} ${option.currency.symbol}") {
                // The branch order matters: else catches every option that is not a card, SBP or
                // SberBank, which from option() means the wallet option.
                when (option) {
                    is BankCardPaymentOption -> showCardForm(option)
                    is SBP -> tokenize(option, SbpPaymentMethod, MobileApplicationConfirmation(returnUrl))
                    is SberBank -> payWithSberPay(option)
                    else -> if (walletToken == null && !testMode) {
                        // Sign-in comes first only outside test mode and while no token is held
                        // yet. Once a token is kept, later wallet clicks tokenize directly.
                        walletOption = option
                        signIn.launch(Intent(this, AuthEntryActivity::class.java))
                    } else tokenize(option, EvtaTiaWalletPaymentMethod, RedirectConfirmation(returnUrl))
                }
            }
        }
        // The spread passes the collected views as show's varargs, in list order.
        show(*views.toTypedArray())
    }

    /**
     * The form replaces the option list on screen, and it has no button back to the list.
     */
    private fun showCardForm(option: BankCardPaymentOption) {
        val number = field(R.string.ym_card_number)
        // Expiry gets a date keyboard instead of the number-only type that field() sets, so a
        // separator can be typed for checkCard's month/year split.
        val expiry = field(R.string.ym_card_expiry).apply { inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE }
        val csc = field(R.string.ym_card_csc)
        // Stays empty until a check fails. setText with the Int result then shows that string
        // resource.
        val error = text("")
        show(text(getString(R.string.ym_option_bank_card)), number, expiry, csc, error, button(getString(R.string.ym_pay)) {
            // The Pay button's click handler runs checkCard on whatever the three fields hold at
            // that moment.
            val card = checkCard(number.text.toString(), expiry.text.toString(), csc.text.toString())
            // An Int is a message resource to show. A BankCardPaymentMethod goes on to
            // tokenization with a redirect confirmation.
            when (card) {
                is Int -> error.setText(card)
                is BankCardPaymentMethod -> tokenize(option, card, RedirectConfirmation(returnUrl))
            }
        })
    }

    /**
     * Every tokenizing path goes through this method. The save flag is true only for
     * SavePaymentMethod.ON.
     */
    private fun tokenize(option: SavedBankCardOption, method: PaymentMethod, confirmation: PaymentConfirmation) {
        show(text(getString(R.string.ym_loading)))
        lifecycleScope.launch {
            val save = parameters.savePaymentMethod == SavePaymentMethod.ON
            // A failure shows an error whose done button finishes without setResult, so the caller
            // gets the default RESULT_CANCELED.
            when (val result = tokenizer.tokenizeWithInstrument(parameters.amount, option, method, save, false, confirmation)) {
                is TokenizeSuccess -> {
                    // The result carries the token string and the option's type name, for example
                    // "SBP".
                    setResult(RESULT_OK, Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, result.paymentToken.token)
                        .putExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE, option.type().name))
                    finish()
                }
                is TokenizeFailure -> show(text(getString(R.string.ym_error)), button(getString(R.string.ym_done)) { finish() })
            }
        }
    }

    /**
     * Starts the pay SDK once, and if it says it can pay, creates the SberPay payment at the payment server and hands
     * the SDK its confirmation: the pay server's order (the bank's invoice) with the merchant's login and key there,
     * and the amount in kopecks. If it can't, or no payment is created, the form says so; a failed payment that the
     * SDK reports comes back here as an error.
     */
    private fun payWithSberPay(option: SberBank) {
        show(text(getString(R.string.ym_loading)))
        lifecycleScope.launch {
            SberPaySdkInitializer.initialize(application)
            // The readiness answer is cast to Boolean. If it is false, the user sees the not-ready
            // message and a done button.
            val ready = SberPayStatusSource().checkReady(applicationContext) as Boolean
            if (!ready) {
                show(text(getString(R.string.ym_sber_sdk_not_ready)), button(getString(R.string.ym_done)) { finish() })
                return@launch
            }
            // The amount in kopecks as a whole-number string: 123.45 becomes 12345, then "12345".
            // toBigInteger drops any digits past the second decimal place.
            val sum = option.charge.movePointRight(2).toBigInteger().toString()
            // The server payment uses the option's charge, the title as its description and a
            // "mobile_application" confirmation returning to returnUrl.
            val payment = PaymentRequest(Amount(option.charge.toPlainString(), option.currency), parameters.title,
                PaymentMethodDataSberbankRequest(PaymentMethodTypeNetwork.SBERBANK, null), ConfirmationRequest("mobile_application", returnUrl))
            // A failed createPayment and a confirmation without an orderId both end on the error
            // screen.
            val confirmation = apis.paymentDetails.createPayment(payment).getOrNull()?.confirmation
            if (confirmation?.orderId == null) {
                show(text(getString(R.string.ym_error)), button(getString(R.string.ym_done)) { finish() })
                return@launch
            }
            // A null apiKey or merchantLogin is passed as an empty string. The callback changes
            // the screen only through runOnUiThread.
            SPaySdkApp.instance.pay(SPayMethod.WithBankInvoiceId, SPaymentRequest(this@CheckoutActivity, confirmation.apiKey.orEmpty(), confirmation.orderId, sum, confirmation.merchantLogin.orEmpty(), packageName, null) { result ->
                if (result is PaymentResult.Error) runOnUiThread { show(text(getString(R.string.ym_error)), button(getString(R.string.ym_done)) { finish() }) }
                // A paid order ends the checkout with RESULT_OK and the method; one that ended without being paid (Cancel)
                // ends it too: its caller gets RESULT_CANCELED.
                else if (result is PaymentResult.Success) runOnUiThread {
                    setResult(RESULT_OK, Intent().putExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE, PaymentMethodType.SBERBANK.name))
                    finish()
                }
                else if (result is PaymentResult.Cancel) runOnUiThread { finish() }
            })
        }
    }

    /**
     * Each call replaces the whole screen with the given views, in order.
     */
    private fun show(vararg views: View) {
        content.removeAllViews()
        views.forEach { content.addView(it) }
    }

    /**
     * The vertical padding spaces consecutive texts apart.
     */
    private fun text(value: CharSequence) = TextView(this).apply { text = value; setPadding(0, 8, 0, 8) }
    private fun button(label: String, click: () -> Unit) = Button(this).apply { text = label; setOnClickListener { click() } }
    /**
     * Number-only input; the caller overrides it for expiry.
     */
    private fun field(hint: Int) = EditText(this).apply { setHint(hint); inputType = InputType.TYPE_CLASS_NUMBER }

    companion object {
        /**
         * ConfirmationActivity also falls back to this address when the remote config has none.
         */
        const val DEFAULT_RETURN_URL = "checkout://return"

        /** The card typed in, or the message of its first mistake: number (length, check digit), expiry, code. */
        fun checkCard(number: String, expiry: String, csc: String): Any {
            // Spaces are dropped, so "4111 1111 1111 1111" is checked as 16 digits.
            val digits = number.filter { it != ' ' }
            // The length and digit checks come before luhn, so luhn only ever sees digits.
            if (digits.length !in 13..19 || !digits.all(Char::isDigit) || !luhn(digits)) return R.string.ym_wrong_card_number
            // Exactly one slash is required: "7/29" gives ("7", "29"), while "0729" gives one part
            // and is rejected.
            val (month, year) = expiry.split('/').takeIf { it.size == 2 } ?: return R.string.ym_wrong_expiry
            // toIntOrNull gives null for non-numbers, and null is not in 1..12. The year must be
            // exactly two digits.
            if (month.toIntOrNull() !in 1..12 || year.length != 2 || year.toIntOrNull() == null) return R.string.ym_wrong_expiry
            // The security code must be three or four digits.
            if (csc.length !in 3..4 || !csc.all(Char::isDigit)) return R.string.ym_wrong_csc
            // For "7/29" this gives year "2029" and month "07".
            return BankCardPaymentMethod(digits, "20$year", month.padStart(2, '0'), csc)
        }

        /**
         * Luhn check: from the right, every second digit is doubled, 9 is subtracted when the
         * double exceeds 9, and the sum must divide by 10. For "18", reversed to "81", 8 + 2 = 10
         * passes.
         */
        private fun luhn(digits: String) = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum() % 10 == 0

        /**
         * A null or unlisted network type gives null, which mapIndexedNotNull then drops.
         */
        private fun option(id: Int, type: PaymentMethodTypeNetwork?, charge: java.math.BigDecimal, currency: java.util.Currency) = when (type) {
            PaymentMethodTypeNetwork.BANK_CARD -> BankCardPaymentOption(id, charge, currency)
            PaymentMethodTypeNetwork.SBP -> SBP(id, charge, currency)
            PaymentMethodTypeNetwork.SBERBANK -> SberBank(id, charge, currency)
            PaymentMethodTypeNetwork.YOO_MONEY -> WalletPaymentOption(id, charge, currency)
            else -> null
        }

        /**
         * Maps by constant name, so it only works for names both enums share.
         */
        private fun PaymentMethodType.toNetwork() = PaymentMethodTypeNetwork.valueOf(name)

        /**
         * Any option not matched counts as BANK_CARD. Both the type filter and the result's type
         * name use this mapping.
         */
        private fun SavedBankCardOption.type() = when (this) {
            is SBP -> PaymentMethodType.SBP
            is SberBank -> PaymentMethodType.SBERBANK
            is WalletPaymentOption -> PaymentMethodType.YOO_MONEY
            else -> PaymentMethodType.BANK_CARD
        }

        /**
         * Maps each option to its label resource with the same fallback as type().
         */
        private fun SavedBankCardOption.label() = when (this) {
            is SBP -> R.string.ym_option_sbp
            is SberBank -> R.string.ym_option_sberpay
            is WalletPaymentOption -> R.string.ym_option_wallet
            else -> R.string.ym_option_bank_card
        }
    }
}
