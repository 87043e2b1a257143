/*
 * Lists sign-in kinds, each paired with the string kept in serverName.
 */
package ru.obtavia.domain.models

enum class AuthType(val serverName: String) {
    NONE(""),
    GOOGLE("android"),
    PHONE("rustore"),
    APPLE("ios"),
}
