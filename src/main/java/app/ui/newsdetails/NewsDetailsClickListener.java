/*
 * Click handler for the news-details fragment, with behaviour chosen by the mode given at
 * construction. It looks up the fragment's NavController on each click rather than storing one.
 */
package app.ui.newsdetails;

import android.os.Bundle;
import android.view.View;

import java.util.Arrays;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.FragmentKt;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment;

/**
 * Mode 0 goes back (pops the nav controller's back stack); any other mode navigates to the news list.
 */
public final class NewsDetailsClickListener implements android.view.View.OnClickListener {
    public NewsDetailsClickListener(NewsDetailsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                FragmentKt.findNavController(fragment).popBackStack();
                return;
            }
            default: {
                NavController controller = FragmentKt.findNavController(fragment);
                // An empty Pair array turns into an empty Bundle, so the news list receives no
                // arguments.
                Pair[] pairs = new Pair[0];
                Bundle args = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
                NavDestination currentEntry = controller.getCurrentDestination();
                // The action is used only if the current destination defines it. A tap that comes
                // after the screen has already moved on, or that starts from another destination,
                // does nothing instead of making navigate throw.
                if (currentEntry != null && currentEntry.getAction(R.id.action_nav_news_details_fragment_to_nav_news_fragment) != null) {
                    controller.navigate(R.id.action_nav_news_details_fragment_to_nav_news_fragment, args, null);
                }
                return;
            }
        }
    }

    public final int mode;
    public final NewsDetailsFragment fragment;
}
