// Stand-in for the pay SDK's (spay.sdk) transfer objects, which the tree lacks: a body the pay
// server sends, as Gson reads it, that maps to the SDK's domain answer.
package spay.sdk.data.dto.response

/** A server body that maps to its domain answer; null when the body lacks what it needs. */
interface DataDtoInterface<T> {
    fun toModel(): T?
}
