package ru.obtavia.app.ui.fragments.paywall

import androidx.recyclerview.widget.RecyclerView
import app.paywall.SubscriptionPlanAdapter
import com.skydoves.androidveil.VeilRecyclerFrameView

/** Row of the chosen plan: setting it marks that row's plan chosen (-1 none) and redraws the rows. */
var SubscriptionPlanAdapter.selectedItemPosition: Int
    get() = currentList.indexOfFirst { it.identifier == selectedPlanId }
    set(value) {
        selectedPlanId = currentList.getOrNull(value)?.identifier
        notifyDataSetChanged()
    }

/** The list that shows the loaded rows. */
val VeilRecyclerFrameView.recyclerView: RecyclerView get() = getRecyclerView()

/** The list that shows the placeholder rows while loading. */
val VeilRecyclerFrameView.veiledRecyclerView: RecyclerView get() = getVeiledRecyclerView()
