/*
 * Wraps a single ConstraintLayout and looks up no children, so binding succeeds for any view whose
 * root has that type.
 */
package ru.obtavia.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ru.obtavia.R

/** View binding of layout/item_action_scheme: the action row at the end of the local schemes list. */
class ItemActionSchemeBinding(@JvmField val root: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * Inflates item_action_scheme without attaching it, then adds it to parent only when
         * attachToParent is true; a null parent in that case throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemActionSchemeBinding {
            val root = inflater.inflate(R.layout.item_action_scheme, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * The cast is the only check, and a root of another type throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): ItemActionSchemeBinding = ItemActionSchemeBinding(rootView as ConstraintLayout)
    }
}
