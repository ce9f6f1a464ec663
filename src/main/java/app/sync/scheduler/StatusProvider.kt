package app.sync.scheduler

import app.renrorex.sync.SyncManager

/** Builds the [SyncManager] from the worker's dependencies. */
class StatusProvider(private val owner: SyncWorker) : () -> SyncManager {
    /**
     * A fresh SyncManager is built on every call; nothing is cached.
     */
    override fun invoke(): SyncManager = SyncManager(owner.config, owner.session, owner.scope, owner.store, owner.policy, owner.logger, owner.tracker)
}
