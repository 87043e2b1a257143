/*
 * Serializes the Event hierarchy polymorphically but builds Event's generated sealed serializer
 * only on first use. The base class is fixed, and both subclass lookups and the descriptor are
 * forwarded to that one lazily created SealedClassSerializer.
 */
package app.serialization.yearmonth

import app.events.Event
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * AbstractPolymorphicSerializer and SealedClassSerializer are internal library API, hence the
 * opt-in.
 */
@OptIn(InternalSerializationApi::class)
internal object LazyEventSerializer : AbstractPolymorphicSerializer<Event>() {

    override val baseClass: KClass<Event>
        get() = Event::class

    /**
     * PUBLICATION may run the initializer on several threads at once but keeps the first stored
     * value, so every caller gets the same serializer. The cast throws on first use if
     * Event.serializer() is not a SealedClassSerializer.
     */
    private val serializerDelegate = lazy(LazyThreadSafetyMode.PUBLICATION) {
        @Suppress("UNCHECKED_CAST")
        Event.serializer() as SealedClassSerializer<Event>
    }

    override fun findPolymorphicSerializerOrNull(
        decoder: CompositeDecoder,
        klassName: String?
    ): DeserializationStrategy<Event>? =
        serializerDelegate.value.findPolymorphicSerializerOrNull(decoder, klassName)

    override fun findPolymorphicSerializerOrNull(
        encoder: Encoder,
        value: Event
    ): SerializationStrategy<Event>? =
        serializerDelegate.value.findPolymorphicSerializerOrNull(encoder, value)

    /**
     * Reading the descriptor also forces the delegate, so it builds the sealed serializer too.
     */
    override val descriptor: SerialDescriptor
        get() = serializerDelegate.value.descriptor
}
