package app.network

import android.content.Context
import app.gpx.GpxCodec
import org.koin.java.KoinJavaComponent

/** The application context (the one Koin was started with), for the export's document access. */
val ContentRepository.context: Context
    get() = KoinJavaComponent.get(Context::class.java)

/** The GPX writer the tracks are exported with. */
fun ContentRepository.gpxExporter(): GpxCodec = KoinJavaComponent.get(GpxCodec::class.java)
