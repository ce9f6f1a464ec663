package common

import app.renrorex.common.ConsentStartupHooks

/**
 * The app's start-up hooks: the common hooks plus the consent manager, billing, ads and playback
 * set-up of ConsentStartupHooks.
 */
class TextTarget : ConsentStartupHooks()
