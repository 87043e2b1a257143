package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.water.WaterBindingInflater
import com.google.android.material.appbar.MaterialToolbar
import com.skydoves.androidveil.VeilRecyclerFrameView
import ru.obtavia.app.ui.view.AppExceptionView

/**
 * View binding of layout/fragment_water, in WaterBindingInflater's order of views: the toolbar, the
 * list (contentView) and the stub shown while loading or after a failure (shimmerViewContainer).
 */
class FragmentWaterBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val contentView: VeilRecyclerFrameView,
    @JvmField val shimmerViewContainer: AppExceptionView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWaterBinding =
            WaterBindingInflater(inflater, parent, attachToParent)!!
    }
}
