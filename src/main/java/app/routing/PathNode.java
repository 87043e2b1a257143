/*
 * Pairs a waterway node with a distance and orders entries by distance alone. Two entries with
 * equal distances but different nodes compare as 0 yet are unequal, because equals and hashCode
 * use both node and distance. Double.compare sorts NaN last and -0.0 before 0.0.
 */
package app.routing;

import app.models.WaterwayNode;

public final class PathNode implements Comparable<PathNode> {

    public final WaterwayNode node;
    public final double distance;

    public PathNode(WaterwayNode node, double distance) {
        this.node = node;
        this.distance = distance;
    }

    @Override
    public int compareTo(PathNode other) {
        return Double.compare(this.distance, other.distance);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PathNode)) return false;

        PathNode pathNode = (PathNode) o;
        return node.equals(pathNode.node) && Double.compare(distance, pathNode.distance) == 0;
    }

    @Override
    public int hashCode() {
        int result = node.hashCode();
        result = 31 * result + Double.hashCode(distance);
        return result;
    }

    @Override
    public String toString() {
        return "PathNode(node=" + node + ", distance=" + distance + ")";
    }
}
