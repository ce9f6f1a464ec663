package app.playback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether ads accompany playback (banners in the player, interstitials between streams). On until
 * premium is known to be purchased.
 */
object PlaybackFlagHolder {
    private val flag = MutableLiveData(true)

    val stateFlag: LiveData<Boolean> get() = flag

    fun isEnabled(): Boolean = flag.value == true

    fun setEnabled(enabled: Boolean) {
        flag.postValue(enabled)
    }
}
