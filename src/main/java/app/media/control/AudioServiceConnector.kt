/*
 * Keeps one process-wide binding to AudioService, shared by every context that calls connect and
 * counted through the contexts list. connect registers a context and returns the cached binder;
 * before one exists it starts the service, binds once and returns null. The binder then arrives
 * later through ServiceListener.onConnected. disconnect unbinds only when the last context leaves.
 * Both that path and a service disconnect reset all three fields. play only sends a PLAY action
 * intent with the media and title and does not need the binding.
 */
package app.media.control

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.renrorex.models.bases.BaseVideo
import app.renrorex.services.AudioService
import app.renrorex.binder.PlaybackBinder as AudioBinder
import lg.ActionIntentUtils
import lg.ShareHelper
import garnorix.models.Vimedia

object AudioServiceConnector {
	
	private val contexts = mutableListOf<Context>()
	private var service: AudioBinder? = null
	private var connection: ServiceConnection? = null
	
	val listeners = mutableListOf<ServiceListener>()
	
	fun addListener(listener: ServiceListener) {
		listeners.add(listener)
	}
	
	fun connect(context: Context): AudioBinder? {
		(context !in contexts) || return service
		contexts.add(context)
		service?.let { return it }
		// The service is started before binding so it outlives the binding
		ShareHelper.startServiceSafely(createIntent(context), context)
		// Only the first caller binds, and later callers share that pending connection.
		if (connection == null) {
			ServiceConnectionImpl().also {
				context.bindService(createIntent(context), it, Context.BIND_AUTO_CREATE)
				connection = it
			}
		}
		return null
	}
	
	fun disconnect(context: Context) {
		contexts.remove(context)
		if (contexts.isNotEmpty()) {
			return
		}
		try {
			// The unbind uses whichever context leaves last, not necessarily the one that bound. A
			// failure is swallowed, so state is still cleared.
			connection?.let { context.unbindService(it) }
		} catch (ignored: Exception) {
			// ignored
		}
		clearState()
	}
	
	fun play(context: Context, video: BaseVideo, vimedia: Vimedia): Boolean =
		ShareHelper.startServiceSafely(
			ActionIntentUtils.createActionIntentOf(AudioService::class, context, "app.renrorex.audio.action.PLAY")
				.putExtra("media", vimedia)
				.putExtra("title", video.name),
			context
		)
	
	fun removeListener(listener: ServiceListener) {
		listeners.remove(listener)
	}
	
	private fun createIntent(context: Context) = Intent(context, AudioService::class.java)
	
	private fun clearState() {
		contexts.clear()
		service = null
		connection = null
	}
	
	private fun setService(binder: AudioBinder?) {
		service = binder
	}
	
	interface ServiceListener {
		
		fun onConnected(service: AudioBinder)
		fun onDisconnected()
	}
	
	private class ServiceConnectionImpl : ServiceConnection {
		
		override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
			(binder as AudioBinder).also(::setService).also {
				listeners.forEach { listener -> listener.onConnected(it) }
			}
		}
		
		override fun onServiceDisconnected(name: ComponentName?) {
			// State is cleared before listeners hear of the loss, so a reconnect attempt from
			// onDisconnected binds afresh.
			clearState()
			listeners.forEach(ServiceListener::onDisconnected)
		}
	}
}
