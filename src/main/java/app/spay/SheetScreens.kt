package app.spay

/** The screens the pay sheet shows (ScreenStateStore's content, which SheetFlowCollector shows). */
object PhoneNumberScreen : CardsContent()

/** The OTP step, for the phone the code went to. */
data class OtpScreen(val phone: String) : CardsContent()

/** The user's cards, once the OTP is confirmed (the list sits in CheckoutStore). */
object CardListScreen : CardsContent()

/** The order, paid with the chosen card. */
data class OrderScreen(val cardNumber: String) : CardsContent()
