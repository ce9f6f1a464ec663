// Stand-in for firebase-perf's PerfSession (com.google.firebase:firebase-perf is not served by any
// registry; ../shared/DEPS.md §1). The app only names the type (app/perf/SessionListener.java).
package com.google.firebase.perf.session;

public class PerfSession {
}
