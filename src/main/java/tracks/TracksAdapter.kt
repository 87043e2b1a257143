package tracks

import app.tracks.TrackAdapter
import app.tracks.TracksActionLambda
import ru.obtavia.app.ui.fragments.tracks.TracksFragment

/**
 * The tracks list adapter, built as TracksSupplier builds it: lambda modes 1, 2 and 3 are show on
 * map, toggle visibility and open track.
 */
fun TracksAdapter(fragment: TracksFragment): TrackAdapter = TrackAdapter(
    TracksActionLambda(fragment, 1),
    TracksActionLambda(fragment, 2),
    TracksActionLambda(fragment, 3)
)
