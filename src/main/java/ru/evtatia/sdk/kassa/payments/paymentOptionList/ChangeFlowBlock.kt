package ru.evtatia.sdk.kassa.payments.paymentOptionList

/** A step of the payment option list that hands the flow on to another screen (such as proceeding with a chosen method). */
abstract class ChangeFlowBlock
