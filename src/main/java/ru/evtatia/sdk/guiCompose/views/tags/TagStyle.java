package ru.evtatia.sdk.guiCompose.views.tags;

/**
 * Defines the visual style for a tag (chip).
 */
public enum TagStyle {
    /**
     * Declaration order fixes ordinal() and values(); reordering changes both.
     */
    NORMAL,
    FADE,
    STROKE,
    INVERSE,
}
