/*
 * Each instance builds its own oj.p_2 processor from mj.y0_2.g.
 */
package app.crypto.model;

public final class Holder {
   public final oj.p_2 processor = new oj.p_2(mj.y0_2.g);
}
