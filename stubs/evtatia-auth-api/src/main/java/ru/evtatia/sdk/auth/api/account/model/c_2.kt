// Stand-in part of the account SDK's API layer (ru.evtatia.sdk.auth.api.account.model), which the tree does not hold:
// the string building the generated toString() methods call under the short name c_2.l (guiCompose FontResource).
package ru.evtatia.sdk.auth.api.account.model

object c_2 {
    /** [start] + [first] + [middle] + [second] + [end]: "Name(a=" 1 ", b=" 2 ")". */
    @JvmStatic
    fun l(start: String, first: Int, middle: String, end: String, second: Int): String =
        StringBuilder(start).append(first).append(middle).append(second).append(end).toString()
}
