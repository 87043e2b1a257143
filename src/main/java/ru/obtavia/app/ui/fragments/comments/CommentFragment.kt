/*
 * Form for writing a new comment on a scheme or editing an existing one, with a star rating, free
 * text and one photo from the camera or the gallery. Each edit is written into CommentViewModel
 * and followed by updateCanSend, whose canSendFlow drives the send button. So the view model, not
 * the views, holds the draft when the view is re-created, and onResume puts photo and rating back.
 * Outcomes arrive through validateTag and validateDialog: a response or null is posted as a
 * fragment result and the screen closes, while errors become toasts or a move to sign-in.
 */
package ru.obtavia.app.ui.fragments.comments

import app.ui6.takeOperationResults
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui6.BindingFragment
import comments.ActionInvoker
import comments.ClickHandler
import comments.CommentFragmentArgs
import comments.ValueHandler
import comments.CommentViewModel
import databinding.FragmentCommentBinding
import kotlinx.serialization.json.Json
import kotlinx.coroutines.launch
import app.log.LoggerRegistry
import app.models.AppException
import app.models.BadRequestException
import app.models.CommentMy
import app.models.CommentsEditResponse
import app.models.ForbiddenException
import app.models.NeedAuthException
import models.NoInternetException
import app.models.NotFoundException
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obtavia.R
import ru.obtavia.app.ui.view.CommentRatingBar
import ru.obtavia.app.ui.view.PhotoPickerWidget
import app.comments.CommentsEditResponseUI
import app.ui.helpers.ViewUtils
import kotlin.math.ceil

class CommentFragment : BindingFragment<FragmentCommentBinding>(FragmentCommentBinding::inflate) {

    /**
     * Lazy because getString needs the fragment attached to a context.
     */
    override val screenName: String by lazy {
        getString(R.string.new_comment_title)
    }

    override val viewModel: CommentViewModel by viewModel()

    private val argsViewModel by navArgs<CommentFragmentArgs>()

    /**
     * Set in setupViews; the gallery launcher's callback reads photoPicker, so that callback must
     * not run before setupViews.
     */
    lateinit var photoPicker: PhotoPickerWidget

    lateinit var commentRatingBar: CommentRatingBar

    /**
     * Every outcome funnels here: the result goes out under the request key, null meaning no
     * change, and the screen closes at once. bundleOf accepts only types a Bundle can hold, so
     * CommentsEditResponseUI must stay one of them.
     */
    fun publishResult(response: CommentsEditResponse?) {
        val result = if (response != null) CommentsEditResponseUI(
            rating = response.rating,
            my = response.my
        ) else null
        setFragmentResult("new_comment_request_key", bundleOf("new_comment_request_result" to result))
        ViewUtils.goBack(this)
    }

    /**
     * Лончеры для получения image capture.
     */
    val makePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        // TakePicture reports true only when the camera saved to the Uri it was launched with, so
        // only then does the temporary Uri become the photo. The widget shows it in onResume,
        // which follows the return from the camera.
        if (it) {
            viewModel.photoUri = viewModel.tempPhotoUri
            viewModel.updateCanSend()
        }
    }

    /**
     * The system photo picker (ActionInvoker 5) gives null when it is cancelled, so cancelling clears
     * any photo chosen before; a picked photo shows in the picker at once.
     */
    @JvmField
    val photoLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        viewModel.photoUri = it
        viewModel.updateCanSend()
        it?.also { uri -> photoPicker.setPointPhoto(uri) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.photoUri?.also {
            binding!!.photoPickerWidget.setPointPhoto(it)
        }
        // A rating of 0 counts as not set yet, so the bar keeps its default.
        if (viewModel.rating != 0) {
            binding!!.ratingBar.setRating(viewModel.rating.toFloat())
        }
    }

    /**
     * Maps a failure to feedback by exception type and operation string. A ForbiddenException or
     * NotFoundException with any operation other than OPERATION_DELETE or OPERATION_SEND shows
     * nothing, and so does any other AppException.
     */
    override fun validateDialog(ex: AppException, operation: String) {
        when {
            ex is NoInternetException -> {
                ViewUtils.showToastIfAttached(
                    this,
                    getString(R.string.no_internet_connection_error_title) + getString(R.string.no_internet_connection_error_message)
                )
            }
            ex is NeedAuthException -> {
                ViewUtils.showToastIfAttached(this, getString(R.string.need_auth_error_title))
                // Passes this screen's id, so the move to sign-in is tied to this screen being the
                // current destination.
                ViewUtils.navigateIfCurrent(
                    findNavController(),
                    R.id.newCommentFragment,
                    R.id.nav_sign_in
                )
            }
            ex is BadRequestException -> ViewUtils.showToastIfAttached(
                this,
                getString(R.string.new_comment_bad_request)
            )
            ex is ForbiddenException && operation == "OPERATION_DELETE" -> ViewUtils.showToastIfAttached(
                this,
                getString(R.string.my_comments_delete_forbidden)
            )
            ex is ForbiddenException && operation == "OPERATION_SEND" -> ViewUtils.showToastIfAttached(
                this,
                getString(R.string.new_comment_not_allowed_scheme)
            )
            ex is NotFoundException && operation == "OPERATION_DELETE" -> ViewUtils.showToastIfAttached(
                this,
                getString(R.string.my_comments_delete_not_found)
            )
            ex is NotFoundException && operation == "OPERATION_SEND" -> ViewUtils.showToastIfAttached(
                this,
                getString(R.string.new_comment_no_scheme)
            )
        }
    }

    override fun validateTag(`object`: Any, operation: String) {
        // Any result that is not a CommentsEditResponse is published as null, so a success always
        // closes the screen.
        publishResult(`object` as? CommentsEditResponse)
    }

    override fun bindData() {
        takeOperationResults()
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.canSendFlow.collect {
                binding!!.sendButton.isEnabled = it
            }
        }
    }

    /**
     * Настройка View
     */
    override fun setupViews(): Unit = with(binding!!) {
        // Toolbar navigation and the close button share ClickHandler code 0, so they act alike.
        toolbar.setNavigationOnClickListener(ClickHandler(this@CommentFragment, 0))

        commentRatingBar = ratingBar

        ratingBar.setOnRatingChangeListener {
            // Rounds fractional stars up: 3.5 gives 4 and 0.5 gives 1, while 0 stays 0.
            viewModel.rating = ceil((it as Number).toDouble()).toInt()
            viewModel.updateCanSend()
        }

        commentText.addTextChangedListener(
            object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {

                    // The condition comes down to isNullOrBlank: "" and "   " both store "", while
                    // " hi " is stored untrimmed.
                    val text =
                        if (s.isNullOrEmpty() || !s.isNullOrEmpty() && s.isNullOrBlank()) null else s.toString()

                    viewModel.commentText = text ?: ""

                    viewModel.updateCanSend()
                }
            }
        )

        sendButton.setOnClickListener(ClickHandler(this@CommentFragment, 1))

        closeButton.setOnClickListener(ClickHandler(this@CommentFragment, 0))

        disclaimer.setOnClickListener(ClickHandler(this@CommentFragment, 2))

        photoPicker = photoPickerWidget

        // A tap on the photo opens its preview.
        photoPickerWidget.onValueChangeListener = ValueHandler(this@CommentFragment, 1)

        photoPickerWidget.onCameraListener = ActionInvoker(this@CommentFragment, 1)

        photoPickerWidget.onGalleryListener = ActionInvoker(this@CommentFragment, 5)

        photoPickerWidget.onDeleteListener = ActionInvoker(this@CommentFragment, 2)

        photoPickerWidget.onClearListener = ActionInvoker(this@CommentFragment, 3)

        // Без идентификатора схемы экран закрывается без результата
        if (argsViewModel.schemeId.isNotBlank()) {
            val schemeId = argsViewModel.schemeId
            if (viewModel.schemeId != schemeId) {
                viewModel.schemeId = schemeId
            }
        } else {
            publishResult(null)
        }

        // Устанавливаем заголовок
        schemeNameText.text = argsViewModel.schemeName

        // There are three modes. A serialized CommentMy fills the form directly and wins over
        // commentId. A commentId alone is loaded through the view model. With neither, the screen
        // is a new comment. JSON that fails to decode is logged and the screen closes with no
        // result.
        val comment = argsViewModel.comment
        val commentId = argsViewModel.commentId
        if (comment != null) {
            try {
                val commentMy = Json.decodeFromString(CommentMy.serializer(), comment)
                fillForm(commentMy)
            } catch (ex: Exception) {
                LoggerRegistry.rootLogger.error(ex)
                publishResult(null)
            }
        } else if (commentId != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadComment(commentId)
            }
        } else {
            toolbar.title = getString(R.string.new_comment_title)
            sendButton.text = getString(R.string.new_comment_send_button)
        }

        // Bound to the view lifecycle, so the callback goes away with the view and is not stacked
        // on re-creation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            ViewUtils.goBack(this@CommentFragment)
        }
    }

    /**
     * Заполнение формы данными отзыва
     */
    fun fillForm(commentMy: CommentMy) {
        with(binding!!) {
            toolbar.title = getString(R.string.new_comment_title_edit)
            sendButton.text = getString(R.string.new_comment_save_button)
            deleteButton.visibility = View.VISIBLE
            deleteButton.setOnClickListener {
                viewModel.deleteComment(commentMy)
            }
        }
        // The stored comment is applied only once per view model. A re-created view skips this, so
        // the user's unsaved changes, which onResume restores, are not overwritten; the delete
        // button is still wired each time.
        if (viewModel.savedDraft == null) {
            viewModel.savedDraft = commentMy

            with(binding!!) {
                viewModel.rating = commentMy.rating
                viewModel.updateCanSend()
                commentRatingBar.setRating(viewModel.rating.toFloat())

                commentMy.image?.also {
                    viewModel.photoUri = Uri.parse(it)
                    viewModel.updateCanSend()
                }
                viewModel.photoUri?.also {
                    photoPickerWidget.setPointPhoto(it)
                }
                commentMy.text?.also {
                    commentText.setText(it)
                }
            }
        }
    }
}
