/*
 * Bundles the inputs for the full-emission use case: an authorization string, card selection data
 * and two request bodies that may each be null.
 */
package app.spay

import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody

data class GetFullEmissionUseCaseRequestParams(
    val authorization: String,
    val cardSelectionData: CardSelectionData,
    val listOfCardsRequestBody: ListOfCardsRequestBody?,
    val sdkAuthRequestBody: SdkAuthRequestBody?
)
