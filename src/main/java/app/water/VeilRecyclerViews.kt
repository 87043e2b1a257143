package app.water

import androidx.recyclerview.widget.RecyclerView
import com.skydoves.androidveil.VeilRecyclerFrameView

/** The list the frame shows once loaded (the library's getRecyclerView()). */
val VeilRecyclerFrameView.recyclerView: RecyclerView get() = getRecyclerView()

/** The placeholder list the frame shows while veiled (the library's getVeiledRecyclerView()). */
val VeilRecyclerFrameView.veiledRecyclerView: RecyclerView get() = getVeiledRecyclerView()
