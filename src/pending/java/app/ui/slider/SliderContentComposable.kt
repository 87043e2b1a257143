/*
 * Holds the arguments for one call and acts as a composable lambda: on each invocation it passes
 * all ten stored values, in their declared order, to i0_2.a.
 */
package app.ui.slider

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui5.c_2
import app.ui.slider.i0_2

class SliderContentComposable(
    private val    modifier: Modifier,
    private val topBar:@Composable () -> Unit,
    private val    bottomBar:@Composable () -> Unit,
    private val    snackbarHost:@Composable () -> Unit,
    private val    floatingActionButton:@Composable () -> Unit,
    private val fabPosition: Int,
    private val    containerColor: Long,
    private val    contentColor: Long,
    private val windowInsets: WindowInsets,
    private val    content: c_2,
    ):@Composable () -> Unit {
    /**
     * The values are passed unchanged on every recomposition, so the constructor's parameter order
     * must line up with what i0_2.a expects.
     */
    @Composable
    override fun invoke()  {
        i0_2.a(
            modifier,topBar,bottomBar,snackbarHost,floatingActionButton,fabPosition,containerColor,contentColor,windowInsets,content
        )
    }
}
