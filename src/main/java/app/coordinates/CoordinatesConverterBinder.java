/*
 * Produces, on demand, either the converter dialog's view binding or its view-model parameters;
 * the kind fixed at construction picks which. For kind 0 it inflates the converter layout and
 * walks a fixed chain of child-view lookups, stopping at the first absent view and logging its
 * resource name. The inflated root is then passed to CoordinatesConverterBinding.bind whether or
 * not every lookup succeeded. For other kinds it reads the dialog's initial value twice, once per
 * coordinate, and packs latitude and longitude into a Koin parameter holder.
 */
package app.coordinates;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import databinding.CoordinatesConverterBinding;
import kotlin.jvm.functions.Function0;
import app.log.Logger;
import org.koin.core.parameter.ParametersHolderKt;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.point.coordinatesconverter.CoordinatesConverterDialog;

/**
 * Supplies one of two values to the dialog, chosen by kind. Kind 0 builds the view binding for the
 * converter layout. Any other kind returns the view model's parameters, read from the dialog's arguments.
 */
public final class CoordinatesConverterBinder implements Function0 {
   /**
    * Selects the branch of invoke and cannot change after construction. Only 0 is matched
    * explicitly, so every other value, negative ones included, takes the parameters branch.
    */
   public final int kind;
   /**
    * Supplies the layout inflater for kind 0 and the initial coordinates for other kinds. Both are
    * read when invoke runs, not at construction.
    */
   public final CoordinatesConverterDialog dialog;

   /**
    * Stores the arguments only. Nothing is inflated and no argument is read until invoke, so the
    * instance can be created early and called later.
    */
   public CoordinatesConverterBinder(CoordinatesConverterDialog dialog, int kind) {
      super();
      this.kind = kind;
      this.dialog = dialog;
   }

   /**
    * Each call does the work afresh: kind 0 inflates a new view tree every time, and other kinds
    * build a new parameter holder. Callers wanting a single instance must keep the first result.
    */
   @Override
   public final Object invoke() {
      // One class serves two different lazy values by switching on a plain int. The return type is
      // Object, so callers cast to whatever their kind produces.
      switch (this.kind) {
         case 0:
            // Inflated with no parent and attachToRoot false, so the root comes back detached and
            // its XML layout parameters are not resolved against any container.
            View root = this.dialog.getLayoutInflater().inflate(R.layout.dialog_coordinates_converter, null, false);
            // missingId always names the view whose lookup runs next, so when a lookup returns
            // null the variable already holds that view's id for the log line. Example: if
            // btn_northern_latitude is absent, the east button was found, missingId was set to
            // btn_northern_latitude just before the failing lookup, and that name is what gets
            // logged.
            int missingId = R.id.btn_eastern_longitude;
            // findChildViewById looks for the id among root's descendants and returns null when
            // none matches. The cast assumes a found view has the stated type; one of another type
            // throws ClassCastException here rather than yielding null.
            MaterialButton eastButton = (MaterialButton)ViewBindings.findChildViewById(root, R.id.btn_eastern_longitude);
            if (eastButton != null) {
               // The checks run in one fixed sequence and only the first missing view is ever
               // named. A layout lacking several of them therefore produces one log entry, for the
               // earliest in this order.
               missingId = R.id.btn_northern_latitude;
               MaterialButton northButton = (MaterialButton)ViewBindings.findChildViewById(root, R.id.btn_northern_latitude);
               if (northButton != null) {
                  missingId = R.id.btn_save;
                  MaterialButton saveButton = (MaterialButton)ViewBindings.findChildViewById(root, R.id.btn_save);
                  if (saveButton != null) {
                     missingId = R.id.btn_show_hide;
                     MaterialButton showHideButton = (MaterialButton)ViewBindings.findChildViewById(root, R.id.btn_show_hide);
                     if (showHideButton != null) {
                        missingId = R.id.btn_southern_latitude;
                        MaterialButton southButton = (MaterialButton)ViewBindings.findChildViewById(root, R.id.btn_southern_latitude);
                        if (southButton != null) {
                           missingId = R.id.btn_undo_convert;
                           MaterialButton undoButton = (MaterialButton)ViewBindings.findChildViewById(root, R.id.btn_undo_convert);
                           if (undoButton != null) {
                              missingId = R.id.btn_western_longitude;
                              MaterialButton westButton = (MaterialButton)ViewBindings.findChildViewById(root, R.id.btn_western_longitude);
                              if (westButton != null) {
                                 missingId = R.id.cardinal_directions_buttons;
                                 Group directionsGroup = (Group)ViewBindings.findChildViewById(root, R.id.cardinal_directions_buttons);
                                 // A Group only references other views by id. Here it is simply
                                 // required to exist in the tree, like the buttons checked before
                                 // it.
                                 if (directionsGroup != null) {
                                    missingId = R.id.latitude_input;
                                    TextInputEditText latitudeInput = (TextInputEditText)ViewBindings.findChildViewById(root, R.id.latitude_input);
                                    if (latitudeInput != null) {
                                       missingId = R.id.latitude_input_layout;
                                       // Some lookups, such as this container, are tested for null
                                       // without keeping the view. They still stop the chain and
                                       // are logged if absent.
                                       if ((LinearLayout)ViewBindings.findChildViewById(root, R.id.latitude_input_layout) != null) {
                                          missingId = R.id.latitude_input_minutes;
                                          TextInputEditText latitudeMinutesInput = (TextInputEditText)ViewBindings.findChildViewById(root, R.id.latitude_input_minutes);
                                          if (latitudeMinutesInput != null) {
                                             missingId = R.id.latitude_input_seconds;
                                             TextInputEditText latitudeSecondsInput = (TextInputEditText)ViewBindings.findChildViewById(root, R.id.latitude_input_seconds);
                                             if (latitudeSecondsInput != null) {
                                                missingId = R.id.longitude_input;
                                                TextInputEditText longitudeInput = (TextInputEditText)ViewBindings.findChildViewById(root, R.id.longitude_input);
                                                if (longitudeInput != null) {
                                                   missingId = R.id.longitude_input_layout;
                                                   if ((LinearLayout)ViewBindings.findChildViewById(root, R.id.longitude_input_layout) != null) {
                                                      missingId = R.id.longitude_input_minutes;
                                                      TextInputEditText longitudeMinutesInput = (TextInputEditText)ViewBindings.findChildViewById(root, R.id.longitude_input_minutes);
                                                      if (longitudeMinutesInput != null) {
                                                         missingId = R.id.longitude_input_seconds;
                                                         TextInputEditText longitudeSecondsInput = (TextInputEditText)ViewBindings.findChildViewById(root, R.id.longitude_input_seconds);
                                                         if (longitudeSecondsInput != null) {
                                                            missingId = R.id.select_format_layout;
                                                            ConstraintLayout formatLayout = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.select_format_layout);
                                                            if (formatLayout != null) {
                                                               missingId = R.id.tv_coordinates_converter;
                                                               MaterialTextView titleText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_coordinates_converter);
                                                               if (titleText != null) {
                                                                  missingId = R.id.tv_degree_latitude;
                                                                  // The labels checked from here through tv_longitude
                                                                  // follow the same rule: a missing one is reported by
                                                                  // name, and all later lookups are skipped.
                                                                  if ((MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_degree_latitude) != null) {
                                                                     missingId = R.id.tv_degree_longitude;
                                                                     if ((MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_degree_longitude) != null) {
                                                                        missingId = R.id.tv_format;
                                                                        if ((MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_format) != null) {
                                                                           missingId = R.id.tv_latitude;
                                                                           if ((MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_latitude) != null) {
                                                                              missingId = R.id.tv_longitude;
                                                                              if ((MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_longitude) != null) {
                                                                                 missingId = R.id.tv_minute_latitude;
                                                                                 MaterialTextView latitudeMinuteText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_minute_latitude);
                                                                                 if (latitudeMinuteText != null) {
                                                                                    missingId = R.id.tv_minute_longitude;
                                                                                    MaterialTextView longitudeMinuteText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_minute_longitude);
                                                                                    if (longitudeMinuteText != null) {
                                                                                       missingId = R.id.tv_second_latitude;
                                                                                       MaterialTextView latitudeSecondText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_second_latitude);
                                                                                       if (latitudeSecondText != null) {
                                                                                          missingId = R.id.tv_second_longitude;
                                                                                          MaterialTextView longitudeSecondText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_second_longitude);
                                                                                          if (longitudeSecondText != null) {
                                                                                             missingId = R.id.tv_selected_format;
                                                                                             MaterialTextView selectedFormatText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_selected_format);
                                                                                             if (selectedFormatText != null) {
                                                                                                missingId = R.id.tv_wgs84;
                                                                                                MaterialTextView wgs84Text = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_wgs84);
                                                                                                if (wgs84Text != null) {
                                                                                                   missingId = R.id.tv_wgs84_default;
                                                                                                   MaterialTextView wgs84DefaultText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_wgs84_default);
                                                                                                   if (wgs84DefaultText != null) {
                                                                                                      missingId = R.id.tv_wgs84_minutes;
                                                                                                      MaterialTextView wgs84MinutesText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_wgs84_minutes);
                                                                                                      if (wgs84MinutesText != null) {
                                                                                                         missingId = R.id.tv_wgs84_minutes_seconds;
                                                                                                         MaterialTextView wgs84MinutesSecondsText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.tv_wgs84_minutes_seconds);
                                                                                                         // This is the last lookup in the chain. Only when it
                                                                                                         // also succeeds does control reach the return below
                                                                                                         // without logging.
                                                                                                         if (wgs84MinutesSecondsText != null) {
                                                                                                            // The lookups above name the converter's first design, which the layout lacks (ids only);
                                                                                                            // the binding holds the views the dialog names (CoordinatesConverterBinding.bind).
                                                                                                            return CoordinatesConverterBinding.bind(root);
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
                  }
               }
            }

            // Reached only after the first null lookup: every success nests one level deeper, and
            // a failure falls out of all the enclosing ifs to here, skipping the remaining checks.
            // getResourceName turns the id into its full package:type/entry form for the message.
            // Example: with latitude_input_seconds missing, the message names that entry and none
            // of the longitude or label lookups run.
            Logger.e("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            // The binding is built from the same root even after a missing view was logged, so the
            // dialog still receives a binding. What happens with an incomplete tree is decided by
            // CoordinatesConverterBinding.bind.
            return CoordinatesConverterBinding.bind(root);
         // Reached for every kind but 0. The result is a Koin parameter holder rather than a view,
         // so this branch touches no layout.
         default:
            // The latitude, then the longitude (the order of the view model's constructor). Each value is
            // read through its own call to the navigation arguments' delegate.
            return ParametersHolderKt.parametersOf(new Object[]{this.dialog.getInitialValue().getLatitude(), this.dialog.getInitialValue().getLongitude()});
      }
   }
}
