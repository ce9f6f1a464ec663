/*
 * Shows the current and next EPG program of the current station in the player controls, refreshed
 * on a 30-second ticker. startProgramPolling builds a cold chain of small Flow wrappers. On each
 * tick the chain loads the station's programs, drops the ended ones and keeps the first two, then
 * showPrograms renders them on the main thread. loadJob holds the running collection, so it starts
 * once and is cancelled on destroy.
 */
package activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import di.AppGraph
import dao.EpgRepository
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.renrorex.R
import app.dialogs2.EpgProgramDialog
import app.renrorex.epg.models.EpgProgram
import flows.ticker
import extensions.format
import extensions.showSupportFragment

/**
 * Показывает текущую и следующую программу EPG станции,
 * обновляя их каждые 30 секунд.
 */
abstract class ProgramGuideActivity : BannerAdActivity() {

    companion object

    /**
     * Resolves the repository from AppGraph only when it is first needed.
     */
    private val repositoryLazy = lazy(object : () -> EpgRepository {
        override fun invoke(): EpgRepository {
            return AppGraph.get().epgRepository()
        }
    })

    private var loadJob: Job? = null

    private fun getStationId(): String? = currentStation()?.epgId

    private fun getRepository(): EpgRepository = repositoryLazy.value

    /**
     * For example, a program from 20:00 to 21:30 titled News becomes "20:00 - 21:30 : News". A
     * null program gives the no-data string.
     */
    private fun formatProgramRange(program: EpgProgram?): String = when {
        program == null -> getString(R.string.epg_program_no_data)
        else -> "${program.start.format("HH:mm")} - ${program.stop.format("HH:mm")} : ${program.title}"
    }

    private fun showPrograms(list: List<EpgProgram>?) {
        // Index 0 is treated as the current program and index 1 as the next, so the order returned
        // by findByChannel decides what is shown. A missing next program shows the no-data text.
        val currentProgram = list?.getOrNull(0)
        val upcomingProgram = list?.getOrNull(1)
        val row = playerControls().binding.programInfo

        // A null or empty list hides the whole row.
        if (currentProgram == null) {
            row.container.visibility = View.GONE
            return
        }
        row.container.visibility = View.VISIBLE
        row.progress.progress = currentProgram.progressPercent
        row.currentTitle.text = formatProgramRange(currentProgram)
        row.currentTitle.isSelected = true // marquee включён
        row.nextTitle.text = formatProgramRange(upcomingProgram)
        row.nextTitle.isSelected = true
    }

    private fun openCurrentStation() {
        getStationId()?.let { sid ->
            EpgProgramDialog.newInstanceWithEpgId(sid).showSupportFragment(this)
        }
    }

    /**
     * Each tick from source triggers one repository query for stationId. The activity is kept only
     * to reach its repository.
     */
    private class StationProgramsFlow(
        private val source: Flow<Unit>,
        private val activity: ProgramGuideActivity,
        private val stationId: String,
    ) : Flow<List<EpgProgram>> {
        override suspend fun collect(collector: FlowCollector<List<EpgProgram>>) {
            source.collect(object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    collector.emit(activity.getRepository().findByChannel(stationId))
                }
            })
        }
    }

    private class NotEndedProgramsFlow(
        private val source: Flow<List<EpgProgram>>,
    ) : Flow<List<EpgProgram>> {
        override suspend fun collect(collector: FlowCollector<List<EpgProgram>>) {
            source.collect(object : FlowCollector<List<EpgProgram>> {
                override suspend fun emit(value: List<EpgProgram>) {
                    // Programs that isEnded() reports as finished are removed before trimming, so
                    // a past entry cannot take the current slot.
                    collector.emit(value.filter { !it.isEnded() })
                }
            })
        }
    }

    private class FirstTwoProgramsFlow(
        private val source: Flow<List<EpgProgram>>,
    ) : Flow<List<EpgProgram>> {
        override suspend fun collect(collector: FlowCollector<List<EpgProgram>>) {
            source.collect(object : FlowCollector<List<EpgProgram>> {
                override suspend fun emit(value: List<EpgProgram>) {
                    collector.emit(value.take(2))
                }
            })
        }
    }

    private fun startProgramPolling() {
        if (loadJob != null) return
        val stationId = getStationId()
        // Without a station id the row is hidden and no polling starts.
        if (stationId.isNullOrEmpty()) {
            showPrograms(null)
            return
        }

        // 30 × 1000 ms gives a tick period of 30,000 ms.
        val ticks = ticker(DateUtils.SECOND_IN_MILLIS * 30)
        val stationPrograms = StationProgramsFlow(ticks, this, stationId)
        val notEnded = NotEndedProgramsFlow(stationPrograms)
        val firstTwo = FirstTwoProgramsFlow(notEnded)

        // The first flowOn moves the ticker, query, filter and take(2) to IO. The second puts
        // onEach and catch on Main. catch completes the flow after an upstream error, so polling
        // stops once the row is hidden.
        loadJob = firstTwo
            .flowOn(Dispatchers.IO)
            .onEach { showPrograms(it) }
            .catch { showPrograms(null) }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    private fun stopProgramPolling() {
        // Clearing loadJob lets a later startProgramPolling create a new collection.
        loadJob?.cancel()
        loadJob = null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        startProgramPolling()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopProgramPolling()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_program_guide) {
            // The item is consumed even when there is no station id, and in that case no dialog
            // opens.
            openCurrentStation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Пункт меню виден только при заданном epgId станции.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_program_guide)?.let { item ->
            item.isVisible = !getStationId().isNullOrEmpty()
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
