package app.epg.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import fragmentargs.argument
import di.AppGraph
import app.renrorex.R
import app.renrorex.databinding.FragmentEpgStationBinding
import app.renrorex.epg.models.EpgProgram
import app.renrorex.models.Station
import extensions.format
import app.pager.EpgPagerAdapter
import app.platform.launchMain
import helpers.viewBindingDelegate
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Fragment that displays EPG (program guide) for a station
 * Shows programs grouped by date in a ViewPager
 */
class StationEpgFragment : Fragment(R.layout.fragment_epg_station) {
    /** Station argument for which EPG is being displayed */
    internal var station by argument<Station>()

    /**
     * Binding for the fragment's layout
     */
    private val binding by viewBindingDelegate(FragmentEpgStationBinding::bind)

    /**
     * Adapter for the ViewPager
     * Creates a new instance when first accessed
     */
    private val adapter by lazy { EpgPagerAdapter(this) }

    /**
     * EPG repository lazily initialized from application graph
     */
    private val repository by lazy { AppGraph.get().epgRepository() }

    /**
     * Job for the currently active loading coroutine
     * Used to cancel the loading when fragment is destroyed
     */
    private var loadJob: Job? = null

    /**
     * Starts loading program data for the station
     * Groups programs by date and submits to adapter
     */
    private fun startLoading() {
        // Already loading? Don't start again
        if (loadJob != null) return

        // Load program data in background
        loadJob = launchMain {
            // A station without an EPG id skips the repository and shows no programs rather than
            // failing.
            val key = station.epgId
            val programs = if (key != null) {
                // The repository read runs on the IO dispatcher; grouping and the adapter update
                // run back in the launching context.
                withContext(Dispatchers.IO) {
                    repository.findByChannel(key)
                }
            } else {
                null
            }
            // A missing key or a null result both end as an empty list, so the adapter always gets
            // a map.
            submitPrograms(programs ?: emptyList())
        }
    }

    /**
     * Groups program list by date and submits to adapter
     * @param programs List of programs to display
     */
    private fun submitPrograms(programs: List<EpgProgram>) {
        // Group programs by date (as string keys)
        val grouped = programs.groupBy { it.start.format("dd-MM-YYYY") }
        // Groups keep the order of their first appearance in the program list, so tab order
        // follows that list.
        adapter.setPrograms(grouped)
    }

    /**
     * Binds a tab for the TabLayout
     * @param tab Tab to bind
     * @param position Tab position
     */
    private fun bindTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.getTitle(position)
    }

    /**
     * Called when fragment is created
     * Starts data loading
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, not onViewCreated, so a recreated view reuses data already
        // in the adapter instead of fetching again.
        startLoading()
    }

    /**
     * Called when fragment is destroyed
     * Cancels any pending loading job
     */
    override fun onDestroy() {
        super.onDestroy()
        // The job is only cancelled and never reset, so startLoading will not run again on this
        // instance.
        loadJob?.cancel()
    }

    /**
     * Called when fragment is resumed
     * Updates action bar title with the station name
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(station.name)
    }

    /**
     * Called when the fragment's view is created
     * Sets up ViewPager and TabLayout
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding may be null, in which case the pager and tabs are not set up.
        binding?.run {
            pager.adapter = adapter
            // The adapter is attached before the mediator so each tab title is read from it for
            // its position.
            TabLayoutMediator(tabs, pager, ::bindTab).attach()
        }
    }

    /**
     * Companion object for creating StationEpgFragment instances
     */
    companion object Factory {
        /**
         * Creates a new StationEpgFragment instance for a specific station
         * @param station Station for which to display EPG
         * @return New StationEpgFragment instance
         */
        fun newInstance(station: Station) = StationEpgFragment().apply { this.station = station }
    }
}
