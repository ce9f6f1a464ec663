package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.epg.ui.ProgramListFragment
import app.renrorex.epg.models.EpgProgram

/** One page a day: the tab title is the day, the page a [ProgramListFragment] of its programmes. */
class EpgPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var days: List<Pair<String, List<EpgProgram>>> = emptyList()

    /** Replaces the pages with [programs], keyed by day in their order. */
    fun setPrograms(programs: Map<String, List<EpgProgram>>) {
        days = programs.toList()
        notifyDataSetChanged()
    }

    fun getTitle(position: Int): String = days[position].first

    override fun getItemCount() = days.size

    override fun createFragment(position: Int): Fragment =
        ProgramListFragment().apply { list = ArrayList(days[position].second) }
}
