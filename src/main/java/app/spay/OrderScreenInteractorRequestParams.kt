/*
 * Groups the cards, BNPL plan and Spasibo bonuses request bodies with an authorization string for
 * one order-screen load. The plan and bonuses bodies are optional.
 */
package app.spay

import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

data class OrderScreenInteractorRequestParams(
    val listOfCardsRequestBody: ListOfCardsRequestBody,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody?,
    val spasiboBonusesRequestBody: SpasiboBonusesRequestBody?,
    val authorization: String
) {
    /**
     * Writes out explicitly the same field layout the data class would generate.
     */
    override fun toString(): String {
        return "OrderScreenInteractorRequestParams(listOfCardsRequestBody=$listOfCardsRequestBody, " +
                "paymentPlanBnplRequestBody=$paymentPlanBnplRequestBody, " +
                "spasiboBonusesRequestBody=$spasiboBonusesRequestBody, " +
                "authorization=$authorization)"
    }
}
