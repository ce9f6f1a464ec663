package app.ui.base

import android.os.Bundle
import android.view.View

import androidx.preference.Preference

import rf.e_2

abstract class PreferenceFragmentBase : kg.a_2() {
    fun findPreferenceByRes(resId: Int): Preference? {
        return findPreference(getString(resId))
    }

    protected fun registerPreferenceListeners(vararg preferenceKeys: Int) {
        preferenceKeys
            .map { findPreferenceByRes(it) }
            .filterNotNull()
            .forEach { it.onPreferenceChangeListener = this }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Builds an 8f divider. The last argument presumably sets its size.
        val divider = e_2(view.context).e(false).h(listView.context, 8f)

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
