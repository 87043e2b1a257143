/*
 * Declares a single-constant enum, which gives one JVM-wide instance.
 */
package scope;

public enum ViewModelScopeFactory {
    VIEWMODEL_SCOPE_FACTORY;
}
