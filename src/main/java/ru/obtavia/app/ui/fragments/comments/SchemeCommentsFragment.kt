/*
 * Shows a scheme's comments: an average rating bar, a sortable list in a veiled RecyclerView, and
 * a panel for one selected comment with best-comment and delete actions. SchemeCommentsViewModel,
 * built from the navigation args, owns the state; bindData collects its selection, comments and
 * events, and updateVisibility turns them into view visibility. Adding or editing goes through
 * confirmOrDeliver with the login state. onResultReady then opens the comment editor with a Bundle
 * whose keys match CommentFragment's args, and the editor's answer comes back through
 * removeComment. Missing login sends the user to sign-in.
 */
package ru.obtavia.app.ui.fragments.comments

import app.widget.OptionsSpinnerAdapter
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import comments.CommentAdapter
import comments.CommentResultFragment
import comments.CommentsVisibilityListener
import comments.SchemeCommentsBindingInflater
import comments.SchemeCommentsFragmentArgs
import comments.SchemeCommentsViewModel
import databinding.FragmentSchemeCommentsBinding
import kotlinx.coroutines.launch
import comments.SchemeCommentsCollectLambda
import loadable.dataOrNull
import app.models.CommentMy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import rating.RatingDialog
import ru.obtavia.R
import ru.obtavia.app.ui.view.CommentRatingBar
import app.comments.CommentsEditResponseUI
import uimodels.ContextColors
import app.comments.RatingDetails
import app.ui.helpers.ViewUtils
import comments.RatingDetails
import comments.RatingDialog
import comments.isAuthorized
import comments.canComment
import comments.schemeId
import comments.schemeName
import comments.reload
import comments.addComment
import comments.showBestComment
import comments.deleteMyComment
import comments.changeSort
import comments.showCommentsPage
import comments.AddCommentRequest
import comments.OptionsSpinnerAdapter
import databinding.authorName
import databinding.commentDate
import databinding.userRating
import databinding.commentFooter
import databinding.bestCommentButton
import databinding.deleteCommentButton
import databinding.showMyComment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Экран отзывов
 */
class SchemeCommentsFragment :
    CommentResultFragment<FragmentSchemeCommentsBinding>(SchemeCommentsBindingInflater) {

    /**
     * Lazy because getString needs an attached context.
     */
    override val screenName: String by lazy {
        getString(R.string.scheme_comments_title)
    }

    /**
     * The view model is created for the schemeId, average and count from the navigation args. The args are read only
     * when the view model is first needed.
     */
    override val viewModel: SchemeCommentsViewModel by viewModel {
        parametersOf(argsViewModel.schemeId, argsViewModel.average, argsViewModel.count)
    }

    private val argsViewModel by navArgs<SchemeCommentsFragmentArgs>()

    /** The navigation args, read when the value is first asked for (SchemeCommentsAction's list of them). */
    val argsLazy: Lazy<SchemeCommentsFragmentArgs>
        get() = lazy(LazyThreadSafetyMode.NONE) { argsViewModel }

    /**
     * One adapter for the fragment's whole life, outliving each view; onDestroyView detaches it so
     * it does not keep the old RecyclerView.
     */
    internal val commentsAdapter: CommentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentAdapter()
    }

    /**
     * Set in setupViews; reading either one earlier throws.
     */
    lateinit var averageRatingBar: CommentRatingBar

    lateinit var userRatingBar: CommentRatingBar

    /**
     * Recomputed from the current scheme and selection on each selection change. The add button
     * needs a loaded scheme that allows comments and no selected comment; INVISIBLE keeps its
     * space so the layout does not shift. With a selection, the text and scheme-name rows show
     * only when those fields are non-null.
     */
    fun updateVisibility() = with(binding!!) {
        val scheme = viewModel.scheme.value
        if (scheme != null && scheme.canComment && viewModel.selectedCommentState.value == null) {
            addCommentButton.visibility = View.VISIBLE
        } else {
            addCommentButton.visibility = View.INVISIBLE
        }

        if (viewModel.selectedCommentState.value == null) {
            showMyComment(false)
            commentText.visibility = View.GONE
            authorName.visibility = View.GONE
            commentDate.visibility = View.GONE
            userRating.visibility = View.GONE
            commentFooter.infoText.visibility = View.GONE
            commentFooter.schemeNameText.visibility = View.GONE
            commentFooter.actionButton.visibility = View.GONE
        } else {
            showMyComment(true)
            if (viewModel.selectedCommentState.value?.text != null) {
                commentText.visibility = View.VISIBLE
            } else {
                commentText.visibility = View.GONE
            }
            authorName.visibility = View.VISIBLE
            commentDate.visibility = View.VISIBLE
            userRating.visibility = View.VISIBLE
            if (viewModel.selectedCommentState.value?.schemaName != null) {
                commentFooter.schemeNameText.text = viewModel.selectedCommentState.value?.schemaName
                commentFooter.schemeNameText.visibility = View.VISIBLE
            } else {
                commentFooter.schemeNameText.visibility = View.GONE
            }
            commentFooter.infoText.visibility = View.VISIBLE
            commentFooter.actionButton.visibility = View.VISIBLE
        }
    }

    /**
     * Показ диалога с распределением оценок по количеству звёзд
     */
    fun showRatingDialog() {
        // Per-star counts come from countByRating over the loaded list and the selected comment,
        // while average and count come from scheme.rating. No dialog opens until both the scheme
        // and the comments are loaded, since dataOrNull gives null otherwise.
        val schemeViewModel = viewModel
        val selectedComment = schemeViewModel.selectedComment
        val scheme = schemeViewModel.scheme.value
        var ratingDetails: RatingDetails? = null
        if (scheme != null) {
            val comments = schemeViewModel.commentsState.value.dataOrNull()
            if (comments != null) {
                val rating = scheme.rating
                val ones = SchemeCommentsViewModel.countByRating(comments, selectedComment.value, 1)
                val twos = SchemeCommentsViewModel.countByRating(comments, selectedComment.value, 2)
                val threes = SchemeCommentsViewModel.countByRating(comments, selectedComment.value, 3)
                val fours = SchemeCommentsViewModel.countByRating(comments, selectedComment.value, 4)
                val fives = SchemeCommentsViewModel.countByRating(comments, selectedComment.value, 5)
                ratingDetails = RatingDetails(
                    average = rating.average,
                    count = rating.count,
                    rating5 = fives,
                    rating4 = fours,
                    rating3 = threes,
                    rating2 = twos,
                    rating1 = ones
                )
            }
        }
        if (ratingDetails != null) {
            RatingDialog(
                context = requireContext(),
                rating = ratingDetails
            ).show()
        }
    }

    /**
     * Редактирование выбранного отзыва
     */
    fun editComment(comment: CommentMy) {
        // Ignored until the scheme is loaded; the comment object goes on with a null comment id.
        val scheme = viewModel.scheme.value
        if (scheme != null) {
            confirmOrDeliver(
                viewModel.repository.isAuthorized(),
                scheme.schemeId,
                scheme.schemeName,
                null,
                comment
            )
        }
    }

    override fun onDestroyView() {
        // The adapter is dropped before super, so the RecyclerView is released while the binding
        // still exists.
        binding!!.recyclerView.setAdapter(null)
        super.onDestroyView()
    }

    override fun bindData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each selection change redraws the selected-comment panel.
            viewModel.selectedCommentState.collect {
                updateVisibility()
            }
        }
        // The comments, the scheme and the selection go to the views while the view is started.
        viewLifecycleOwner.lifecycleScope.launch(block = SchemeCommentsCollectLambda(this@SchemeCommentsFragment, null, 3))
        // A request for a new comment opens the editor for the shown scheme.
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.events) {
                // A deleted comment's answer takes the way of an edit's result (CommentResultFragment).
                if (event is CommentsEditResponseUI) setFragmentResult("new_comment_request_key", bundleOf("new_comment_request_result" to event))
                // Only AddCommentRequest opens the editor; a request that arrives before the
                // scheme is loaded is dropped, not retried.
                if (event !is AddCommentRequest) continue
                val scheme = viewModel.scheme.value ?: continue
                confirmOrDeliver(viewModel.repository.isAuthorized(), scheme.schemeId, scheme.schemeName, null, null)
            }
        }
    }

    /**
     * Настройка View
     */
    override fun setupViews() = with(binding!!) {
        // Назад
        toolbar.setNavigationOnClickListener {
            ViewUtils.goBack(this@SchemeCommentsFragment)
        }

        averageRatingBar = ratingBar
        userRatingBar = myCommentRatingBar

        // Dividers go on both the real and the veiled list so the placeholders look like rows;
        // without the drawable, neither list gets one. Ten veiled items show while the comments
        // load.
        recyclerView.apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.item_divider_v_padded)?.also { drawable ->
                getRecyclerView().addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(drawable)
                    }
                )

                getVeiledRecyclerView().addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(drawable)
                    }
                )
            }

            setAdapter(commentsAdapter)
            setLayoutManager(LinearLayoutManager(requireContext()))
            addVeiledItems(10)
        }

        appbar.addOnOffsetChangedListener(CommentsVisibilityListener(this, this@SchemeCommentsFragment))

        appExceptionView.retryAction = {
            viewModel.reload()
        }

        addCommentButton.setOnClickListener {
            viewModel.addComment()
        }

        detailsRatingButton.setOnClickListener {
            showRatingDialog()
        }

        bestCommentButton.setOnClickListener {
            viewModel.showBestComment()
        }

        // Показываем диалог
        averageRatingBar.setOnClickListener {
            showRatingDialog()
        }

        deleteCommentButton.setOnClickListener {
            viewModel.deleteMyComment()
        }

        val dialogAdapter = OptionsSpinnerAdapter(
            context = requireContext(),
            layoutResId = R.layout.spinner_options_without_icon_item,
            options = ContextColors.values,
            options3PointsOffset = 1
        )

        orderSpinner.adapter = dialogAdapter

        // Обработчик выбора пунктов списка
        orderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                adapter: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A Spinner reports its initial selection once it is laid out, so changeSort also
                // runs with the first position during setup.
                viewModel.changeSort(position)
            }

            override fun onNothingSelected(adapter: AdapterView<*>?) {}
        }
    }

    /**
     * Переход на экран создания отзыва, если переход доступен из текущего экрана
     */
    override fun onResultReady(schemeId: String, schemeName: String, commentId: String?, comment: String?) {
        findNavController().also { navController ->
            if (navController.currentDestination
                    ?.getAction(R.id.action_schemeCommentsFragment_to_newCommentFragment) != null
            ) {
                val bundle = Bundle()
                bundle.putString("schemeId", schemeId)
                bundle.putString("schemeName", schemeName)
                bundle.putString("commentId", commentId)
                bundle.putString("comment", comment)
                navController.navigate(
                    R.id.action_schemeCommentsFragment_to_newCommentFragment,
                    bundle,
                    null
                )
            }
        }
    }

    /**
     * Пользователь не авторизировался, перенаправляем его на экран авторизации
     */
    override fun showAuthPrompt() {
        // Tied to this screen being current, like the editor's own sign-in redirect.
        ViewUtils.navigateIfCurrent(
            navigationView = findNavController(),
            currentDestinationId = R.id.schemeCommentsFragment,
            targetActionId = R.id.nav_sign_in
        )
    }

    /**
     * Applies the editor's answer: the page is redrawn with the returned rating, and the selection
     * becomes the returned own comment.
     */
    override fun removeComment(ui: CommentsEditResponseUI) {
        viewModel.showCommentsPage(ui.rating)
        viewModel.selectedComment.value = ui.my
    }
}
