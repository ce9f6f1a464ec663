/*
 * Empty open Fragment subclass; BaseRecyclerFragment builds on it.
 */
package app.ui.base

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
