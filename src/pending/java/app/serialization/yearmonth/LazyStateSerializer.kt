/*
 * Gives the State hierarchy a polymorphic serializer whose real work is done by State's generated
 * sealed serializer, created lazily on first need. Decoding looks up the subclass by the read
 * class name, encoding by the value, and both lookups, like the descriptor, go to that single
 * delegate.
 */
package app.serialization.yearmonth

import app.events.State
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

@OptIn(InternalSerializationApi::class)
object LazyStateSerializer : AbstractPolymorphicSerializer<State>() {

    override val baseClass: KClass<State>
        get() = State::class

    /**
     * With PUBLICATION, concurrent first calls may each build the serializer, but only the first
     * result is kept and returned to all. A delegate that is not a SealedClassSerializer fails the
     * cast here.
     */
    private val serializerDelegate = lazy(LazyThreadSafetyMode.PUBLICATION) {
        @Suppress("UNCHECKED_CAST")
        State.serializer() as SealedClassSerializer<State>
    }

    override fun findPolymorphicSerializerOrNull(
        decoder: CompositeDecoder,
        klassName: String?
    ): DeserializationStrategy<State>? =
        serializerDelegate.value.findPolymorphicSerializerOrNull(decoder, klassName)

    override fun findPolymorphicSerializerOrNull(
        encoder: Encoder,
        value: State
    ): SerializationStrategy<State>? =
        serializerDelegate.value.findPolymorphicSerializerOrNull(encoder, value)

    /**
     * Any descriptor access triggers creation of the delegate.
     */
    override val descriptor: SerialDescriptor
        get() = serializerDelegate.value.descriptor
}
