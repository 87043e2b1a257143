/*
 * Enumerates the cloud drive kinds the code distinguishes.
 */
package ru.obtavia.domain.models

enum class DriveType {
    EMPTY_DRIVE, //значение неустановлено
    GOOGLE_DRIVE,
    YANDEX_DRIVE;
}
