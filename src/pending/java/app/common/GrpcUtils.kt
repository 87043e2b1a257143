/*
 * Stateless static helpers: string concatenation in fixed argument orders, small map, set and list
 * builders, a status-code name switch and a Kind lookup by integer value. Nothing is shared
 * between calls, and only appendInt and appendClass change an argument, namely the caller's
 * builder. The int switches throw NullPointerException for any value they do not list.
 */
package app.common

import checks.Preconditions
import errors.AppError
import factories.Factory
import handlers.Handler
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import keys.IntKeys
import kinds.Kind
import kotlin.jvm.internal.b0_2
import lists.ListUtils
import okio.Path
import org.threeten.bp.temporal.TemporalField
import parameters.ParametersDefinition
import qualifiers.Qualifier
import records.Record
import records.RecordGroup
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.march.d_2
import scopes.Scope

/**
 * Small shared helpers for string building, collections and lookups.
 */
public object GrpcUtils {

  /**
   * Wraps the int with IntKeys.of before the lookup in Kind.byValue, and yields null when the map
   * holds no entry for that key.
   */
  @JvmStatic
  public fun lookupKind(value: Int): Kind? = Kind.byValue.get(IntKeys.of(value)) as Kind?

  // Accepts only 1..4 and returns the value unchanged.
  @JvmStatic
  public fun toLevel(i: Int): Int = when (i) {
    1 -> 1
    2 -> 2
    3 -> 3
    4 -> 4
    else -> throw NullPointerException()
  }

  @JvmStatic
  public fun failWith(message: String): AppError {
    // The precondition helper runs before the error is built, so the message reaches only that
    // helper; the returned AppError is constructed without it.
    Preconditions.illegalArgument(message)
    return AppError()
  }

  // Returns the element at the given distance from the end of the list.
  @JvmStatic
  public fun fromEnd(offset: Int, list: ArrayList<*>): Any? = list.get(list.size - offset)

  /**
   * Hands the result of reflection.b(type) to scope.resolve with the given parameters and
   * qualifier, either of which may be null.
   */
  @JvmStatic
  public fun resolve(
    reflection: b0_2,
    type: Class<*>,
    scope: Scope,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
  ): Any? {
    val kotlinClass = reflection.b(type)
    return scope.resolve(parameters, qualifier, kotlinClass)
  }

  /**
   * Drops start characters from the front and endCount from the back: cutEnds(2, 1, "abcdef")
   * gives "bcd". String.substring throws when start exceeds text.length - endCount.
   */
  @JvmStatic
  public fun cutEnds(endCount: Int, start: Int, text: String): String =
    text.substring(start, text.length - endCount)

  @JvmStatic
  public fun concatInt(number: Int, prefix: String): String =
    StringBuilder(prefix).append(number).toString()

  /**
   * Appends to the caller's builder, which stays changed after the call, and returns the text of
   * the whole builder, not just the new part.
   */
  @JvmStatic
  public fun appendInt(number: Int, text: String, builder: StringBuilder): String {
    builder.append(text)
    builder.append(number)
    return builder.toString()
  }

  @JvmStatic
  public fun concatLong(number: Long, prefix: String): String =
    StringBuilder(prefix).append(number).toString()

  @JvmStatic
  public fun concatChar(prefix: String, middle: String, suffix: Char): String =
    StringBuilder(prefix).append(middle).append(suffix).toString()

  @JvmStatic
  public fun concat3(first: String, second: String, third: String): String = first + second + third

  @JvmStatic
  public fun concatBoolean(prefix: String, suffix: String, flag: Boolean): String =
    StringBuilder(prefix).append(flag).append(suffix).toString()

  @JvmStatic
  public fun concatField(prefix: String, field: TemporalField): String =
    StringBuilder(prefix).append(field).toString()

  @JvmStatic
  public fun concatFailure(prefix: String, failure: Failure, suffix: String): String =
    StringBuilder(prefix).append(failure).append(suffix).toString()

  @JvmStatic
  public fun concatError(prefix: String, error: ProcessError, suffix: String): String =
    StringBuilder(prefix).append(error).append(suffix).toString()

  @JvmStatic
  public fun concatPair(prefix: String, first: Record, separator: String, second: Record): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

  /**
   * Casting to Any selects append(Object), so the builder's current text is copied into a new
   * result and the builder itself is left unchanged.
   */
  @JvmStatic
  public fun prependTo(builder: StringBuilder, prefix: String): String =
    StringBuilder(prefix).append(builder as Any).toString()

  @JvmStatic
  public fun appendClass(reflection: b0_2, type: Class<*>, builder: StringBuilder): String {
    builder.append(reflection.b(type))
    return builder.toString()
  }

  @JvmStatic
  public fun concatPath(path: Path, prefix: String): String =
    StringBuilder(prefix).append(path).toString()

  @JvmStatic
  public fun builderOf(text: String): StringBuilder = StringBuilder().append(text)

  /**
   * The flag is appended after both strings and before the suffix, unlike the parameter order:
   * ("<", "a", "b", ">", false) builds "<abfalse>".
   */
  @JvmStatic
  public fun builderWith(
    prefix: String,
    first: String,
    second: String,
    suffix: String,
    flag: Boolean
  ): StringBuilder = StringBuilder(prefix).append(first).append(second).append(flag).append(suffix)

  @JvmStatic
  public fun singletonMap(type: Class<*>, factory: Factory): HashMap<Class<*>, Factory> {
    val map = HashMap<Class<*>, Factory>()
    map.put(type, factory)
    return map
  }

  /**
   * Stores the group under key, replacing any earlier group, and returns a fresh empty
   * insertion-ordered set with no link to the map.
   */
  @JvmStatic
  public fun putAndNewSet(
    map: LinkedHashMap<String, RecordGroup>,
    key: String,
    group: RecordGroup
  ): LinkedHashSet<Any?> {
    map.put(key, group)
    return LinkedHashSet<Any?>()
  }

  @JvmStatic
  public fun listWithHandler(handler: Handler): List<*> = ListUtils.listOf(d_2(handler))

  /**
   * Copies the entries first, so later changes to the passed map do not show through the read-only
   * view.
   */
  @JvmStatic
  public fun immutableCopy(map: HashMap<*, *>): Map<*, *> =
    Collections.unmodifiableMap(HashMap<Any?, Any?>(map))

  /**
   * Returns the status code name for the given 1-based position.
   */
  @JvmStatic
  public fun grpcCodeName(code: Int): String = when (code) {
    // Any value outside 1..17, including 0, reaches the else branch and throws
    // NullPointerException.
    1 -> "OK"
    2 -> "CANCELLED"
    3 -> "UNKNOWN"
    4 -> "INVALID_ARGUMENT"
    5 -> "DEADLINE_EXCEEDED"
    6 -> "NOT_FOUND"
    7 -> "ALREADY_EXISTS"
    8 -> "PERMISSION_DENIED"
    9 -> "RESOURCE_EXHAUSTED"
    10 -> "FAILED_PRECONDITION"
    11 -> "ABORTED"
    12 -> "OUT_OF_RANGE"
    13 -> "UNIMPLEMENTED"
    14 -> "INTERNAL"
    15 -> "UNAVAILABLE"
    16 -> "DATA_LOSS"
    17 -> "UNAUTHENTICATED"
    else -> throw NullPointerException()
  }
}
