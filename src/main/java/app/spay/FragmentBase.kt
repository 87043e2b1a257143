package app.spay

/** The pay sheet's error screens name the screens' base so; it is [BaseBindingFragment]. */
typealias FragmentBase<VM, B> = BaseBindingFragment<VM, B>
