package app.colormatch

import app.palette.LabColor

/** This packed 0xRRGGBB colour in Lab (the top byte is ignored), as [ColorConverter.rgbToLab]. */
fun Int.rgbToLab(): LabColor = ColorConverter.rgbToLab(this)
