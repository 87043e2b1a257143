/*
 * Handles clicks on the About screen, with one listener class serving every row and the
 * constructor's type number choosing the action. Types 0 to 5 each read a different string
 * resource from the fragment and pass it to ViewUtils.openUrl. Any other type pops the navigation
 * back stack, so that instance acts as a back button.
 */
package app.binding2;

import android.view.View;

import app.ui.helpers.ViewUtils;

import androidx.navigation.fragment.FragmentKt;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.settings.AboutFragment;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Set once at construction and read on every click to pick the switch branch.
     */
    public final int type;
    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                String andFix = fragment.getString(R.string.app_ratings_link);
                andFix.getClass();
                ViewUtils.openUrl(fragment, andFix);
                break;

            case 1:
                String link = fragment.getString(R.string.link_app_website);
                link.getClass();
                ViewUtils.openUrl(fragment, link);
                break;

            case 2:
                link = fragment.getString(R.string.link_vk_group);
                link.getClass();
                ViewUtils.openUrl(fragment, link);
                break;

            case 3:
                link = fragment.getString(R.string.link_tg_channel);
                link.getClass();
                ViewUtils.openUrl(fragment, link);
                break;

            case 4:
                link = fragment.getString(R.string.link_privacy_policy);
                link.getClass();
                ViewUtils.openUrl(fragment, link);
                break;

            case 5:
                link = fragment.getString(R.string.link_user_agreement);
                link.getClass();
                ViewUtils.openUrl(fragment, link);
                break;

            // Reached for every type outside 0 to 5, not just for one value.
            default:
                FragmentKt.findNavController(fragment).navigateUp();
                break;
        }
    }
}
