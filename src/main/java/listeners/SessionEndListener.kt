package listeners

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * A session listener that cares only about the end of a session; the other events are ignored.
 */
abstract class SessionEndListener : SessionManagerListener<Session> {
    abstract override fun onSessionEnded(s: Session, i: Int)

    override fun onSessionEnding(session: Session) {}
    override fun onSessionResumeFailed(session: Session, error: Int) {}
    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {}
    override fun onSessionResuming(session: Session, sessionId: String) {}
    override fun onSessionStartFailed(session: Session, error: Int) {}
    override fun onSessionStarted(session: Session, sessionId: String) {}
    override fun onSessionStarting(session: Session) {}
    override fun onSessionSuspended(session: Session, reason: Int) {}
}
