/*
 * Supplies a PointFragment's argument Bundle when kind is 0, failing with IllegalStateException
 * that names the fragment if it has none. For any other kind it supplies the fragment itself.
 */
package app.point.ui;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import ru.obtavia.app.ui.fragments.point.PointFragment;

public final class PointFragmentArgsProvider implements Function0 {

   public final int kind;

   public final PointFragment fragment;

   public PointFragmentArgsProvider(PointFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            Bundle arguments = this.fragment.getArguments();
            if (arguments == null) {
               throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            }
            return arguments;
         // Any kind other than 0, including negative ones, lands here.
         default:
            return this.fragment;
      }
   }
}
