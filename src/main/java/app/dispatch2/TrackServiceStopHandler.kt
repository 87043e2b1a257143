package app.dispatch2

import app.tracking.RecStateDefault
import ru.obtavia.app.services.TrackService

/**
 * The recording job's completion handler (formerly DispatchLambda kind 14): the recording state is
 * reset before the service stops itself.
 */
class TrackServiceStopHandler(private val service: TrackService) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        service.state = RecStateDefault
        service.stopSelf()
    }
}
