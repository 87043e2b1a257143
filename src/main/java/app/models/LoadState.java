/*
 * Empty abstract base for load progress states, such as Loading and Completed.
 */
package app.models;

public abstract class LoadState {
}
