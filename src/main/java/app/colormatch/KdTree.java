/*
 * Builds a three-dimensional k-d tree over pairs of a LabColor and a value, then answers
 * nearest-colour queries. build splits on L, a and b in turn by depth, taking the median after
 * sorting. nearest walks from a node while carrying the best pair so far and its squared distance.
 */
package app.colormatch;

import java.util.List;

import app.palette.LabColor;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class KdTree {

   public final KdNode root;

   public KdTree(List list) {
      // Throws NullPointerException for a null list before any building starts.
      list.getClass();
      this.root = KdTree.build(0, list);
   }

   // Nearest-neighbour search: the far subtree is only visited when the splitting plane is closer than the best match.
   public static Pair nearest(KdNode kdNode, LabColor labColor, Pair pair, double d) {
      if (kdNode == null) {
         return pair;
      }
      KdNode right = kdNode.right;
      KdNode kdNode1 = kdNode.left;
      LabColor point = kdNode.point;
      double dd = KdTree.squaredDistance(point, labColor);
      if (dd < d) {
         pair = new Pair(point, kdNode.value);
         d = dd;
      }
      int i1 = kdNode.axis;
      double d3 = labColor.toArray()[i1];
      double d4 = point.toArray()[i1];
      Pair sides;
      if (d3 < d4) {
         sides = new Pair(kdNode1, right);
      } else {
         sides = new Pair(right, kdNode1);
      }
      KdNode kdNode2 = (KdNode)sides.getFirst();
      KdNode farNode = (KdNode)sides.getSecond();
      Pair pair1 = KdTree.nearest(kdNode2, labColor, pair, d);
      // Compares the squared gap to the splitting plane with the squared best distance. On a tie
      // on the axis, the right side was searched first, and the left side still qualifies unless d
      // is zero.
      if (Math.pow(d3 - d4, 2) < d) {
         pair1.getClass();
         // The near search does not return its d, so the distance is recomputed from the best pair
         // it found.
         return KdTree.nearest(farNode, labColor, pair1, KdTree.squaredDistance((LabColor)pair1.getFirst(), labColor));
      }
      return pair1;
   }

   public static KdNode build(int d, List points) {
      if (points.isEmpty()) {
         return null;
      }
      int i1 = d % 3;
      List sorted = CollectionsKt.sortedWith(points, new AxisComparator(i1));
      // Five points give median index 2: two points go left, two go right, and the median stays in
      // this node.
      int i2 = sorted.size() / 2;
      return new KdNode(
               (LabColor)((Pair)sorted.get(i2)).getFirst(),
               ((Pair)sorted.get(i2)).getSecond(),
               i1,
               KdTree.build(d + 1, sorted.subList(0, i2)),
               KdTree.build(d + 1, sorted.subList(i2 + 1, sorted.size()))
            );
   }

   public static final double squaredDistance(LabColor a, LabColor b) {
      double[] subtraction = a.toArray();
      double[] subtraction2 = b.toArray();
      double sdL = subtraction[0] - subtraction2[0];
      double sdA = subtraction[1] - subtraction2[1];
      double sdB = subtraction[2] - subtraction2[2];
      // There is no square root: ordering is unchanged, and nearest compares against squared plane
      // gaps. For example, (0,0,0) to (3,4,0) gives 25.
      return Math.pow(sdB, 2) + (Math.pow(sdA, 2) + Math.pow(sdL, 2));
   }
}
