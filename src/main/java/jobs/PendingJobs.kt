package jobs

/**
 * The checkout's record of payment work still pending (the store keeps one and replaces it).
 */
class PendingJobs
