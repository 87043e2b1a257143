package spay.sdk.domain.model.response.bnpl

/** The pay-in-parts button the server describes: its header text. */
data class ButtonBnpl(
    val header: String?,
)
