/*
 * Gathers configuration types under ModeOption without adding members of its own.
 */
package app.base;

import options.ModeOption;

public interface BaseConfig extends ModeOption {

}
