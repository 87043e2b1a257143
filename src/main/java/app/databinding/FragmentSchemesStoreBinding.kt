package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.spay.FolderItemBinding
import com.google.android.material.appbar.MaterialToolbar
import com.skydoves.androidveil.VeilRecyclerFrameView
import ru.obtavia.app.ui.view.AppExceptionView

/**
 * View binding of layout/fragment_schemes_store, the schemes store; app.scheme.adapter.SchemesStoreBindingInflater
 * inflates and binds it. [searchBar] is the search field (its firstView the text field, its root the
 * TextInputLayout).
 */
class FragmentSchemesStoreBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val recyclerView: VeilRecyclerFrameView,
    @JvmField val searchBar: FolderItemBinding,
    @JvmField val storeAppExceptionView: AppExceptionView,
    @JvmField val toolbar: MaterialToolbar,
) : ViewBinding {

    override fun getRoot(): View = root
}
