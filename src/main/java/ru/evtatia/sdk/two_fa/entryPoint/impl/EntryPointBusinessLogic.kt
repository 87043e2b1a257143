package ru.evtatia.sdk.two_fa.entryPoint.impl

/** What the entry store's commands run on: the interactor. */
internal class EntryPointBusinessLogic(
    val interactor: EntryPointInteractor,
)
