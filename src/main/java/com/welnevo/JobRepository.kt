/*
 * Stores jobs in a database table through a row mapper, keeps a separate in-memory cache of jobs,
 * and keeps the last intensive-task run time in a key-value store. Table access is wrapped in
 * synchronized(database), and the cache is guarded by locking its jobs list. JVM monitors are
 * reentrant, so locked methods such as countTriggers and setEnabled can call other locked methods
 * on the same thread. Creating an instance first moves any rows left in the STARTED state back to
 * waiting. save, remove and isCached touch only the cache, while the other lookups read the table.
 */
package com.welnevo

import android.content.ContentValues
import java.util.concurrent.atomic.AtomicBoolean

internal class JobRepository(
    val database: JobDatabase,
    val mapper: Converter,
    val cache: JobCache,
    val table: DatabaseTable,
    val keyValueStore: KeyValueStore
) : JobDao {

    /**
     * Set true when a saved job contains a SEND_MLVIS_LOGS entry and set false when such a job is
     * removed, so the latest of these calls decides its value.
     */
    val sendMlvisLogsFlag = AtomicBoolean(false)

    init {
        // Resets rows under the same lock that every other table call here uses.
        synchronized(database) {
            resetStartedJobs()
        }
    }

    /**
     * Writes only to the cache: a job with the same id is replaced at its current index, otherwise
     * it is appended; the result is always 1.
     */
    override fun save(job: ConnectionEvent): Int {
        job.summary()
        // Track whether a task containing the SEND_MLVIS_LOGS job is registered
        if (job.jobs.any { it.name() == "SEND_MLVIS_LOGS" }) {
            sendMlvisLogsFlag.set(true)
        }
        synchronized(cache.jobs) {
            val existingJob = cache.jobs.find { it.id == job.id }
            if (existingJob != null) {
                val index = cache.jobs.indexOf(existingJob)
                cache.jobs[index] = job
            } else {
                cache.jobs.add(job)
            }
            return 1
        }
    }

    /**
     * Reads every row and matches by name, not by id, so a job with a new id but an already stored
     * name counts as stored.
     */
    override fun isStored(job: ConnectionEvent): Boolean = synchronized(database) {
        val existingJobs = database.selectAll(table)
        existingJobs.any { it.name == job.name }
    }

    override fun updateJob(job: ConnectionEvent): Long {
        // Converts the job to a row and writes it with insertOrReplace under the lock; the method
        // returns 1 whatever the write does.
        synchronized(database) {
            countByName(job)
            val content: ContentValues =
                table.toContentValues(mapper.toJobRowData(job) as JobRow)
            database.insertOrReplace(table, content)
        }
        return 1L
    }

    /**
     * Filters in the query on schedule_type equal to EVENT_BASED, unlike getNonEventBasedJobs,
     * which filters mapped jobs in memory.
     */
    override fun getEventBasedJobs() = synchronized(database) {
        val allJobs = database.selectWhere(table, listOf("schedule_type"), listOf("EVENT_BASED"))
        ArrayList(allJobs.map {
            mapper.fromJobRowData(
                it
            ) as ConnectionEvent
        })
    }

    /**
     * Returns 0 when no time has been stored.
     */
    override fun getLastIntensiveTaskRunTime(): Long =
        keyValueStore.getLong(LAST_INTENSIVE_TASK_RUN_TIME, 0)

    /**
     * The flag changes before removal even if no cached job has this id; the result is true only
     * when at least one cached job with the id was removed.
     */
    override fun remove(job: ConnectionEvent): Boolean {
        // Track whether a task containing the SEND_MLVIS_LOGS job is registered
        if (job.jobs.any { it.name() == "SEND_MLVIS_LOGS" }) {
            sendMlvisLogsFlag.set(false)
        }
        synchronized(cache.jobs) {
            return cache.jobs.removeAll { it.id == job.id }
        }
    }

    override fun enableJob(job: ConnectionEvent): ConnectionEvent = setEnabled(job, true)

    override fun disableJob(job: ConnectionEvent): ConnectionEvent = setEnabled(job, false)

    /**
     * Returns the first row whose name matches, mapped back to a job, or null when none does.
     */
    override fun getJobByName(job: ConnectionEvent) = synchronized(database) {
        val jobs = database.selectWhere(table, listOf("name"), listOf(job.name))
        if (jobs.isEmpty()) {
            null
        } else {
            mapper.fromJobRowData(jobs.first()) as ConnectionEvent
        }
    }

    override fun countByName(job: ConnectionEvent): Int = synchronized(database) {
        database.countWhere(table, "name", listOf(job.name))
    }

    override fun replaceJob(job: ConnectionEvent): Long {
        synchronized(database) {
            countByName(job)
            val content: ContentValues =
                table.toContentValues(mapper.toJobRowData(job) as JobRow)
            database.insertOrReplace(table, content)
        }
        return 1L
    }

    /**
     * Adds the references found in cache.getAll() to those in non-event-based table rows; a job
     * returned by both sources is counted in each.
     */
    fun countTriggers(trigger: Trigger): Int {
        return synchronized(database) {
            countTriggerReferences(cache.getAll(), trigger) +
                    countTriggerReferences(getNonEventBasedJobs(), trigger)
        }
    }

    /**
     * Counts per list, not per job: a job holding the trigger in both triggers and
     * additionalTriggers adds 2, so three such jobs give 6.
     */
    fun countTriggerReferences(jobs: List<ConnectionEvent>, trigger: Trigger): Int {
        var count = 0
        return synchronized(database) {
            jobs.forEach {
                if (it.triggers.contains(trigger)) {
                    count++
                }
                if (it.additionalTriggers.contains(trigger)) {
                    count++
                }
            }
            count
        }
    }

    /**
     * Updates the row only if one with the job's name exists, using the id from the mapped copy;
     * returns the copy with the new enabled flag, or the job unchanged when no row matches.
     */
    fun setEnabled(job: ConnectionEvent, enabled: Boolean) = synchronized(database) {
        val currentJob = getJobByName(job)
        if (currentJob != null) {
            val replacement = job.copy(enabled = enabled)
            val jobRow = mapper.toJobRowData(replacement) as JobRow
            val content: ContentValues =
                table.toContentValues(jobRow)
            database.update(table, content, jobRow.id)
            replacement
        } else {
            job
        }
    }

    /**
     * Rewrites every row in state STARTED to WAITING_FOR_TRIGGERS with all other columns copied;
     * it takes no lock itself and relies on its caller holding one, as init does.
     */
    fun resetStartedJobs() {
        val startedJobs = database.selectWhere(table, listOf("state"), listOf("STARTED"))
        for (it in startedJobs) {
            val updatedJob = JobRow(
                id = it.id,
                name = it.name,
                dataEndpoint = it.dataEndpoint,
                triggers = it.triggers,
                additionalTriggers = it.additionalTriggers,
                initialDelay = it.initialDelay,
                repeatPeriod = it.repeatPeriod,
                spacingDelay = it.spacingDelay,
                repeatCount = it.repeatCount,
                jobs = it.jobs,
                scheduleType = it.scheduleType,
                backoffDelay = it.backoffDelay,
                lastRunTime = it.lastRunTime,
                scheduleTime = it.scheduleTime,
                addedTime = it.addedTime,
                priority = it.priority,
                state = "WAITING_FOR_TRIGGERS",
                networkIntensive = it.networkIntensive,
                rescheduleOnFail = it.rescheduleOnFail,
                manualExecution = it.manualExecution,
                consentRequired = it.consentRequired,
                crossTaskDelayEnabled = it.crossTaskDelayEnabled,
                extraConfig = it.extraConfig,
                dataUsageLimited = it.dataUsageLimited,
                lastFinishTime = it.lastFinishTime,
                nextRunTime = it.nextRunTime,
                rescheduled = it.rescheduled,
                executionCount = it.executionCount,
                lastError = it.lastError,
                retryCount = it.retryCount,
                metadata = it.metadata,
                configHash = it.configHash,
            )
            val updatedContent = table.toContentValues(updatedJob)
            database.update(table, updatedContent, updatedJob.id)
        }
    }

    override fun isCached(job: ConnectionEvent): Boolean {
        // Locks the cache list itself, the same monitor that save and remove use.
        synchronized(cache.jobs) {
            return cache.jobs.any { it.id == job.id }
        }
    }

    override fun getAllJobs() = synchronized(database) {
        val allJobs = database.selectAll(table)
        ArrayList(allJobs.map { mapper.fromJobRowData(it) as ConnectionEvent })
    }

    override fun getCachedJobs(): List<ConnectionEvent> {
        return cache.getAll()
    }

    /**
     * Looks up by id, unlike the name-based lookups, and returns -1 when no row has that id.
     */
    override fun getPriority(job: ConnectionEvent): Int {
        val jobRow = synchronized(database) {
            database.findById(table, job.id) as JobRow?
        }
        return jobRow?.priority ?: -1
    }

    override fun setLastIntensiveTaskRunTime(value: Long) {
        keyValueStore.putLong(value, LAST_INTENSIVE_TASK_RUN_TIME)
    }

    /**
     * Maps every row and then drops EVENT_BASED schedules, so rows of any other schedule type are
     * kept.
     */
    override fun getNonEventBasedJobs(): ArrayList<ConnectionEvent> {
        return synchronized(database) {
            val jobs = database.selectAll(table).map {
                mapper.fromJobRowData(it) as ConnectionEvent
            }.filter {
                it.schedule.type != ScheduleType.EVENT_BASED
            }
            ArrayList(jobs)
        }
    }
}

/**
 * Key under which the last intensive task run time is kept in the key-value store.
 */
private const val LAST_INTENSIVE_TASK_RUN_TIME = "last_intensive_task_run_time"
