package app.ui.base

import android.os.Bundle
import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import app.preference.PreferenceDividerDecoration

abstract class PreferenceFragmentBase : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {
    fun findPreferenceByRes(resId: Int): Preference? {
        return findPreference(getString(resId))
    }

    protected fun registerPreferenceListeners(vararg preferenceKeys: Int) {
        preferenceKeys
            .map { findPreferenceByRes(it) }
            .filterNotNull()
            .forEach { it.onPreferenceChangeListener = this }
    }

    /**
     * Subclasses handle a change by the preference's key; unhandled keys accept the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean =
        onPreferenceChange(preference, preference.key.orEmpty(), newValue)

    open fun onPreferenceChange(preference: Preference, key: String, newValue: Any?): Boolean = true

    /**
     * Subclasses handle a click by the preference's key; unhandled keys get the library's handling
     * (a preference with a fragment opens it).
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean =
        onPreferenceTreeClick(preference, preference.key.orEmpty())

    open fun onPreferenceTreeClick(preference: Preference, key: String): Boolean =
        super.onPreferenceTreeClick(preference)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Builds an 8f divider. The last argument presumably sets its size.
        val divider = PreferenceDividerDecoration(view.context).setDrawBetweenItems(false).setSpacingDp(listView.context, 8f)

        // Replace all existing item decorations with the divider.
        listView.apply {
            // Always removes index 0, because each removal shifts the rest down. After
            // itemDecorationCount passes none are left, so the divider is the only decoration.
            repeat(itemDecorationCount) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(divider)
        }
    }
}
