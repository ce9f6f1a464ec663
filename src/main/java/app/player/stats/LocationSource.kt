package app.player.stats

/** A source of the SDK's location fixes (location.LocationFetcher is one). */
interface LocationSource
