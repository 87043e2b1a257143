/*
 * Contract for resolving a value from the current ComposeLayout locals.
 */
package app.ui2;

import app.ui5.ComposeLayout;

public interface ValueProvider {
    Object resolve(ComposeLayout locals);
}
