package app.ui.newsdetails;

import android.os.Bundle;
import android.view.View;

import java.util.Arrays;

import base.Pair;

import bundles.ConstructorSubtitleKt;

import app.logging.AppUtils;

import navigation.NavController;
import navigation.NavDestination;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment;

/**
 * Mode 0 calls h() on the nav controller; any other mode navigates to the news list.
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
                AppUtils.findNavController(fragment).h();
                return;
            }
            default: {
                NavController controller = AppUtils.findNavController(fragment);
                // The action carries no arguments, so the bundle is empty.
                Pair[] pairs = new Pair[0];
                Bundle args = ConstructorSubtitleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
                NavDestination currentEntry = controller.b.h();
                // Navigation happens only when the current destination defines this action. From
                // any other destination the click does nothing.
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
