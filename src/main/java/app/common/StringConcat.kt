package app.common

/**
 * The string joins that generated toString() methods and screen titles call. A null part is
 * written as "null", as string concatenation does.
 */
object StringConcat {

  /**
   * The flag is written between prefix and suffix, e.g. ("a", "b", true) gives "atrueb".
   */
  @JvmStatic
  fun appendBool(prefix: String?, suffix: String?, flag: Boolean): String =
    StringBuilder().append(prefix).append(flag).append(suffix).toString()

  @JvmStatic
  fun concat3(first: String?, second: String?, third: String?): String =
    StringBuilder().append(first).append(second).append(third).toString()

  @JvmStatic
  fun concatInt(number: Int, prefix: String?): String =
    StringBuilder().append(prefix).append(number).toString()
}
