/*
 * Loading state whose text defaults to the spay_load_cards resource and is returned by
 * createRequest; toString labels it FullEmissionLoading.
 */
package app.spay

import ru.obtavia.R

data class FullEmissionLoadingState(val text: TextResource? = TextResource(R.string.spay_load_cards, emptyList())) : RequestFactory() {
    override fun createRequest() = text

    override fun toString() = "FullEmissionLoading(text=$text)"
}
