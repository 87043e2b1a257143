/*
 * Narrows the factory's create method so that it returns a CycleTiming.
 */
package app.scheme2;

public interface ModuleFactory extends TimeCurveFactory {
    CycleTiming create(ModuleContext moduleContext);
}
