/*
 * Splits a string at every comma and keeps the empty pieces, so "a,,b" becomes ["a", "", "b"].
 */
package ru.evtatia.sdk.yoopinning

internal object CommaSplitter : (String) -> List<String> {
    override fun invoke(string: String): List<String> = string.split(",")
}
