/*
 * Extends the library seek bar preference so the shown value can carry a text suffix read from XML
 * attributes. When attributes are given, readAttributes stores the suffix, turns on value display
 * and passes the inner SeekListener to p. That listener forwards each callback to changeListener
 * and passes the formatted progress to o, while onSetInitialValue passes the formatted stored
 * value to o when k() is true.
 */
package app.renrorex.preferences.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import app.renrorex.common.ResourceIds

class SeekBarPreference : net.xpece.android.support.preference.SeekBarPreference {

	private var valueSuffix: String? = null
	private var changeListener: SeekBar.OnSeekBarChangeListener? = null
	private val seekBarListener = SeekListener()

	/**
	 * Reads no attributes, so the suffix stays null and SeekListener is never passed to p.
	 */
	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		attrs?.let {
			this.readAttributes(context, it)
		}
	}

	private fun formatValue(value: Int): String {
		// With suffix "%" and value 40 the result is "40%"; with no suffix it is just "40".
		return valueSuffix?.let { value.toString() + it } ?: value.toString()
	}

	private fun readAttributes(context: Context, attrs: AttributeSet) = context
		.obtainStyledAttributes(attrs, ResourceIds.seekBarPreferenceAttrs).run {
			// index of the value suffix attribute
			valueSuffix = getString(6)
			recycle()
			this@SeekBarPreference.setShowSeekBarValue(true)
			this@SeekBarPreference.p(seekBarListener)
		}

	private fun updateSummary() {
		if (k()) o(formatValue(value))
	}

	override fun onSetInitialValue(restoreValue: Boolean, defaultValue: Any?) {
		super.onSetInitialValue(restoreValue, defaultValue)
		updateSummary()
	}

	private inner class SeekListener : SeekBar.OnSeekBarChangeListener {
		override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
			changeListener?.onProgressChanged(seekBar, progress, fromUser)
			o(formatValue(progress))
		}

		override fun onStartTrackingTouch(seekBar: SeekBar) = changeListener
			?.onStartTrackingTouch(seekBar)
			.let {
				Unit
			}

		override fun onStopTrackingTouch(seekBar: SeekBar) = changeListener
			?.onStopTrackingTouch(seekBar)
			.let {
				Unit
			}
	}
}
