/*
 * Click handler that opens the buy-schemes screen from news details. It carries a water id, water
 * name and scheme id given at construction, and the navigation helper receives them as a bundle of
 * arguments.
 */
package app.ui.newsdetails;

import android.view.View;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.FragmentKt;

import app.ui.helpers.ViewUtils;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment;

public final class BuySchemeClickListener implements View.OnClickListener {
    public final NewsDetailsFragment fragment;
    public final String waterId;
    public final String waterName;
    public final String schemeId;

    public BuySchemeClickListener(NewsDetailsFragment newsDetailsFragment, String str, String str2, String str3) {
        this.fragment = newsDetailsFragment;
        this.waterId = str;
        this.waterName = str2;
        this.schemeId = str3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The three stored values go into the bundle under the keys water_id_arg, water_name_arg
        // and scheme_id_arg. The helper receives the news-details destination id, the buy-schemes
        // destination id and that bundle.
        ViewUtils.navigateIfCurrentDefaults(FragmentKt.findNavController(this.fragment), R.id.nav_news_details_fragment, R.id.nav_buy_schemes,
                BundleKt.bundleOf(new Pair("water_id_arg", this.waterId), new Pair("water_name_arg", this.waterName),
                        new Pair("scheme_id_arg", this.schemeId)),
                null, 8);
    }
}
