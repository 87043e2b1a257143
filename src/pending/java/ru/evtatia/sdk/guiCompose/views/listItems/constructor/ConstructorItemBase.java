/*
 * An abstract BaseElement subclass that declares no members of its own.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import ru.evtatia.sdk.kassa.payments.api.BaseElement;

public abstract class ConstructorItemBase extends BaseElement {
}
