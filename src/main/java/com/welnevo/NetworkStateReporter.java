/*
 * Logs a network connection state as five named attributes through an EventLogger, timestamped by
 * an NrStateReporter clock.
 */
package com.welnevo;

/**
 * Reports network and NR state attributes to an event logger.
 */
public abstract class NetworkStateReporter {

  public final EventLogger logger;

  public NetworkStateReporter(EventLogger logger) {
    this.logger = logger;
  }

  public final void reportState(String logLevel, NrConnectionState state) {
    EventRecord.Attribute[] attributes = new EventRecord.Attribute[]{
        new EventRecord.Attribute("STATE", state.state),
        new EventRecord.Attribute("NR_STATUS", state.nrStatus),
        new EventRecord.Attribute("NR_BEARER", state.nrBearer),
        new EventRecord.Attribute("NR_STATE", state.nrState),
        new EventRecord.Attribute("NR_FREQUENCY_RANGE", state.nrFrequencyRange),
    };

    // The cast means reportState works only on NrStateReporter instances; any other subclass
    // throws ClassCastException here.
    logger.logEvent(logLevel, attributes, ((NrStateReporter) this).clock.now());
  }
}
