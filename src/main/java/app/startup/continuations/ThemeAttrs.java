/*
 * Holds four attribute id arrays under fixed names, each a single static instance shared by every
 * reader.
 */
package app.startup.continuations;

// Styleable attribute id arrays
public abstract class ThemeAttrs {
    public static final int[] toolbarAttrs     = {2130968595, 2130968876, 2130969021, 2130969167, 2130969168, 2130969301, 2130969670, 2130969711, 2130969744, 2130969779, 2130969780, 2130969784, 2130969785};
    /**
     * Unlike the other arrays, these ids come from R.attr by name rather than as literal numbers.
     */
    public static final int[] buttonAttrs      = {ru.obtavia.R.attr.starSize, ru.obtavia.R.attr.starSpacing};
    public static final int[] cardAttrs        = {2130969272};
    public static final int[] chipAttrs        = {2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760};
}
