package app.formats

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char

/** Date formats of the app's file names. */
object DateFormats {
    /** The time stamp of an exported track's file name: yyyyMMdd_HHmmss, as the app's other file names. */
    @JvmField
    val fileNameFormat: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
        year(); monthNumber(); dayOfMonth(); char('_'); hour(); minute(); second()
    }
}
