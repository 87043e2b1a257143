/*
 * Wraps target and switchCase in a ViewUpdater and passes it to flowSource.a.
 */
package app.spay

private suspend fun collectUpdates(
    flowSource: c8.l_2, target: ViewUpdateTarget, switchCase: Int
) {
    flowSource.a(ViewUpdater(target, switchCase))
}
