/*
 * Fragment bound to PaymentDetailsViewModel that wires its pay and leave buttons to
 * RetryClickListener. Both buttons share one listener type, and the integer code tells them apart.
 */
package app.spay

internal class RetryWithoutBnplFragment : BaseSpayFragment<PaymentDetailsViewModel, RetryWithoutBnplBinding>() {

    override fun getViewModelClass(): Class<PaymentDetailsViewModel> {
        return PaymentDetailsViewModel::class.java
    }

    override fun createBinding(): RetryWithoutBnplBinding {
        return RetryWithoutBnplBinding.inflate(layoutInflater)
    }

    /**
     * Without the SDK session's id keeper, userIdManager is left unassigned.
     */
    override fun injectDependencies() {
        val logger = SpaySdkHooks.userIdManager
        if (logger != null) {
            userIdManager = logger
        }
    }

    override fun setupViews() {
        // Binding is read again before each use, and a null binding throws
        // ViewBindingNotReadyException instead of leaving a button unwired.
        val localBinding1 = binding
        if (localBinding1 == null) throw ViewBindingNotReadyException
        // Code 0 goes to the pay button and code 1 to the leave button.
        localBinding1.payButton.setOnClickListener(RetryClickListener(this, 0))
        val localBinding2 = binding
        if (localBinding2 == null) throw ViewBindingNotReadyException
        localBinding2.leaveButton.setOnClickListener(RetryClickListener(this, 1))
    }
}
