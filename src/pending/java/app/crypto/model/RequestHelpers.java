/*
 * Static helpers that cast the sink to mj.e_2 and pass m one of three messages built from
 * mj.c1_2.ZERO. sendSecond wraps its message in an extra oj.r_2 layer, and a sink of any other
 * type throws ClassCastException.
 */
package app.crypto.model;

public interface RequestHelpers extends MessageSink {
   static void sendFirst(RequestHelpers self) {
      mj.e_2 builder = (mj.e_2)self;
      builder.m(new oj.c_2(new mj.q1_2(mj.c1_2.ZERO)));
   }

   static void sendSecond(RequestHelpers self) {
      mj.e_2 builder = (mj.e_2)self;
      builder.m(new oj.r_2(new oj.c_2(new mj.s1_2(mj.c1_2.ZERO))));
   }

   static void sendThird(RequestHelpers self) {
      mj.e_2 builder = (mj.e_2)self;
      builder.m(new oj.c_2(new mj.r1_2(mj.c1_2.ZERO)));
   }
}
