/*
 * Turns an integer kind into a suspend block that casts the shared receiver to the type that kind
 * expects and calls into it. A receiver of the wrong type throws ClassCastException only when the
 * block runs, not when it is built. Any kind outside 0 to 8 falls to the else branch.
 */
package app.datastore

/**
 * Builds the suspend block picked by [kind]; every block works on [receiver].
 */
@Suppress("UNCHECKED_CAST")
internal fun actionSuspendLambda(receiver: Any, kind: Int): suspend () -> Any? =
  when (kind) {
    // The result of run is dropped, and the block yields Unit.
    0 -> suspend {
      (receiver as Task).run()
      Unit
    }
    // Here the receiver is itself the suspend function, and the block returns its result.
    1 -> suspend {
      (receiver as suspend () -> Any?)()
    }
    2 -> suspend {
      val owner = receiver as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.m_2
      val d = owner.d as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.e_2
      val e = owner.e as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.j
      d.a(e.a, e.b)
    }
    3 -> suspend {
      val c = (receiver as ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.b_2).c as suspend (Any?) -> Any?
      c(ru.evtatia.sdk.kassa.payments.confirmation.sbp.h_2.a)
      Unit
    }
    4 -> suspend {
      val owner = receiver as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.m_2
      val d = owner.d as ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.h_2
      val e = owner.e as String
      d.b(e)
    }
    // The receiver is not used here, and the block returns the second value.
    5 -> suspend {
      ru.evtatia.sdk.kassa.payments.contract.e0_2.r
      ru.evtatia.sdk.kassa.payments.contract.z_2.a
    }
    6 -> suspend {
      (receiver as ru.evtatia.sdk.kassa.payments.di.b_2).m.p()
    }
    7 -> suspend {
      val owner = receiver as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.d_2
      val d = owner.d
      d.b(owner.e.b)
    }
    8 -> suspend {
      val c = (receiver as ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.b_2).c as suspend (Any?) -> Any?
      c(ru.evtatia.sdk.kassa.payments.tokenize.m_2.a)
      Unit
    }
    else -> suspend {
      (receiver as ru.evtatia.sdk.march.g_2).a.g()
    }
  }
