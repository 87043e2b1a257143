/*
 * Login method value holding a type, an optional login and a current-login flag; equals, hashCode
 * and toString are written by hand over all three properties, matching what a data class would
 * generate.
 */
package app.models

import ru.obtavia.domain.models.AuthType

class LoginMethod(
    val type: AuthType,
    val login: String? = null,
    val isCurrent: Boolean = false
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginMethod) return false

        if (type != other.type) return false
        if (login != other.login) return false
        if (isCurrent != other.isCurrent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (login?.hashCode() ?: 0)
        result = 31 * result + isCurrent.hashCode()

        return result
    }

    override fun toString(): String {
        return "LoginMethod(type=$type, login=$login, isCurrent=$isCurrent)"
    }


}
