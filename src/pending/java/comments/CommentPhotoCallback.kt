/*
 * Routes activity results for the photo into f's view model and photo picker widget.
 */
package comments

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.comments.CommentFragment
import ru.fp.sdk.corext.UpdateNoticeCoroutine

// kind 0 receives a picked photo Uri, any other kind a Boolean result for the saved photo
internal class CommentPhotoCallback(
    private val f: CommentFragment,
    private val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                val uri = value as Uri?
                val vm = f.viewModel
                // A null uri is stored too, which clears any earlier pick, and the send state is
                // recomputed either way.
                vm.photoUri = uri
                vm.updateCanSend()
                if (uri != null) {
                    // Only a real pick launches UpdateNoticeCoroutine in the view model's scope
                    // and shows the photo.
                    vm.viewModelScope.launch(block = UpdateNoticeCoroutine(vm, null, 27))
                    val photoPicker = f.photoPickerWidget
                    photoPicker.setPointPhoto(uri)
                }
            }
            else -> {
                val granted = value as Boolean
                // A false result leaves the picker as it was, while a true result shows the uri
                // already held in photoUri, if there is one.
                if (granted) {
                    val uri = f.viewModel.photoUri
                    if (uri != null) {
                        val photoPicker2 = f.photoPickerWidget
                        photoPicker2.setPointPhoto(uri)
                    }
                }
            }
        }
    }
}
