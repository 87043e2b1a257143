/*
 * Static helpers that cast the sink to mj.g_2 and pass b a wrapped message built from
 * mj.c1_2.ZERO; any other sink type throws ClassCastException.
 */
package app.crypto.model;

public interface CommandHelpers extends MessageSink {
   static void sendFlag(CommandHelpers self) {
      mj.g_2 builder = (mj.g_2)self;
      builder.b(new oj.c_2(new mj.s0_2(mj.c1_2.ZERO)));
   }

   static void sendQuery(CommandHelpers self) {
      mj.g_2 builder = (mj.g_2)self;
      builder.b(new oj.c_2(new mj.t1_2(mj.c1_2.ZERO)));
   }
}
