package app.tracks

import app.schemes.SchemesViewModel

/** The tracks screen's collector under the name its glue (TracksFragmentSuspendLambda) gives it. */
typealias TracksFlowCollector = TracksListObserver

/** The track recording state (RecStateDefault or Running) the record icon follows. */
val SchemesViewModel.stateSource get() = schemesReadOnly
