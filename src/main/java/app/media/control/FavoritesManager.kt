/*
 * Sends recording commands to RecorderService as explicit intents and answers status queries from
 * its running instance. Each command goes through sendIntent, which fixes the target class,
 * applies any extras and hands the intent to ShareHelper.startServiceSafely. New recordings get a
 * file in the recordings directory named from the station and the current time, and the notify
 * variants start a recording and then show a short toast.
 */
package app.media.control

import android.content.Context
import android.content.Intent
import app.renrorex.models.Station
import app.renrorex.services.RecorderService
import app.recording.Recorder
import android.widget.Toast
import app.renrorex.R.string as PrefKeys
import app.media4.UrlBlocklist
import app.sources2.DataSources
import lg.ShareHelper
import lg.ToastHelper
import extensions.formatDate
import java.io.File
import java.util.Date
import garnorix.models.Vimedia

object FavoritesManager {
	
	private fun outputDirectory() = DataSources.recordings.directory()
	private fun recorderService() = RecorderService.serviceInstance
	/**
	 * Dots separate hour, minute and second because the colon is among the characters stripped
	 * from file names.
	 */
	private fun timestamp() = formatDate(Date(), "yyyy-MM-dd HH.mm.ss")
	
	private fun createIntent(context: Context, s: String) =
		Intent(s).setClass(context, RecorderService::class.java)
	
	private fun sendIntent(
		context: Context,
		s: String,
		configure: (Intent.() -> Unit)? = null
	) {
		// Extras are applied before the intent is handed over, so the service receives them with
		// the action.
		createIntent(context, s).also { intent ->
			configure?.let(intent::apply)
		}.let { intent ->
			ShareHelper.startServiceSafely(intent, context)
		}
	}
	
	fun startRecordingById(context: Context, id: Int) = sendIntent(
		context,
		RecorderService.actionStop
	) {
		putExtra("id", id)
	}
	
	fun startStationRecording(context: Context, station: Station, vimedia: Vimedia) {
		// The timestamp in the file name is fixed here, at the moment of the request.
		val file = createOutputFile(station)
		sendIntent(context, RecorderService.actionStart) {
			putExtra("media", vimedia)
			putExtra("path", file.path)
			putExtra("station", station)
		}
	}
	
	fun canRecord(vimedia: Vimedia) = UrlBlocklist.isNetworkStream(vimedia.url)
	
	// Characters not allowed in file names are removed from the station name
	fun createOutputFile(station: Station): File =
		File(
			outputDirectory(), "${
				station.name?.let { "[:\\\\\"/*?|<>]".toRegex().replace(it, "") } ?: "Recording"
			} (${timestamp()}).mp4"
		)
	
	/**
	 * When no service instance is running, this returns false.
	 */
	fun isRecording(station: Station) = recorderService()?.isRecordingStation(station) ?: false
	fun recordAndNotify(context: Context, station: Station, vimedia: Vimedia) {
		startStationRecording(context, station, vimedia)
		ToastHelper.showToast(context, PrefKeys.RECORDING_STARTED, Toast.LENGTH_SHORT)
	}
	
	fun recordStationAndNotify(context: Context, station: Station) {
		startRecordingForStation(context, station)
		ToastHelper.showToast(context, PrefKeys.STATION_RECORDING_STARTED, Toast.LENGTH_SHORT)
	}
	
	fun startRecording(context: Context) {
		sendIntent(context, RecorderService.actionStart)
	}
	
	/**
	 * The station is reduced to an integer key by Recorder.hashKey before the intent is sent.
	 */
	fun startRecordingForStation(context: Context, station: Station) =
		startRecordingById(context, Recorder.hashKey(station))
	
	fun startRecordingFromItem(context: Context, recorder: Recorder) =
		startRecordingById(context, recorder.stationHash)
	
	fun stopRecording(context: Context) {
		sendIntent(context, RecorderService.actionStopAll)
	}

	/** Cancels every recording; a cancelled recording's file is removed. */
	fun deleteAll(context: Context) {
		sendIntent(context, RecorderService.actionCancelAll)
	}

	/** Offers the recording's file to other apps. */
	fun share(context: Context, recorder: Recorder) {
		// The file is resolved with the video/mp4 type, and the chooser is built with a null
		// title.
		val intent = files.FileUriResolver.resolve(context, recorder.outputFile, "video/mp4")
		ShareHelper.startActivitySafely(ShareHelper.createChooser(intent, null), context)
	}
}
