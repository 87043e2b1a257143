package app.models

/**
 * The analytics the point screen reports to; no events are sent from the code yet.
 */
interface AnalyticsTracker
