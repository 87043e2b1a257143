/*
 * Keeps one shared WrappedValue that holds the l1 class reference.
 */
package app.viewmodel

import androidx.lifecycle.l1
import values.WrappedValue

object ViewModelClasses {

    val viewModelClass = WrappedValue(l1::class)
}
