/*
 * Three ordered, data-free steps whose ordinals run from 0 to 2.
 */
package scheme.steps;

public enum SchemeStep {
    STEP_0,
    STEP_1,
    STEP_2
}
