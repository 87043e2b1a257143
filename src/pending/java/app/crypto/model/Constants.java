/*
 * Holds two shared instances built once at class load from fixed constructor arguments.
 */
package app.crypto.model;

public abstract class Constants {
   public static final oj.k_2 REQUEST_FACTORY =
      new oj.k_2(
         new oj.p_2(mj.w1_2.g),
         null,
         14
      );
   public static final oj.t_2 DEFAULT_CONFIG = new oj.t_2(
      new oj.p_2(mj.v1_2.g),
      1,
      12,
      null,
      56
   );
}
