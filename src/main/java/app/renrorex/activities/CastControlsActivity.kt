package app.renrorex.activities

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The expanded cast controller, opened from the cast media notification and after a cast starts
 * (CastOptionsProvider names it): the Cast framework's own controller screen.
 */
class CastControlsActivity : ExpandedControllerActivity()
