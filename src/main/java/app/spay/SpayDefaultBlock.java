/*
 * Single shared instance of a BaseState subtype with no members of its own.
 */
package app.spay;

public final class SpayDefaultBlock extends BaseState {
    public static final SpayDefaultBlock INSTANCE = new SpayDefaultBlock();
}
