/*
 * Loading state whose text defaults to the spay_empty_string resource and is returned, possibly
 * null, by createRequest.
 */
package app.spay

import ru.obtavia.R

data class EmptyLoadingState(val text: TextResource? = TextResource(R.string.spay_empty_string, emptyList())) : RequestFactory() {
    override fun createRequest() = text

    override fun toString() = "CommonLoading(text=$text)"
}
