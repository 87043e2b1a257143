/*
 * Predicate that is true for each element that is not a Color2Lambda.
 */
package app.compose2

val NotInstanceOfPredicate: (Color2Element) -> Boolean = { it !is Color2Lambda }
