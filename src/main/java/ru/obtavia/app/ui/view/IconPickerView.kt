/*
 * A single-choice chip group for picking an IconType. It has one chip per icon; the chip's tag
 * holds the enum name and its id is generated. checkedIcon reads the checked chip's tag back to an
 * icon. Setting checkedIcon selects a chip by tag without notifying the listener. A single
 * checked-state listener forwards the current icon to the callback set through
 * setOnCheckedChangeListener.
 */
package ru.obtavia.app.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.map.overlay2.IconType
import ru.obtavia.R
import utils.getDrawableCompat

class IconPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

) : ChipGroup(context, attrs) {

    private var checkedChangeListener: ((IconType) -> Unit)? = null

    /**
     * Forwards to the callback only when one has been set.
     */
    private val checkedStateListener = ChipGroup.OnCheckedStateChangeListener { _, _ ->
        checkedChangeListener?.invoke(checkedIcon)
    }

    var checkedIcon: IconType
        get() {
            // Falls back to PIN when nothing is checked, when the chip has no String tag, or when
            // the tag names no IconType.
            val name = findViewById<Chip>(checkedChipId)?.let {
                it.tag as? String
            } ?: return IconType.PIN
            return try {
                IconType.valueOf(name)
            } catch (e: IllegalArgumentException) {
                IconType.PIN
            }
        }
        set(value) {
            // An icon without a chip is ignored, and the selection stays as it was.
            val chipId = children.filterIsInstance<Chip>().find {
                it.tag == value.name
            }?.id ?: return

            // Select without notifying the listener.
            setOnCheckedStateChangeListener(null)
            check(chipId)
            setOnCheckedStateChangeListener(checkedStateListener)
        }


    fun setOnCheckedChangeListener(k: (IconType) -> Unit) {
        checkedChangeListener = k
        setOnCheckedStateChangeListener(checkedStateListener)
    }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.IconPickerView, 0, 0).apply {
            try {
                populateIcons(this)
            } finally {
                recycle()
            }
        }

        isSingleSelection = true
        isSelectionRequired = true
    }

    private fun populateIcons(array: TypedArray) {
        val inflater = LayoutInflater.from(context)

        val default = array.getInt(0, -1)

        // Attribute index 0, or -1 when it is absent. Only 0 appends a FOLDER chip after the
        // standard icons; any other value adds nothing.
        val icons = IconType.icons + default.let {
            when (it) {
                0 -> IconType.FOLDER
                else -> null
            }
        }.let<IconType?, Array<IconType>> {
            if (it != null) {
                arrayOf(it)
            } else emptyArray()
        }

        icons.forEach {
            val chip = inflater.inflate(R.layout.chip_icon, this, false) as Chip
            // Ids are generated, so the setter finds a chip by its tag.
            chip.id = View.generateViewId()
            val id = it.iconRes
            val drawable = chip.context.getDrawableCompat(id)
            chip.chipIcon = drawable
            chip.tag = it.name

            addView(chip)
        }
    }
}
