/*
 * Holds a purchasable item's id, title, price and update flag, serialized by
 * PurchaseDataSerializer. The secondary constructor is the serializer's entry point: it checks
 * that all four fields were read before building the object, so an incomplete payload fails with a
 * missing-field error rather than a null-pointer error.
 */
package ru.obtavia.app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import app.map.overlay2.PurchaseDataSerializer

data class PurchaseData(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val price: Int,
    @JvmField val isUpdated: Boolean,
) {
    /** The serializer's constructor: [seen] is the mask of the fields read, all four are required. */
    constructor(id: String?, seen: Int, title: String?, isUpdated: Boolean, price: Int) :
        this(requireAll(seen, id), title!!, price, isUpdated)

    /**
     * Both helpers share the same serializer singleton, so the descriptor used in errors matches
     * the one returned by serializer().
     */
    companion object {
        // The singleton's declared type is not KSerializer<PurchaseData>, so the cast is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<PurchaseData> = PurchaseDataSerializer.INSTANCE as KSerializer<PurchaseData>

        // Runs first among the delegating constructor's arguments, so a missing field is reported
        // before title!! can throw.
        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        private fun requireAll(seen: Int, id: String?): String {
            // Bits 0 to 3 mark the four fields. For example, seen = 7 gives 7 and 15 = 7, which is
            // not 15, so the call throws with the expected mask 15.
            if (seen and 15 != 15) throwMissingFieldException(seen, 15, PurchaseDataSerializer.INSTANCE.descriptor)
            return id!!
        }
    }
}
