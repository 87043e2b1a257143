/*
 * User details with a name message, icon number and optional phone, compared by all three; its
 * text form always shows email as null.
 */
package app.spay

internal class UserData(
    val name: ResourceMessage,
    val icon: Int,
    val phone: String?,
) {
    override fun equals(other: Any?) = other is UserData && name == other.name && icon == other.icon && phone == other.phone
    override fun hashCode() = 31 * (31 * (31 * name.hashCode() + icon) + (phone?.hashCode() ?: 0))
    override fun toString() = "UserData(name=$name, icon=$icon, phone=$phone, email=null)"
}
