/*
 * Pairs an authorization string with the request body for listing cards.
 */
package app.spay

import spay.sdk.domain.model.request.ListOfCardsRequestBody

data class GetListOfCardsUseCaseRequestParams(
    val authorization: String,
    val listOfCardsRequestBody: ListOfCardsRequestBody,
)
