package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui

/** A row of the SBP bank list. */
abstract class BankListItem

/** A state of the SBP bank list screen (such as [ErrorState]). */
interface BankListState
