package app.jobs

/** A connectivity event the network callback flows of app.flow3.ConnectivityTracker emit. */
interface ExpandBaseContract
