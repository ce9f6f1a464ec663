/*
 * Takes a connection job out of the tracker, the alarm scheduler and the job DAO, or saves a fresh
 * copy of a job and clears its tracker entry and alarm. cancel() touches the tracker, alarm
 * intent, shared flag and app job context before calling jobDao.f last. replace() saves the copy
 * first and then clears the tracker entry and alarm.
 */
package com.welnevo;

import android.app.PendingIntent;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class JobCanceller {

    public final JobTracker jobTracker;
    public final AlarmScheduler alarms;
    public final ApplicationJobContext jobContext;
    public final WorkScheduler workManager;
    public final JobDao jobDao;
    public final AtomicFlag atomicFlag;

    public JobCanceller(JobTracker jobTracker, AlarmScheduler alarms, ApplicationJobContext jobContext, WorkScheduler workManager, JobDao jobDao, AtomicFlag currentExecutorFlag) {
        this.jobTracker = jobTracker;
        this.alarms = alarms;
        this.jobContext = jobContext;
        this.workManager = workManager;
        this.jobDao = jobDao;
        this.atomicFlag = currentExecutorFlag;
        // getClass() only dereferences alarms, so a null scheduler throws NullPointerException at
        // construction.
        alarms.getClass();
    }

    public final void cancel(ConnectionEvent event) {
        event.d();
        jobTracker.a(event);
        AlarmScheduler alarms = this.alarms;
        event.d();
        PendingIntent intent = alarms.a(event, true);
        // The returned intent is cancelled directly and also passed to alarms.c.cancel. replace()
        // repeats both steps.
        intent.cancel();
        alarms.c.cancel(intent);
        // When the event's s flag is set, the shared flag passed in at construction is reset to
        // false.
        if (event.s) {
            event.d();
            atomicFlag.flag.set(false);
        }
        // When event.f.b() is true, the code counts stored jobs from jobDao.b() whose f.b() is
        // also true. jobDao.f runs only afterwards, so this event can still be in that list.
        if (event.f.b()) {
            List<ConnectionEvent> jobs = jobDao.b();
            int i = 0;
            // A List is always a Collection, so this condition reduces to a non-empty check. For
            // an empty list the loop is skipped and i stays 0.
            if (!(jobs instanceof Collection) || !jobs.isEmpty()) {
                for (ConnectionEvent mainJob : jobs) {
                    if (mainJob.f.b()) {
                        i++;
                        // Guards against int wraparound. Counting past Integer.MAX_VALUE throws
                        // rather than going negative.
                        if (i < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
            }
            event.d();
            // jobContext.a runs only for exactly one match. For example, with two matching stored
            // jobs i is 2 and the call is skipped.
            if (i == 1) {
                event.d();
                jobContext.a(event);
            }
        } else {
            event.d();
        }
        jobDao.f(event);
    }

    /**
     * If jobDao.i finds a stored match, the copy is built from that stored job but carries this
     * event's B. Otherwise the copy is built from the event itself. Either copy then goes through
     * f() and is saved with jobDao.h before its tracker entry and alarm are cleared.
     */
    public final ConnectionEvent replace(ConnectionEvent event) {
        ConnectionEvent updated;
        event.d();
        ConnectionEvent existing = jobDao.i(event);
        if (existing != null) {
            updated = ConnectionEvent.c(existing, 0L, null, null, null, null, null, null, false, event.B, 939393023).f();
        } else {
            updated = ConnectionEvent.c(event, 0L, null, null, null, null, null, null, false, null, 1073610751).f();
        }
        jobDao.h(updated);
        JobTracker tracker = jobTracker;
        // Locking on tracker.d itself makes this removal wait for any other code that holds the
        // lock on the same object.
        synchronized (tracker.d) {
            tracker.d.remove(updated.b);
        }
        AlarmScheduler alarms = this.alarms;
        alarms.getClass();
        updated.d();
        PendingIntent intent = alarms.a(updated, true);
        intent.cancel();
        alarms.c.cancel(intent);
        return updated;
    }
}
