package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

/**
 * Данные нижней шторки привязки аккаунта соц. сети.
 *
 * @property title Заголовок шторки.
 * @property actionText Текст кнопки для перехода на следующий экран.
 */
public data class SocialAccountBindingBottomSheetData(
    val title: String,
    val actionText: String
)
