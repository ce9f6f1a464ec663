package intents

import android.content.Intent
import androidx.core.os.bundleOf

/** The intent as given, for building it in an expression. */
fun identity(intent: Intent): Intent = intent

/** Puts each pair into the intent's extras. */
fun putPairs(intent: Intent, vararg pairs: Pair<String, Any?>): Intent = intent.putExtras(bundleOf(*pairs))
