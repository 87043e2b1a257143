/*
 * Routes a tap on one of the map widget's controls to the widget's callback, choosing the action
 * object by an integer index fixed when the listener is built. Each click reads the widget's
 * listener field fresh, so a callback set or cleared after construction takes effect on the next
 * tap, and a null callback just skips the notification. A few indices also act on the widget
 * itself, launching its state job or toggling its tools menu. Each click invokes the callback at
 * most once.
 */
package app.map.ui;

import android.view.View;

import app.map.overlay.ClearAction;
import app.map.overlay.DataConverter;
import app.map.overlay.HelpAction;
import app.map.overlay.InfoAction;
import app.map.overlay.LayersAction;
import app.map.overlay.LocateAction;
import app.map.overlay.MarkerAction;
import app.map.overlay.NetworkType;
import app.map.overlay.RotateAction;
import app.map.overlay.RouteAction;
import app.map.overlay.SearchAction;
import app.map.overlay.SettingsAction;
import app.map.overlay.ShareAction;
import app.map.overlay.StartSessionAction;
import app.map.overlay.StopSessionAction;
import app.map.overlay.ToolsItemAction;
import app.map.overlay.ToolsMenuAction;
import app.map.overlay.TrackAction;
import app.map.overlay.ZoomInAction;
import app.map.overlay.ZoomOutAction;

import kotlin.jvm.functions.Function1;

import ru.obtavia.app.map.views.MapUIWidget;

public final class MapWidgetClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick: values 0 to 20 each have their own case.
    */
   public final int index;
   /**
    * Supplies both the callback and the state and menu operations used by onClick.
    */
   public final MapUIWidget widget;

   /**
    * The index is fixed at construction and picks the action in onClick.
    */
   public MapWidgetClickListener(MapUIWidget widget, int index) {
      this.index = index;
      this.widget = widget;
   }

   /**
    * The clicked view is ignored, so the result depends only on index, and one listener attached
    * to several views behaves the same for all of them.
    */
   @Override
   public final void onClick(View v) {
      int idx = this.index;
      // Fetched once up front because the same object is sent by both index 2 and index 15.
      ToolsMenuAction action = ToolsMenuAction.INSTANCE;
      MapUIWidget widget = this.widget;
      switch (idx) {
         // Start and stop always launch the state job, even when no listener is set.
         case 0 -> {
            // The callback is read on each click rather than cached at construction, so the null
            // check here reflects the widget's current listener.
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(StartSessionAction.INSTANCE);
            }

            // The state job starts after the callback has returned, so the callback sees the state
            // from before the job starts.
            widget.launchStateJob();
         }
         case 1 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(StopSessionAction.INSTANCE);
            }

            // Same order as index 0: notify with the stop action first, then launch the state job.
            widget.launchStateJob();
         }
         // Index 2 notifies first and then toggles the tools menu.
         case 2 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(action);
            }

            // The callback for index 2 runs while the menu is still in its old state, the reverse
            // of index 4.
            widget.toggleToolsMenu();
         }
         // Index 3 only toggles the menu and notifies nobody.
         case 3 -> {
            int initialState = MapUIWidget.INITIAL_STATE;
            widget.toggleToolsMenu();
         }
         // Index 4 toggles the menu before notifying, so the listener sees it already switched.
         case 4 -> {
            int initialState = MapUIWidget.INITIAL_STATE;
            widget.toggleToolsMenu();
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(ToolsItemAction.INSTANCE);
            }
         }
         // Indices 5 through 20 only notify. This listener changes no widget state for them, so
         // any zoom, locate or other effect depends entirely on what the callback does.
         case 5 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(ZoomInAction.INSTANCE);
            }
         }
         case 6 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(ZoomOutAction.INSTANCE);
            }
         }
         case 7 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               // Index 7 sends NetworkType.INSTANCE, which is imported from the same overlay
               // package as the other action objects.
               listener.invoke(NetworkType.INSTANCE);
            }
         }
         case 8 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(LocateAction.INSTANCE);
            }
         }
         case 9 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(RotateAction.INSTANCE);
            }
         }
         case 10 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(LayersAction.INSTANCE);
            }
         }
         case 11 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(RouteAction.INSTANCE);
            }
         }
         case 12 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(MarkerAction.INSTANCE);
            }
         }
         case 13 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(TrackAction.INSTANCE);
            }
         }
         case 14 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(SearchAction.INSTANCE);
            }
         }
         // Index 15 sends the same tools-menu action as index 2, but without toggling the menu.
         case 15 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(action);
            }
         }
         case 16 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(SettingsAction.INSTANCE);
            }
         }
         case 17 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(ShareAction.INSTANCE);
            }
         }
         case 18 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               // Index 18 sends DataConverter.INSTANCE to the callback in the same way as the
               // other actions.
               listener.invoke(DataConverter.INSTANCE);
            }
         }
         case 19 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(ClearAction.INSTANCE);
            }
         }
         case 20 -> {
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(InfoAction.INSTANCE);
            }
         }
         // Any index outside 0 to 20, negatives included, sends the help action.
         default -> {
            // For example, an index of 21 or of -1 reaches this branch, so a control built with an
            // out-of-range index still produces a callback rather than doing nothing.
            Function1 listener = widget.listener;
            if (listener != null) {
               listener.invoke(HelpAction.INSTANCE);
            }
         }
      }
   }
}
