/*
 * A single-choice chip group for picking a MapColor. It has one chip per color; the chip's id is
 * the color's ordinal, and its fill and stroke come from the color's resources. A styled attribute
 * decides whether a NO chip is added after the colors. checkedColor maps the checked id back to a
 * color, and the listener receives that color on each change.
 */
package ru.obtavia.app.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.map.overlay2.MapColor
import ru.obtavia.R

class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

) : ChipGroup(context, attrs) {

    /**
     * Chip ids are set to MapColor ordinals in populateChips. Apart from the NO chip, the getter
     * indexes MapColor.colors by that id, so it relies on colors[i].ordinal == i.
     */
    var checkedColor: MapColor
        get() = if (checkedChipId == MapColor.NO.ordinal) MapColor.NO else MapColor.colors[checkedChipId]
        set(value) {

            // check selects the chip whose id is this ordinal, because populateChips used ordinals
            // as ids.
            val chipId = value.ordinal
            check(chipId)
        }

    fun setOnCheckedChangeListener(listener: (MapColor) -> Unit) {
        // Fires on every checked state change and reads checkedColor afresh each time.
        setOnCheckedStateChangeListener { _, _ ->
            listener(checkedColor)
        }
    }

    init {
        // The TypedArray is recycled in finally, even if building the chips throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ColorPickerView, 0, 0).apply {
            try {
                populateChips(this)
            } finally {
                recycle()
            }
        }

        // Once a chip is checked, the user can switch to another but cannot clear the choice, so
        // one color stays picked.
        isSingleSelection = true
        isSelectionRequired = true
    }

    private fun populateChips(array: TypedArray) {
        val inflater = LayoutInflater.from(context)

        // Attribute index 1 of the styleable, or -1 when it is absent. Only 0 adds the NO chip:
        // default 0 gives the colors plus NO at the end, while -1 or any other value gives the
        // colors only.
        val default = array.getInt(1, -1)

        val colors = (if (default == 0) MapColor.colors + MapColor.NO else MapColor.colors)

        colors.forEach {
            val chip = inflater.inflate(
                R.layout.color_chip, this, false
            ) as Chip

            chip.id = it.ordinal

            chip.chipBackgroundColor = with(chip.resources) {
                getColorStateList(
                    it.fillColorRes, null
                )
            }
            chip.chipStrokeColor = with(chip.resources) {
                getColorStateList(
                    it.strokeColorRes, null
                )
            }

            // Only the NO chip shows an icon: ic_transparent when unchecked and
            // ic_transparent_checked when checked.
            if (it == MapColor.NO) {
                chip.apply {
                    chipIcon =
                        chip.resources.getDrawable(R.drawable.ic_transparent, null)
                    chipIconSize =
                        chip.resources.getDimension(R.dimen.chip_marker_color_height)
                    chipStartPadding = 0f
                    checkedIcon =
                        chip.resources.getDrawable(R.drawable.ic_transparent_checked, null)
                    isCheckedIconVisible = true
                    isChipIconVisible = true
                }
            }

            addView(chip)
        }
    }
}
