/*
 * Abstract base joining the driver handle and database handle interfaces, declaring no members of
 * its own.
 */
package app.tracking.base;

import app.tasks2.DatabaseHandle;

import sqldriver.DriverHandle;

public abstract class BaseTracker implements DriverHandle, DatabaseHandle {}
