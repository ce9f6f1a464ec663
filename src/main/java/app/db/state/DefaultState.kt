package app.db.state

import app.jobs.ExpandBaseContract

/** The event a network callback flow emits when its network is lost. */
interface DefaultState : ExpandBaseContract
