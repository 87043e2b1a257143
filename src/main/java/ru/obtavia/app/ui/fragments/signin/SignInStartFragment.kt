/*
 * Bottom sheet that offers the sign-in providers, or forwards straight to one of them. onCreate
 * reads args.accountUnion and, for GOOGLE, APPLE or PHONE, navigates to the matching sign-in
 * destination while popping this sheet. For Google it tries the AuthGoogle action first, then the
 * SignInGoogle action, and otherwise shows a toast and goes back. onViewCreated adds the grow-in
 * pre-draw listener, enables the Google button only when a provider flag is true and wires the
 * three provider buttons. The expand button animates the provider container and its first child
 * between two heights, and the animating flag blocks new toggles while that runs.
 */
package ru.obtavia.app.ui.fragments.signin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import signin.ActionSignInStartToAuthGoogle
import signin.ActionSignInStartToSignInApple
import signin.ActionSignInStartToSignInGoogle
import signin.ActionSignInStartToSignInPhone
import signin.SignInStartFlagSupplier as SignInStartAvailability
import signin.SignInStartBindingInflater
import signin.SignInStartPreDrawListener
import signin.SignInStartClickListener
import signin.SignInStartFragmentArgs
import app.ui6.BindingBottomSheet
import ru.obtavia.app.databinding.SignInStartBinding
import org.koin.android.ext.android.inject
import ru.obtavia.R
import ru.obtavia.domain.models.AuthType
import texts.ContextColors
import app.ui.helpers.ViewUtils
import app.span.PlayServicesChecker as SignInStartTab

class SignInStartFragment : BindingBottomSheet<SignInStartBinding>(SignInStartBindingInflater) {

    companion object {
        /**
         * Animates the view's layoutParams.height from fromHeight to toHeight over 300 ms and
         * calls onEnd once the animation ends; frames whose value equals the current height skip
         * the layout update.
         */
        @JvmStatic
        fun animateViewHeight(
            view: View,
            fromHeight: Int,
            toHeight: Int,
            onEnd: (() -> Unit)?
        ) {

            val animator = ValueAnimator.ofInt(
                fromHeight,
                toHeight
            )

            animator.duration = 300L

            animator.addUpdateListener(
                object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {

                        // An Int because the animator was created with ofInt.
                        val value = animation.getAnimatedValue() as Int

                        if (view.height != value) {
                            val layoutParams = view.layoutParams

                            // Update the layout parameters' height value
                            layoutParams.height = value

                            // Apply the updated layout parameters to the View
                            view.setLayoutParams(layoutParams)
                        }
                    }
                }
            )

            animator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEnd?.invoke()
                    }
                }
            )

            animator.start()
        }
    }

    private val args: SignInStartFragmentArgs by navArgs()

    val browserSignInStartTab: SignInStartTab by inject()

    /**
     * The supplier object serves as the lazy initializer, so the flag is computed on first read:
     * in onCreate for GOOGLE, otherwise in onViewCreated.
     */
    val isGoogleEnabled: Boolean by lazy(SignInStartAvailability(this, 0))

    // Phone sign-in is not offered by this (Google Play) build.
    val isPhoneEnabled: Boolean by lazy { false }

    val isGoogleSignInEnabled: Boolean by lazy(SignInStartAvailability(this, 1))

    /**
     * Shared by both height animations; whichever finishes first clears it, and while it is true
     * the expand button ignores clicks.
     */
    var animating = false

    var tabIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Exhaustive over AuthType; a null result means no forward navigation happens from here.
        val action: NavDirections? = when (args.accountUnion) {
            AuthType.GOOGLE -> {
                if (isGoogleEnabled) {
                    // Prefers the AuthGoogle destination, then SignInGoogle; with neither
                    // available a toast explains it and the sheet goes back without navigating.
                    ActionSignInStartToAuthGoogle(true, true)
                } else if (isGoogleSignInEnabled) {
                    ActionSignInStartToSignInGoogle(true)
                } else {
                    ViewUtils.showToastIfAttached(
                        this,
                        getString(R.string.sign_in_google_unavailable)
                    )
                    ViewUtils.goBack(this)

                    null
                }
            }

            AuthType.APPLE -> {
                ActionSignInStartToSignInApple(true)
            }

            AuthType.PHONE -> {
                ActionSignInStartToSignInPhone(true)
            }

            AuthType.NONE -> {
                null
            }
        }

        // popUpTo inclusive removes this sheet, so leaving the chosen sign-in screen does not
        // return here.
        action?.let {
            ViewUtils.navigateIfDestinationExists(
                findNavController(),
                action,
                navOptions {
                    this.popUpTo(R.id.signInStartFragment) {
                        inclusive = true
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding as SignInStartBinding
        // The sheet opens by growing from no height to its own.
        binding.root.viewTreeObserver.addOnPreDrawListener(SignInStartPreDrawListener(binding, this))

        val googleButton = binding.googleButton
        val reasonText = binding.reasonText

        // isPhoneEnabled is fixed to false, so the two Google flags decide; when both are false
        // only the Google button is disabled and the reason text with clickable links is shown.
        if (isPhoneEnabled || isGoogleEnabled || isGoogleSignInEnabled) {
            reasonText.visibility = View.GONE

            googleButton.isEnabled = true
        } else {
            reasonText.text = ContextColors.getText(
                requireContext(),
                R.string.sign_in_auth_tabs_not_available,
                null
            )

            reasonText.movementMethod = LinkMovementMethod.getInstance()

            reasonText.visibility = View.VISIBLE

            googleButton.isEnabled = false
        }

        googleButton.setOnClickListener(SignInStartClickListener(this, 0))

        binding.appleButton.setOnClickListener(SignInStartClickListener(this, 1))
        binding.phoneButton.setOnClickListener(SignInStartClickListener(this, 2))

        binding.expandButton.setOnClickListener {
            binding.apply {
                if (animating) {
                    return@setOnClickListener
                }

                // Heights in dp converted to pixels; at density 2.0 they are 268, 144 and 176 px.
                val density = resources.displayMetrics.density
                val viewsHeightUnexpanded = (134f * density).toInt()
                val providersContainerHeightUnexpanded = (72f * density).toInt()
                val providersContainerHeightExpanded = (88f * density).toInt()

                // Direction is decided by comparing the container's current height with the
                // collapsed pixel value; any other height takes the collapse branch.
                if (binding.providersContainer.height == providersContainerHeightUnexpanded) {
                    // The caret points down while expanded and up while collapsed.
                    binding.expandButton.icon =
                        ContextCompat.getDrawable(requireActivity(), R.drawable.ic_caret_down)

                    animating = true

                    // Expands the container from 72 to 88 dp and its first child from 134 to 268
                    // dp in parallel, e.g. 144 to 176 px and 268 to 536 px at density 2.0.
                    arrayOf(
                        Pair(
                            providersContainerHeightUnexpanded,
                            providersContainerHeightExpanded
                        ),
                        Pair(viewsHeightUnexpanded, viewsHeightUnexpanded * 2)
                    ).forEachIndexed(
                        fun(index: Int, heights: Pair<Int, Int>) {
                            animateViewHeight(
                                if (index == 0) providersContainer else providersContainer.getChildAt(0),
                                heights.first,
                                heights.second
                            ) {
                                animating = false
                            }
                        }
                    )
                } else {
                    binding.expandButton.icon =
                        ContextCompat.getDrawable(requireActivity(), R.drawable.ic_caret_up)

                    animating = true

                    // Reverses both animations back to the collapsed heights.
                    arrayOf(
                        Pair(
                            providersContainerHeightExpanded,
                            providersContainerHeightUnexpanded
                        ),
                        Pair(viewsHeightUnexpanded * 2, viewsHeightUnexpanded)
                    ).forEachIndexed(
                        fun(index: Int, heights: Pair<Int, Int>) {
                            animateViewHeight(
                                if (index == 0) providersContainer else providersContainer.getChildAt(0),
                                heights.first,
                                heights.second
                            ) {
                                animating = false
                            }
                        }
                    )
                }
            }
        }
    }
}
