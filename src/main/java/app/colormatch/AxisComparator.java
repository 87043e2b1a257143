/*
 * Orders pairs whose first element is a LabColor by one Lab component, so that KdTree can sort its
 * points along the current splitting axis.
 */
package app.colormatch;

import java.util.Comparator;

import app.palette.LabColor;


import kotlin.Pair;

public final class AxisComparator implements Comparator {

   public final int axis;

   public AxisComparator(int axis) {
      this.axis = axis;
   }

   @Override
   public final int compare(Object o, Object o1) {
      double d1 = ((LabColor)((Pair)o).getFirst()).toArray()[this.axis];
      double d2 = ((LabColor)((Pair)o1).getFirst()).toArray()[this.axis];
      return Double.compare(d1, d2);
   }
}
