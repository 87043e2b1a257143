/*
 * Runnable that sets the map tools-menu button's look according to the type fixed at construction.
 * Type 0 puts back the plain button shape and hides the tools menu. Any other type only switches
 * the button to its expanded shape and leaves the menu's visibility unchanged.
 */
package app.map.ui;

import ru.obtavia.databinding.MapUIBinding;

import ru.obtavia.R;
import ru.obtavia.app.map.views.MapUIWidget;

public final class MapButtonBackgroundTask implements Runnable {
   public final MapUIBinding mapView;
   public final int type;

   public MapButtonBackgroundTask(MapUIBinding mapView, int type) {
      this.type = type;
      this.mapView = mapView;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0:
            int initialState = MapUIWidget.INITIAL_STATE;
            this.mapView.btnToolsMenu.setBackgroundResource(R.drawable.map_button_shape);
            // 8 is View.GONE, so the collapsed menu also gives up its layout space.
            this.mapView.toolsMenu.setVisibility(8);
            break;
         default:
            int initialValue = MapUIWidget.INITIAL_STATE;
            this.mapView.btnToolsMenu.setBackgroundResource(R.drawable.tools_menu_expanded_shape);
      }
   }
}
