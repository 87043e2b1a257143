/*
 * Fetches the server answer, checks its signature, and parses the result as JSON. It then updates
 * the repository's lists and emits the updated white and black lists.
 */
package ru.evtatia.sdk.yoopinning

internal suspend fun CertRepositoryImpl.fetchLists() {
    val answer = getServerAnswer()
    val json = CertificatesListResponse.Companion.fromJson(checkSignature(answer))
    updateLists(json.blackList, json.whiteList)
    certificates.emit( CertificatesLists(
        whiteList = whiteList,
        blackList = blackList
    ))
}
