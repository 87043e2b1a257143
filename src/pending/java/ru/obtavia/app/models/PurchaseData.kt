package ru.obtavia.app.models

import kotlinx.serialization.KSerializer
import app.map.overlay2.PurchaseDataSerializer

/**
 * Serialized only through PurchaseDataSerializer, which the companion's serializer() returns.
 */
sealed class PurchaseData {
    companion object {
        fun serializer(): KSerializer<PurchaseData> = PurchaseDataSerializer
    }
}
