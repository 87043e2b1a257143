/*
 * Implements one two-argument function object whose body is chosen by caseIndex. Cases 0, 1 and 2
 * take a composer as the first argument and a flags number as the second, emit UI through it and
 * return Unit. Case 3 reduces a bank-list state and action into a march.i_2, and any other index
 * does the same for a payment-auth state and action. The five untyped slots are filled by a
 * constructor and cast back inside the chosen branch, so a slot whose type does not match that
 * branch's cast makes invoke throw. Each reducer wraps the next state in march.h_2, attaches
 * effects through og.b0_2.j0 and returns builder.b with builder.a. An unmatched state and action
 * pair returns the current state with c_2.s(source).
 */
package app.coroutines2

import app.callbacks.a2_2
import android.content.ActivityNotFoundException
import app.actions.v0_2
import app.actions.v1_2
import app.ui2.g1_2
import app.compose.a1_2
import app.compose.b1_2
import app.compose.c1_2
import app.compose.y0_2
import m2.p0_2
import ru.fp.sdk.corext.ContinuationRunner
import ru.evtatia.sdk.kassa.payments.model.f0_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.e0_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.e1_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.f1_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.g0_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.h1_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.m1_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.o1_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.q1_2
import app.tasks2.d0_2
import x0.j1_2
import x0.w0_2

// Several lambdas share this class; caseIndex selects which body runs.
class ScreenLambda : Function2<Any?, Any?, Any?> {

    /**
     * Chooses the branch of invoke: 0, 1 and 2 are UI bodies and 3 is the bank-list reducer. Any
     * other value, negative ones included, falls to the payment-auth reducer. It is set once in a
     * constructor and never reassigned.
     */
    @JvmField
    val caseIndex: Int
    /**
     * The five slots hold captured values with no fixed type. Case 0 reads sheetState,
     * ScreenState, content, controller and ScreenContent from slots one to five. Case 1 reads a
     * modifier, a g1_2, content, an overlay and a dismiss callback. Case 2 reads an optional icon,
     * a b1_2, the title and actions lambdas and a click callback. Case 3 reads source and
     * repository from slots three and four, and the last case reads source from slot three.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?
    @JvmField
    val fourthArg: Any?
    @JvmField
    val fifthArg: Any?

    constructor(
        runner: ContinuationRunner?,
        holder: v0_2?,
        source: g5.f_2?,
        repository: ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.k_2,
        text: String,
        label: String
    ) {
        // Fixes this instance to the bank-list reducer, which casts slot three to g5.f_2 and slot
        // four to the bankList k_2 repository.
        caseIndex = 3
        firstArg = runner
        secondArg = holder
        thirdArg = source
        fourthArg = repository
        fifthArg = label
    }

    /**
     * Stores the five values in order, with the branch index last. Whatever is passed must match
     * the casts of the branch that the index selects; for example, caseIndex 0 needs a c6.m_2
     * first and a ScreenState second.
     */
    constructor(
        state: Any?,
        continuation: Any?,
        doesContinuationWantFlowEvents: Any?,
        currentFrame: Any?,
        fifth: Any?,
        caseIndex: Int
    ) : super() {
        this.caseIndex = caseIndex
        this.firstArg = state
        this.secondArg = continuation
        this.thirdArg = doesContinuationWantFlowEvents
        this.fourthArg = currentFrame
        this.fifthArg = fifth
    }

    /**
     * In the UI cases, first is cast to the composer and second to a Number, and the result is
     * Unit. In the reducers, first is the current state, second is the action, and the result is a
     * march.i_2 or null.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = first as c1.o_2
                val flags = (second as Number).toInt()
                val screenState = secondArg as ScreenState
                val sheetState = firstArg as c6.m_2
                // Only Q() runs when the low two bits of flags equal 2 and z() returns true. For
                // flags 6, 6 and 3 is 2, so the skip is possible; for flags 7 the result is 3 and
                // the body always runs.
                if ((flags and 3) == 2 && (composer as c1.u_2).z()) {
                    composer.Q()
                } else {
                    val impl = composer as c1.u_2
                    // Uses or rather than ||, so impl.h runs on both sheetState and screenState on
                    // every pass. With || the second call would be skipped whenever the first
                    // returned true.
                    val changed = impl.h(sheetState) or impl.h(screenState)
                    val controller = fourthArg as n1.q_2
                    // The value from K() is reused unless changed is true or it is the sentinel
                    // c1.n_2.a. In either of those cases c0.g_2 builds a new one from controller,
                    // sheetState and screenState, and h0 receives it.
                    var remembered = impl.K()
                    if (changed || remembered === c1.n_2.a) {
                        remembered = c0.g_2(controller, sheetState, screenState, 2)
                        impl.h0(remembered)
                    }
                    // Runs on every pass that is not skipped, before d0_2.e, with sheetState and
                    // whichever function the check above kept or built.
                    c1.b_2.c(sheetState, remembered as (Any?) -> Any?, impl)
                    val content = thirdArg as m1.c_2
                    val screen = fifthArg as ScreenContent
                    // ScreenContentLambda is created with branch 0 over screen and sheetState and
                    // wrapped by k1.d_2.d under a fixed key. d0_2.e receives it together with
                    // sheetState and the m1.c_2 from slot three.
                    d0_2.e(sheetState, content, k1.d_2.d(-497631156, ScreenContentLambda(0, screen, sheetState), impl), impl, 384)
                }
                // Both paths of this branch, skipped or not, return Unit, as cases 1 and 2 do.
                Unit
            }
            1 -> {
                val composer = first as c1.o_2
                val flags = (second as Number).toInt()
                // N receives the low bit of flags and whether the low two bits differ from 2. Only
                // when N returns true is the layout emitted; otherwise Q() runs. For flags 2
                // shouldCompose is false, and for flags 3 it is true.
                val shouldCompose = (flags and 3) != 2
                val impl = composer as c1.u_2
                if (impl.N(flags and 1, shouldCompose)) {
                    val modifier = firstArg as p1.s
                    val layoutSource = secondArg as g1_2
                    var remembered = impl.K()
                    // Unlike case 0 there is no change check here. v1_2 is built from the g1_2 in
                    // slot two only when K() returns the sentinel, and nothing in this branch
                    // rebuilds it when slot two holds a different value.
                    if (remembered === c1.n_2.a) {
                        remembered = v1_2(layoutSource, 6)
                        impl.h0(remembered)
                    }
                    // The slot-one modifier is combined with the cached function by
                    // androidx.compose.ui.layout.a_2.c, and that combined modifier is what
                    // p1.a_2.c materializes.
                    val layoutModifier = androidx.compose.ui.layout.a_2.c(modifier, remembered as (Any?) -> Any?)
                    val content = thirdArg as k1.c_2
                    val overlay = fourthArg as s0.c_2
                    val onDismiss = fifthArg as () -> Any?
                    val measurePolicy: p0_2 = f0.m_2.d(p1.d_2.a, true)
                    // The emit steps run in a fixed order: hash impl.T, take impl.l() and
                    // materialize the modifier, call a0, then k(factory) when S is true or k0
                    // otherwise. The setters follow, then the children, and p(true) comes last.
                    // Case 2 repeats the same order for each of its two rows.
                    val compositeKey = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = p1.a_2.c(impl, layoutModifier)
                    val factory = o2.i_2.b
                    impl.a0()
                    // S chooses between k with the factory and k0. The same flag also forces the
                    // composite key update at the check below.
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.k0()
                    }
                    c1.b_2.v(impl, o2.i_2.f, measurePolicy)
                    c1.b_2.v(impl, o2.i_2.e, locals)
                    val setCompositeKey = o2.i_2.i
                    // The key call runs when S is true or K() differs from the current hash, and
                    // is skipped otherwise. The hash is passed twice, as the first and third
                    // arguments of c_2.u.
                    if (impl.S || impl.K() != compositeKey) {
                        ru.evtatia.sdk.auth.api.account.model.c_2.u(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    c1.b_2.v(impl, o2.i_2.c, materialized)
                    // Children come after all setters. The k1.c_2 content runs first with 0, then
                    // the overlay's b with the dismiss callback, so both are emitted inside the
                    // node opened above.
                    content.invoke(impl, 0)
                    overlay.b(onDismiss, impl, 6)
                    // Closes the node opened by a0, after both child calls.
                    impl.p(true)
                } else {
                    impl.Q()
                }
                Unit
            }
            2 -> {
                val composer = first as c1.o_2
                val flags = (second as Number).toInt()
                // The same 6 is passed as the last argument to both the title and the actions
                // lambdas below.
                val contentFlags: Int = 6
                // Same skip test as case 0: the low two bits of flags are 2 and z() returns true.
                if ((flags and 3) == 2 && (composer as c1.u_2).z()) {
                    composer.Q()
                } else {
                    val navigationIcon = firstArg as b2.c_2?
                    val impl = composer as c1.u_2
                    // This W is matched by the p(false) after the if block, whether or not
                    // navigationIcon is null. The two W calls inside the block are each matched by
                    // their own p(false).
                    impl.W(-117548209)
                    val modifier = p1.p_2.a
                    // With a null icon neither the clickable icon nor the spacer is emitted, and
                    // output starts with the title row.
                    if (navigationIcon != null) {
                        val onNavigationClick = fifthArg as () -> Any?
                        val tagged = androidx.compose.ui.platform.a_2.a(modifier, "TopBar.navigation")
                        impl.W(812069098)
                        val remembered = impl.K()
                        // When K() returns the sentinel, m6.a_2.g(impl) supplies the d0.i_2;
                        // otherwise the stored value is cast and used.
                        val interactionSource = (if (remembered === c1.n_2.a) m6.a_2.g(impl) else remembered) as d0.i_2
                        impl.p(false)
                        // The icon gets the tagged modifier wrapped by
                        // androidx.compose.foundation.a_2.c, which receives the interaction
                        // source, j1_2.b(6, false), false, and the click callback from slot five.
                        w0_2.a(
                            navigationIcon,
                            androidx.compose.foundation.a_2.c(tagged, interactionSource, j1_2.b(6, false), false, onNavigationClick, 28),
                            0L,
                            impl,
                            0,
                            8
                        )
                        impl.W(-943981937)
                        // The theme is read through impl.j inside its own W and p(false) pair.
                        // theme.h becomes the third of the four spacing values given to c_2.h,
                        // with the other three at 0, and that modifier goes to f0.d_2.b after the
                        // icon.
                        val theme = impl.j(ru.evtatia.sdk.guiCompose.theme.g_2.b) as ru.evtatia.sdk.guiCompose.theme.b_2
                        impl.p(false)
                        f0.d_2.b(impl, androidx.compose.foundation.layout.c_2.h(modifier, 0.0f, 0.0f, theme.h, 0.0f, 11))
                    }
                    impl.p(false)
                    // The title row modifier comes from the b1_2 in slot two combined with the
                    // base modifier. The vertical alignment p1.d_2.k is shared with the actions
                    // row.
                    val rowModifier = b1_2.a(secondArg as b1_2, modifier)
                    val vertical = p1.d_2.k
                    val title = thirdArg as (Any?, Any?, Any?) -> Any?
                    val rowPolicy: a1_2 = y0_2.a(f0.j.a, vertical, impl, 48)
                    // Follows the same emit order as case 1. The factory and setter objects are
                    // kept in locals so the actions row can reuse them.
                    val compositeKey = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = p1.a_2.c(impl, rowModifier)
                    val factory = o2.i_2.b
                    impl.a0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.k0()
                    }
                    val setMeasurePolicy = o2.i_2.f
                    c1.b_2.v(impl, setMeasurePolicy, rowPolicy)
                    val setLocals = o2.i_2.e
                    c1.b_2.v(impl, setLocals, locals)
                    val setCompositeKey = o2.i_2.i
                    if (impl.S || impl.K() != compositeKey) {
                        ru.evtatia.sdk.auth.api.account.model.c_2.u(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    val setModifier = o2.i_2.c
                    c1.b_2.v(impl, setModifier, materialized)
                    // Both rows pass the same c1_2.a scope object to their lambdas.
                    val rowScope = c1_2.a
                    title.invoke(rowScope, impl, contentFlags)
                    // The title row is closed here, before the actions row opens, so the two rows
                    // are siblings rather than nested.
                    impl.p(true)
                    impl.W(-943981937)
                    val theme = impl.j(ru.evtatia.sdk.guiCompose.theme.g_2.b) as ru.evtatia.sdk.guiCompose.theme.b_2
                    impl.p(false)
                    val spacing = theme.e
                    // theme.e and a2_2(13) feed f0.h_2 to build the actions arrangement.
                    val alignment = a2_2(13)
                    val arrangement = f0.h_2(spacing, alignment)
                    val actions = fourthArg as (Any?, Any?, Any?) -> Any?
                    val actionsPolicy: a1_2 = y0_2.a(arrangement, vertical, impl, 48)
                    val actionsKey = impl.T.hashCode()
                    val actionsLocals = impl.l()
                    // The actions row materializes the plain base modifier, not the b1_2 one, and
                    // reuses the factory and setters taken for the title row.
                    val actionsMaterialized = p1.a_2.c(impl, modifier)
                    impl.a0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.k0()
                    }
                    c1.b_2.v(impl, setMeasurePolicy, actionsPolicy)
                    c1.b_2.v(impl, setLocals, actionsLocals)
                    // Applies the same key rule as the title row, checked against a fresh hash of
                    // impl.T.
                    if (impl.S || impl.K() != actionsKey) {
                        ru.evtatia.sdk.auth.api.account.model.c_2.u(actionsKey, impl, actionsKey, setCompositeKey)
                    }
                    c1.b_2.v(impl, setModifier, actionsMaterialized)
                    actions.invoke(rowScope, impl, contentFlags)
                    // Closes the actions row; no further output follows in this case.
                    impl.p(true)
                }
                Unit
            }
            3 -> {
                // Bank-list reducer: state and action come from the invoke arguments. Every
                // transition returns a new march.i_2, and the only mutation is the repository flag
                // in the l_2 branch.
                val repository = fourthArg as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.k_2
                val source = thirdArg as g5.f_2
                val state = first as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.x_2
                val action = second as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.m_2
                // The result is nullable only because of the final else, which covers a state of
                // none of the six listed types.
                val out: ru.evtatia.sdk.march.i_2? = when (state) {
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.w_2 -> {
                        // From w_2, an f_2 action moves to s built from the action's list, and an
                        // e_2 action moves to u_2 holding the action's value. Any other action
                        // leaves w_2 unchanged.
                        when (action) {
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.f_2 -> {
                                val banks = action.a
                                val content = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.s(banks)
                                val builder = ru.evtatia.sdk.march.h_2(content)
                                // The trailing integers given to impl.f_2 in this case run from 0
                                // to 10 with each used once. Those given to impl.g_2 run from 0 to
                                // 5 with each used once.
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 9))
                                // builder.b takes the argument position that the fallback list
                                // takes, and builder.a the position of the state.
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.e_2 -> {
                                val error = action.a
                                val errorState = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.u_2(error)
                                val builder = ru.evtatia.sdk.march.h_2(errorState)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 10))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            else -> {
                                val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                        }
                    }
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.u_2 -> {
                        // Only d_2 leaves u_2. It returns to w_2.a and registers an f_2 effect and
                        // then a g_2 effect; any other action keeps u_2.
                        if (action is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.d_2) {
                            val loading = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.w_2.a
                            val builder = ru.evtatia.sdk.march.h_2(loading)
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 8))
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.g_2(this, null, 5))
                            ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                        } else {
                            val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                            ru.evtatia.sdk.march.i_2(list, state)
                        }
                    }
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.s -> {
                        // s carries the bank list in a. Each branch below either keeps the state
                        // or builds a new one from that same list.
                        val banks = state.a
                        when (action) {
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.b_2 -> {
                                // b_2 and l_2 keep the state and return a two-entry list:
                                // d_2(source) first, then an e_2 wrapping the effect.
                                val list = ArrayList<Any?>()
                                list.add(ru.evtatia.sdk.march.d_2(source))
                                val effect = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.g_2(this, null, 1)
                                list.add(ru.evtatia.sdk.march.e_2(effect))
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.l_2 -> {
                                val deeplink = action.a
                                val list = ArrayList<Any?>()
                                list.add(ru.evtatia.sdk.march.d_2(source))
                                val effect = a1.k_2(this, deeplink, null, 11)
                                list.add(ru.evtatia.sdk.march.e_2(effect))
                                // Sets b to true on the k_2 held in slot four before returning.
                                // This is the only field write in invoke, and nothing here sets it
                                // back to false.
                                repository.b = true
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.c_2 -> {
                                // c_2 moves to t_2 with the list, registering an f_2 effect and
                                // then a g_2 effect.
                                val fullList = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.t_2(banks)
                                val builder = ru.evtatia.sdk.march.h_2(fullList)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 3))
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.g_2(this, null, 0))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.a_2 -> {
                                val exception: ActivityNotFoundException = action.a
                                // a_2 carries an ActivityNotFoundException. r_2 keeps both that
                                // exception and the current s state, and r_2's b_2 branch later
                                // restores that state.
                                val failed = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.r_2(exception, state)
                                val builder = ru.evtatia.sdk.march.h_2(failed)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 0))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.k_2 -> {
                                // Walks state.a in order, keeping each item whose a field passes
                                // xi.k_2.m0 with the query and true. For a list [A, B, C] where
                                // only B passes, filtered is [B] while banks stays [A, B, C], and
                                // s receives the query plus both lists. An item that is not a
                                // bankList.model.a_2 makes the cast throw.
                                val query = action.a
                                val filtered = ArrayList<Any?>()
                                val iterator = banks.iterator()
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    if (xi.k_2.m0((item as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.model.a_2).a, query, true)) {
                                        filtered.add(item)
                                    }
                                }
                                val searched = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.s(query, banks, filtered)
                                val builder = ru.evtatia.sdk.march.h_2(searched)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 4))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            else -> {
                                val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                        }
                    }
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.t_2 -> {
                        // t_2 also carries a list in a. i_2 returns to s built from it, h_2 keeps
                        // the state with d_2(source) and then an e_2 effect, and j moves to v_2
                        // holding the error and the list.
                        val banks = state.a
                        when (action) {
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.i_2 -> {
                                val content = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.s(banks)
                                val builder = ru.evtatia.sdk.march.h_2(content)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 6))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.h_2 -> {
                                val list = ArrayList<Any?>()
                                list.add(ru.evtatia.sdk.march.d_2(source))
                                val effect = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.g_2(this, null, 4)
                                list.add(ru.evtatia.sdk.march.e_2(effect))
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.j -> {
                                val error = action.a
                                val errorState = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.v_2(error, banks)
                                val builder = ru.evtatia.sdk.march.h_2(errorState)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 7))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            else -> {
                                val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                        }
                    }
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.v_2 -> {
                        // v_2 leaves only on a g_2 action or an action equal to c_2.a. Both
                        // rebuild t_2 from state.b and register one f_2 effect followed by two g_2
                        // effects. An i_2 action, for example, keeps v_2 unchanged.
                        if (action !is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.g_2
                            && action != ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.c_2.a
                        ) {
                            val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                            ru.evtatia.sdk.march.i_2(list, state)
                        } else {
                            val banks = state.b
                            val fullList = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.t_2(banks)
                            val builder = ru.evtatia.sdk.march.h_2(fullList)
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 5))
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.g_2(this, null, 2))
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.g_2(this, null, 3))
                            ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                        }
                    }
                    is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.r_2 -> {
                        // r_2 holds an earlier s in b. b_2 restores that s, c_2 wraps r_2 itself
                        // with an f_2 effect, and any other action keeps r_2.
                        when (action) {
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.b_2 -> {
                                val previous = state.b
                                val builder = ru.evtatia.sdk.march.h_2(previous)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 1))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.c_2 -> {
                                val builder = ru.evtatia.sdk.march.h_2(state)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.f_2(this, builder, null, 2))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            else -> {
                                val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                        }
                    }
                    else -> {
                        // For a state of none of the listed types, this calls n4.g_2.d() and the
                        // case yields null.
                        n4.g_2.d()
                        null
                    }
                }
                out
            }
            else -> {
                // Payment-auth reducer for every caseIndex other than 0 to 3. It reads only source
                // from slot three and builds results the same way as case 3.
                val source = thirdArg as g5.f_2
                val state = first as ru.evtatia.sdk.kassa.payments.paymentAuth.a0_2
                val action = second as ru.evtatia.sdk.kassa.payments.paymentAuth.j
                val out: ru.evtatia.sdk.march.i_2?
                if (state is ru.evtatia.sdk.kassa.payments.paymentAuth.t_2) {
                    out = when (action) {
                        is ru.evtatia.sdk.kassa.payments.paymentAuth.d_2 -> {
                            // In t_2, d_2 and f1_2 keep the state and return a one-entry list
                            // holding d_2 around an e0_2 effect built from the action.
                            val list = ArrayList<Any?>()
                            val effect = e0_2(this, action, null, 3)
                            list.add(ru.evtatia.sdk.march.d_2(effect))
                            ru.evtatia.sdk.march.i_2(list, state)
                        }
                        is ru.evtatia.sdk.kassa.payments.paymentAuth.h_2 -> {
                            val value: f0_2 = action.a
                            val next = ru.evtatia.sdk.kassa.payments.paymentAuth.n_2(value)
                            val builder = ru.evtatia.sdk.march.h_2(next)
                            // The c0_2 trailing integers in this case run from 0 to 13, each used
                            // once. The e0_2 integers run from 0 to 7 and the g0_2 integers are 0
                            // and 1, each used once.
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 7))
                            ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                        }
                        is ru.evtatia.sdk.kassa.payments.paymentAuth.f_2 -> {
                            val error = action.a
                            val errorState = ru.evtatia.sdk.kassa.payments.paymentAuth.x_2(error)
                            val builder = ru.evtatia.sdk.march.h_2(errorState)
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 8))
                            ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                        }
                        is f1_2 -> {
                            val list = ArrayList<Any?>()
                            val effect = e0_2(this, action, null, 4)
                            list.add(ru.evtatia.sdk.march.d_2(effect))
                            ru.evtatia.sdk.march.i_2(list, state)
                        }
                        is o1_2 -> {
                            // o1_2 lists e_2 around the g0_2 effect first and d_2(source) second,
                            // the reverse of the bank-list b_2, l_2 and h_2 branches. The p_2
                            // branch below uses the same order as this one.
                            val list = ArrayList<Any?>()
                            val effect = g0_2(this, null, 1)
                            list.add(ru.evtatia.sdk.march.e_2(effect))
                            list.add(ru.evtatia.sdk.march.d_2(source))
                            ru.evtatia.sdk.march.i_2(list, state)
                        }
                        is e1_2 -> {
                            val error = action.a
                            val errorState = ru.evtatia.sdk.kassa.payments.paymentAuth.x_2(error)
                            val builder = ru.evtatia.sdk.march.h_2(errorState)
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 9))
                            ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                        }
                        else -> {
                            val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                            ru.evtatia.sdk.march.i_2(list, state)
                        }
                    }
                } else {
                    // isError is computed before the chain, and the x_2 test comes first, so the
                    // n_2 to v_2 checks run only for other states.
                    val isError = state is ru.evtatia.sdk.kassa.payments.paymentAuth.x_2
                    val initial = ru.evtatia.sdk.kassa.payments.paymentAuth.t_2.a
                    if (isError) {
                        val errorState = state as ru.evtatia.sdk.kassa.payments.paymentAuth.x_2
                        // From x_2 only d_2 acts, restarting at t_2.a; any other action returns
                        // the same x_2 instance.
                        if (action is ru.evtatia.sdk.kassa.payments.paymentAuth.d_2) {
                            val builder = ru.evtatia.sdk.march.h_2(initial)
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 11))
                            og.b0_2.j0(builder, e0_2(this, action, null, 5))
                            out = ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                        } else {
                            val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                            out = ru.evtatia.sdk.march.i_2(list, errorState)
                        }
                    } else if (state is ru.evtatia.sdk.kassa.payments.paymentAuth.n_2) {
                        out = when (action) {
                            is h1_2 -> {
                                // n_2 holds an f0_2 in a. h1_2 moves to p_2, pairing the action's
                                // a value with that f0_2, and registers a c0_2 effect and then an
                                // e0_2 effect.
                                val code = action.a
                                val value: f0_2 = state.a
                                val next = ru.evtatia.sdk.kassa.payments.paymentAuth.p_2(code, value)
                                val builder = ru.evtatia.sdk.march.h_2(next)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 0))
                                og.b0_2.j0(builder, e0_2(this, action, null, 0))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is ru.evtatia.sdk.kassa.payments.paymentAuth.d_2 -> {
                                val builder = ru.evtatia.sdk.march.h_2(initial)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 1))
                                og.b0_2.j0(builder, e0_2(this, action, null, 1))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            else -> {
                                val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                        }
                    } else if (state is ru.evtatia.sdk.kassa.payments.paymentAuth.p_2) {
                        // In p_2 the f0_2 is field b and the other value is field a. q1_2 passes
                        // state.a and that f0_2 to r_2 in this order.
                        val value: f0_2 = state.b
                        out = when (action) {
                            is ru.evtatia.sdk.kassa.payments.paymentAuth.b_2 -> {
                                // b_2 moves to y_2 from the action's new f0_2, copying its c and d
                                // fields as the second and third arguments. Both are Int? and may
                                // be null.
                                val updated: f0_2 = action.a
                                val attempts: Int? = updated.c
                                val maxAttempts: Int? = updated.d
                                val next = ru.evtatia.sdk.kassa.payments.paymentAuth.y_2(updated, attempts, maxAttempts)
                                val builder = ru.evtatia.sdk.march.h_2(next)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 2))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is o1_2 -> {
                                val list = ArrayList<Any?>()
                                val effect = g0_2(this, null, 0)
                                list.add(ru.evtatia.sdk.march.e_2(effect))
                                list.add(ru.evtatia.sdk.march.d_2(source))
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                            is e1_2 -> {
                                // Here e1_2 keeps the f0_2 inside v_2, whereas e1_2 in t_2 and
                                // m1_2 in this state move to x_2 holding only the error.
                                val error = action.a
                                val next = ru.evtatia.sdk.kassa.payments.paymentAuth.v_2(value, error)
                                val builder = ru.evtatia.sdk.march.h_2(next)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 3))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is q1_2 -> {
                                val code = state.a
                                val next = ru.evtatia.sdk.kassa.payments.paymentAuth.r_2(code, value)
                                val builder = ru.evtatia.sdk.march.h_2(next)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 4))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is m1_2 -> {
                                val error = action.a
                                val errorState = ru.evtatia.sdk.kassa.payments.paymentAuth.x_2(error)
                                val builder = ru.evtatia.sdk.march.h_2(errorState)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 5))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            else -> {
                                val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                        }
                    } else if (state is ru.evtatia.sdk.kassa.payments.paymentAuth.y_2) {
                        // y_2 mirrors n_2: h1_2 moves to p_2 with the action's value and y_2.a,
                        // and d_2 restarts at t_2.a. Only the trailing integers differ.
                        out = when (action) {
                            is h1_2 -> {
                                val code = action.a
                                val value: f0_2 = state.a
                                val next = ru.evtatia.sdk.kassa.payments.paymentAuth.p_2(code, value)
                                val builder = ru.evtatia.sdk.march.h_2(next)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 12))
                                og.b0_2.j0(builder, e0_2(this, action, null, 6))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            is ru.evtatia.sdk.kassa.payments.paymentAuth.d_2 -> {
                                val builder = ru.evtatia.sdk.march.h_2(initial)
                                og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 13))
                                og.b0_2.j0(builder, e0_2(this, action, null, 7))
                                ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                            }
                            else -> {
                                val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                                ru.evtatia.sdk.march.i_2(list, state)
                            }
                        }
                    } else if (state is ru.evtatia.sdk.kassa.payments.paymentAuth.r_2) {
                        // r_2 leaves only on d_2, returning to t_2.a.
                        if (action is ru.evtatia.sdk.kassa.payments.paymentAuth.d_2) {
                            val builder = ru.evtatia.sdk.march.h_2(initial)
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 6))
                            og.b0_2.j0(builder, e0_2(this, action, null, 2))
                            out = ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                        } else {
                            val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                            out = ru.evtatia.sdk.march.i_2(list, state)
                        }
                    } else if (state is ru.evtatia.sdk.kassa.payments.paymentAuth.v_2) {
                        // v_2 leaves only on h_2, moving to n_2 with the action's f0_2, the same
                        // target that t_2 uses for h_2.
                        if (action is ru.evtatia.sdk.kassa.payments.paymentAuth.h_2) {
                            val value: f0_2 = action.a
                            val next = ru.evtatia.sdk.kassa.payments.paymentAuth.n_2(value)
                            val builder = ru.evtatia.sdk.march.h_2(next)
                            og.b0_2.j0(builder, ru.evtatia.sdk.kassa.payments.paymentAuth.c0_2(this, builder, null, 10))
                            out = ru.evtatia.sdk.march.i_2(builder.b, builder.a)
                        } else {
                            val list = ru.evtatia.sdk.auth.api.account.model.c_2.s(source)
                            out = ru.evtatia.sdk.march.i_2(list, state)
                        }
                    } else {
                        // A state of none of the seven checked types calls n4.g_2.d(), and this
                        // case yields null.
                        n4.g_2.d()
                        out = null
                    }
                }
                out
            }
        }
    }
}
