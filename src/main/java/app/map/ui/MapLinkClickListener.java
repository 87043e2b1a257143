/*
 * Click listener with two behaviours, chosen by which constructor is used. Type 0 builds a text
 * bubble that describes GNSS signal quality and shows it centred under the GNSS indicator. Type 1
 * opens a map web link in an external app. The widget supplies the state and the context, and the
 * binding supplies the views the behaviours read.
 */
package app.map.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ru.obtavia.databinding.MapUIBinding;

import app.models.GnssState;
import app.models.SatelliteInfo;
import app.models.SignalLevel;

import app.widget.TextBubbleView;

import app.ui.helpers.ViewUtils;

import java.util.Objects;

import ru.obtavia.R;
import ru.obtavia.app.map.views.MapUIWidget;

public final class MapLinkClickListener implements View.OnClickListener {
   public final MapUIBinding anchor;
   public final int type;
   public final MapUIWidget widget;

   /**
    * Argument order (widget, anchor) selects type 0, the GNSS tooltip; the two constructors differ
    * only in parameter order.
    */
   public MapLinkClickListener(MapUIWidget widget, MapUIBinding anchor) {
      this.type = 0;
      this.widget = widget;
      this.anchor = anchor;
   }

   /**
    * Argument order (anchor, widget) selects type 1, opening the external link.
    */
   public MapLinkClickListener(MapUIBinding anchor, MapUIWidget widget) {
      this.type = 1;
      this.anchor = anchor;
      this.widget = widget;
   }

   @Override
   public final void onClick(View v) {
      switch (this.type) {
         case 0:
            GnssState mapKeyLayout = this.widget.mapController;
            // With no controller state the click does nothing.
            if (mapKeyLayout != null) {
               TextBubbleView bubble = new TextBubbleView(Objects.requireNonNull(this.widget.getContext()));
               SignalLevel mapHelper = mapKeyLayout.quality;
               String text;
               // With no signal the bubble shows one line; otherwise it shows the accuracy cast to
               // int, so 7.9 displays as 7.
               if (mapHelper == SignalLevel.NO_SIGNAL) {
                  text = bubble.getContext().getString(R.string.map_gnss_no_signal);
               } else {
                  StringBuilder builder = new StringBuilder();
                  builder.append(
                     bubble.getContext()
                        .getString(R.string.map_gnss_has_signal_accuracy, (int)mapKeyLayout.accuracy)
                  );
                  SatelliteInfo satellites = mapKeyLayout.satelliteInfo;
                  // The satellite line (total and used-in-fix counts) is added on a new line only
                  // when satellite info exists.
                  if (satellites != null) {
                     builder.append("\n");
                     builder.append(
                        bubble.getContext()
                           .getString(R.string.map_gnss_has_signal_satellite, satellites.total, satellites.usedInFix)
                     );
                  }

                  text = builder.toString();
               }

               bubble.setText(text);
               bubble.setTextStyle(R.style.TitleSmallText);
               bubble.setTextColorRes(R.color.textColorPrimary);
               bubble.setBackgroundTint(R.color.colorBackground, 60);
               // The bubble is anchored to the GNSS indicator, not to the clicked view.
               v = this.anchor.gnssIndicator;
               bubble.setBackgroundRes(R.drawable.tooltip_bkg_down);
               // Measuring with unspecified specs gives the bubble's natural width before it is
               // shown, which the centring below needs.
               bubble.measure(0, 0);
               int measuredWidth = bubble.getMeasuredWidth();
               int[] location = new int[2];
               v.getLocationOnScreen(location);
               int x = location[0];
               // Centres the bubble over the indicator: a 100px indicator and a 160px bubble give
               // an offset of -30, so the bubble starts 30px to its left.
               int offsetX = (v.getWidth() - measuredWidth) / 2;
               // Places the bubble under the indicator's bottom edge, pushed further down by
               // anchorMargin converted from dp to px.
               int y = location[1] + v.getHeight();
               Context bubbleContext = bubble.getContext();
               y += ViewUtils.dipToPxInt(bubbleContext, bubble.anchorMargin);
               // Gravity 0 with screen coordinates positions the popup absolutely.
               bubble.popup.showAtLocation(v, 0, x + offsetX, y);
            }
            return;
         default:
            int initialState = MapUIWidget.INITIAL_STATE;
            // The link opens only while the overlay is not VISIBLE (0).
            if (this.anchor.linkOverlay.getVisibility() != 0) {
               Context context = this.widget.getContext();
               try {
                  Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://yandex.ru/maps"));
                  // A non-Activity context cannot start an activity without
                  // Intent.FLAG_ACTIVITY_NEW_TASK (268435456).
                  if (!(context instanceof Activity)) {
                     intent.addFlags(268435456);
                  }

                  context.startActivity(intent);
               } catch (ActivityNotFoundException e) {
                  timber.log.Timber.e(e);
                  com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                  String message = context.getString(R.string.error_intent_not_safe);
                  Toast.makeText(context, message, 1).show();
               }
            }
            return;
      }
   }
}
