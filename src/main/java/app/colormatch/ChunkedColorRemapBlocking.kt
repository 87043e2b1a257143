package app.colormatch

import kotlinx.coroutines.runBlocking

/** Runs [ChunkedColorRemap.remap] and waits for every chunk (the tile decoder's threads are not coroutines). */
fun ChunkedColorRemap.remapBlocking() = runBlocking { remap(this) }
