/*
 * Inflates the settings screen layout and turns it into a FragmentSettingsBinding, but only after
 * confirming that every child view it names is present. The lookups run in a fixed chain of nested
 * null checks, and each one stores its id in i before searching, so whichever lookup fails first
 * leaves its id behind for the log at the end. A complete chain returns the binding; any gap
 * returns null instead of throwing. The inflater property exposes inflate as a three-argument
 * function value with the same signature.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.skydoves.androidveil.VeilLayout
import logging.Logger
import ru.obtavia.R
import ru.obtavia.app.ui.view.AppExceptionView
import um.FragmentSettingsBinding
import um.LastNewsBinding
import views.ViewLookup

object SettingsBindingInflater {
  /**
   * Holds a reference to inflate itself, so calling inflater behaves exactly like calling inflate
   * with the same three arguments.
   */
  val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding? =
    SettingsBindingInflater::inflate

  fun inflate(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentSettingsBinding? {
    // Inflation always uses attachToRoot false, so the returned view is the layout's own root;
    // attaching, if asked for, happens separately just below.
    val view = layoutInflater.inflate(R.layout.fragment_settings, parent, false)
    if (attachToParent) {
      // With attachToParent true and a null parent, the non-null assertion throws
      // NullPointerException after the layout has already been inflated.
      parent!!.addView(view)
    }
    // i always holds the id of the view checked last, for the error message
    var i = R.id.account_container
    // Views such as this container are checked only for presence and never reach the binding, but
    // they still count: deleting one from the layout makes inflate return null.
    var account_container = ViewLookup.findChildViewById(view, i) as ConstraintLayout?
    if (account_container != null) {
      i = R.id.accountManagementButton
      // Each typed lookup uses a nullable cast, so a missing view yields null and ends the chain,
      // while a view of another class throws ClassCastException instead of returning null.
      val accountManagementButton = ViewLookup.findChildViewById(view, i) as MaterialButton?
      if (accountManagementButton != null) {
        // account_signed_in_with and appbar, like account_container, are presence-only checks
        // whose values are dropped.
        i = R.id.account_signed_in_with
        val account_signed_in_with = ViewLookup.findChildViewById(view, i) as MaterialTextView?
        if (account_signed_in_with != null) {
          i = R.id.appbar
          val appbar = ViewLookup.findChildViewById(view, i) as AppBarLayout?
          if (appbar != null) {
            i = R.id.backupLink
            val backupLink = ViewLookup.findChildViewById(view, i) as MaterialButton?
            if (backupLink != null) {
              i = R.id.btn_about
              val btn_about = ViewLookup.findChildViewById(view, i) as MaterialButton?
              if (btn_about != null) {
                i = R.id.btn_all_news
                val btn_all_news = ViewLookup.findChildViewById(view, i) as MaterialButton?
                if (btn_all_news != null) {
                  i = R.id.btn_auth
                  val btn_auth = ViewLookup.findChildViewById(view, i) as MaterialButton?
                  if (btn_auth != null) {
                    i = R.id.btn_reference
                    // btn_reference is stored, but the untyped view under btn_reference_view,
                    // checked right after it, is not.
                    val btn_reference = ViewLookup.findChildViewById(view, i) as MaterialButton?
                    if (btn_reference != null) {
                      i = R.id.btn_reference_view
                      // There is no cast here, so a view of any class is accepted under
                      // btn_reference_view; the same holds for dividerAzimuthSensorType,
                      // keep_screen_on_view and last_news.
                      val btn_reference_view = ViewLookup.findChildViewById(view, i)
                      if (btn_reference_view != null) {
                        i = R.id.content_no_auth
                        val content_no_auth = ViewLookup.findChildViewById(view, i) as Group?
                        if (content_no_auth != null) {
                          i = R.id.content_with_auth
                          val content_with_auth = ViewLookup.findChildViewById(view, i) as Group?
                          if (content_with_auth != null) {
                            i = R.id.dividerAzimuthSensorType
                            val dividerAzimuthSensorType = ViewLookup.findChildViewById(view, i)
                            if (dividerAzimuthSensorType != null) {
                              i = R.id.keep_screen_on_switch
                              // The id searched is keep_screen_on_switch while the local is named
                              // keep_screen_on, so a missing switch is logged under the _switch
                              // name.
                              val keep_screen_on = ViewLookup.findChildViewById(view, i) as Switch?
                              if (keep_screen_on != null) {
                                i = R.id.keep_screen_on_view
                                val keep_screen_on_view = ViewLookup.findChildViewById(view, i)
                                if (keep_screen_on_view != null) {
                                  i = R.id.last_news
                                  val last_news_view = ViewLookup.findChildViewById(view, i)
                                  if (last_news_view != null) {
                                    // The view found under last_news is wrapped in a
                                    // LastNewsBinding at once, and that nested binding, not the
                                    // raw view, is what the result receives; i is not changed for
                                    // this step.
                                    val last_news = LastNewsBinding.bind(last_news_view)
                                    i = R.id.lastNewsAppExceptionView
                                    val lastNewsAppExceptionView =
                                      ViewLookup.findChildViewById(view, i) as AppExceptionView?
                                    if (lastNewsAppExceptionView != null) {
                                      i = R.id.news
                                      val news = ViewLookup.findChildViewById(view, i) as FrameLayout?
                                      if (news != null) {
                                        i = R.id.news_layout
                                        val news_layout = ViewLookup.findChildViewById(view, i) as VeilLayout?
                                        if (news_layout != null) {
                                          i = R.id.spinnerAzimuthSensorType
                                          val spinnerAzimuthSensorType =
                                            ViewLookup.findChildViewById(view, i) as AppCompatSpinner?
                                          if (spinnerAzimuthSensorType != null) {
                                            // From here on only tv_account reaches the binding;
                                            // toolbar and the seven text views after tv_account
                                            // are required for the chain but not stored.
                                            i = R.id.toolbar
                                            val toolbar = ViewLookup.findChildViewById(view, i) as MaterialToolbar?
                                            if (toolbar != null) {
                                              i = R.id.tv_account
                                              val tv_account = ViewLookup.findChildViewById(view, i) as MaterialTextView?
                                              if (tv_account != null) {
                                                i = R.id.tvAzimuthSensorType
                                                val tvAzimuthSensorType =
                                                  ViewLookup.findChildViewById(view, i) as MaterialTextView?
                                                if (tvAzimuthSensorType != null) {
                                                  i = R.id.tv_info
                                                  val tv_info = ViewLookup.findChildViewById(view, i) as MaterialTextView?
                                                  if (tv_info != null) {
                                                    i = R.id.tv_keep_screen_on
                                                    val tv_keep_screen_on =
                                                      ViewLookup.findChildViewById(view, i) as MaterialTextView?
                                                    if (tv_keep_screen_on != null) {
                                                      i = R.id.tv_news
                                                      val tv_news =
                                                        ViewLookup.findChildViewById(view, i) as MaterialTextView?
                                                      if (tv_news != null) {
                                                        i = R.id.tv_settings
                                                        val tv_settings =
                                                          ViewLookup.findChildViewById(view, i) as MaterialTextView?
                                                        if (tv_settings != null) {
                                                          i = R.id.tv_sign_in_subtitle
                                                          val tv_sign_in_subtitle =
                                                            ViewLookup.findChildViewById(view, i) as MaterialTextView?
                                                          if (tv_sign_in_subtitle != null) {
                                                            i = R.id.tv_sign_in_title
                                                            // tv_sign_in_title is the last lookup, so only a
                                                            // layout that passes all twenty-nine checks reaches
                                                            // the return.
                                                            val tv_sign_in_title =
                                                              ViewLookup.findChildViewById(
                                                                view,
                                                                i
                                                              ) as MaterialTextView?
                                                            if (tv_sign_in_title != null) {
                                                              // Fifteen of the twenty-nine views found are passed
                                                              // after the root, in this positional order. The root
                                                              // cast throws ClassCastException unless the layout's
                                                              // top element is a LinearLayout. For example, a
                                                              // layout that lacks only tv_info still returns null,
                                                              // although tv_info is not among the fifteen.
                                                              return FragmentSettingsBinding(
                                                                view as LinearLayout,
                                                                accountManagementButton,
                                                                backupLink,
                                                                btn_about,
                                                                btn_all_news,
                                                                btn_auth,
                                                                btn_reference,
                                                                content_no_auth,
                                                                content_with_auth,
                                                                keep_screen_on,
                                                                last_news,
                                                                lastNewsAppExceptionView,
                                                                news,
                                                                news_layout,
                                                                spinnerAzimuthSensorType,
                                                                tv_account
                                                              )
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // i still names the lookup that failed: if news_layout is missing, i equals R.id.news_layout,
    // and getResourceName returns its full package:type/entry name for the log.
    val missingId = view.resources.getResourceName(i)
    Logger.e("Missing required view with ID: ".plus(missingId))
    // Because this returns null rather than throwing, callers of inflate or inflater must handle a
    // null binding.
    return null
  }
}
