/*
 * Adapts the generated card-selection item binding's inflate call to a three-argument function, so
 * it can be passed wherever such an inflater factory is expected.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import spay.sdk.databinding.SpayRvItemCardSelectionBinding

internal object CardSelectionItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SpayRvItemCardSelectionBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpayRvItemCardSelectionBinding = SpayRvItemCardSelectionBinding.inflate(inflater, parent, attachToParent)
}
