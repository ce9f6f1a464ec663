/*
 * Startup entry screen that adds nothing to the inherited startup behaviour.
 */
package app.renrorex.activities

import app.renrorex.ui.StartupActivity

class SplashActivity : StartupActivity()
