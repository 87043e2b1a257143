/*
 * Fold step that joins element strings with ", ", so elements a and b give "a, b".
 */
package app.compose2

object JoinWithComma : Function2<String, Color2Element, String> {
    override fun invoke(acc: String, element: Color2Element): String =
        when {
            acc.isEmpty() -> "$element"
            else -> "$acc, $element"
        }
}
