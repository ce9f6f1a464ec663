package app.perf;

import com.google.firebase.perf.session.PerfSession;

/** Listener that receives a performance session. */
public interface SessionListener {
	/**
	 * Receives each PerfSession passed in by the notifier.
	 */
	void onSessionChanged(PerfSession session);
}
