package app.premium

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Holds whether the premium product is purchased; PremiumBilling sets it from the store's answer.
 * It starts unpaid.
 */
object PremiumManager {
    private val state = MutableLiveData(false)

    val premiumState: LiveData<Boolean> get() = state

    val isPremium: Boolean get() = state.value == true

    fun setPurchased(purchased: Boolean) {
        state.postValue(purchased)
    }
}
