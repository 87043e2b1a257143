/*
 * Returns a value chosen by kind: 5 casts p1 to Composer, 6 casts p2 to q0_2 and reads from it,
 * and any other kind returns Unit.
 */
package app.ui.slider

import androidx.compose.runtime.Composer
import app.ui.slider.q0_2

class SliderPreviewComposable(private val kind: Int):Function2<Any?,Any?,Any?> {
    override fun invoke(p1:Any?,p2:Any?):Any? =
        when (kind) {
            5 ->
                f0.o0_2(f0.c_2.e(p1 as Composer).k)
            6 ->
                (p2 as q0_2).c.g.value
            else ->
                Unit
        }
}
