package app.obroro

import ru.obtavia.R
import ru.obtavia.app.databinding.ItemLocalSchemeBinding
import ru.obtavia.app.ui.recyclerView.DragImageView

/** The row's drag handle (layout/item_local_scheme); kept out of the built binding while DragImageView is pending. */
internal val ItemLocalSchemeBinding.dragImageView: DragImageView
    get() = root.findViewById<DragImageView>(R.id.dragImageView)!!

/** Binds the action row: a tap on it runs the holder's action (the adapter's onAddClick). */
internal fun app.operations.SchemeHeaderHolder.bindAction() {
    binding.getRoot().setOnClickListener { action.invoke() }
}
