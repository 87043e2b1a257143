/*
 * Asks the server whether an order is paid: a scheme order through authorize, a subscription
 * through checkIsActive, and without a session nothing happens. A Success of true emits
 * PaymentSuccess, while false emits Stage4PaymentPending for the same order so it can be checked
 * again. A Failure2 is logged.
 */
package app.ui.purchase

import app.log.LoggerRegistry
import app.models.*
import payment.flow.*
import ru.obtavia.app.models.PurchaseType

suspend fun PurchaseViewModel.checkPayment(orderId: String) {
    val session = bearerSessionProvider.readSession() ?: return
    val appEventBase = when (purchaseType) {
        PurchaseType.SCHEME -> paymentCreator.authorize(session, orderId)
        PurchaseType.SUBSCRIPTION -> paymentStatusChecker.checkIsActive(session, orderId)
        else -> {
            throw NoWhenBranchMatchedException()
            return
        }
    }
    when (appEventBase) {
        is Success<*> -> {
            val payed = appEventBase.value as Boolean
            val paymentSuccess =
                if (payed) PaymentSuccess else Stage4PaymentPending(orderId)
            paymentResult.emit(paymentSuccess)
        }

        is Failure2 -> {
            val e = appEventBase.error
            LoggerRegistry.rootLogger.error("Ошибка проверки платежа. $e")
            // An unknown error leaves the order pending as well as showing PaymentUnknownError;
            // any other error shows only PaymentError.
            if (e is UnknownException) {
                paymentResult.emit(Stage4PaymentPending(orderId))
                updateUiState(PaymentUnknownError)
            } else {
                updateUiState(PaymentError)
            }
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
