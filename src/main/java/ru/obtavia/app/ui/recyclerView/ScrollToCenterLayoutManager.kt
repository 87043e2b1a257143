/*
 * A vertical LinearLayoutManager whose smooth scrolls run through a CarouselSnapScroller.
 */
package ru.obtavia.app.ui.recyclerView

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.touch.CarouselSnapScroller

class ScrollToCenterLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // The state argument is unused. The scroller gets the target position and is started
        // directly.
        startSmoothScroll(CarouselSnapScroller(recyclerView.context, 0).also {
            it.targetPosition = position
        })
    }
}
