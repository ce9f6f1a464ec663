package app.renrorex.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.renrorex.R

/**
 * A plain help screen.
 */
class HelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.action_help)
        setContentView(TextView(this).apply { setText(R.string.action_help) })
    }
}
