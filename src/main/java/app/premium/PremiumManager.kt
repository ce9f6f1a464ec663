package app.premium

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Holds whether premium is purchased; unpaid until billing says otherwise.
 */
object PremiumManager {
    private val purchased = MutableLiveData(false)

    val premiumState: LiveData<Boolean> get() = purchased

    val state: LiveData<Boolean> get() = purchased

    val isPremium: Boolean get() = purchased.value == true

    fun setPurchased(value: Boolean) {
        purchased.postValue(value)
    }
}
