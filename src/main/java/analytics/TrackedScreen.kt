package analytics

/** A screen that is reported to analytics under [screenName] (BaseDialogFragment logs it on resume). */
interface TrackedScreen {
    val screenName: String
}
