/*
 * A screen event holding number, which its toString prints.
 */
package app.spay

data class StartWebAuthorizationWithPhoneNumber(val number: String) : ShowScreenEventBase() {
    override fun toString(): String {
        return "StartWebAuthorizationWithPhoneNumber(number=$number)"
    }
}
