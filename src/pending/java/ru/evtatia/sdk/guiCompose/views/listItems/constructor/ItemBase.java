/*
 * Abstract ColorResolver subtype that adds no members of its own.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import og.ColorResolver;

public abstract class ItemBase extends ColorResolver {}
