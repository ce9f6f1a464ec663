package app.renrorex.viewmodels.items.bases

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.renrorex.models.Playlist

/**
 * View model of a list screen: the playlist it shows and the state of its loading.
 */
abstract class BaseRootViewModel : ViewModel() {

    enum class State { IDLE, LOADING, LOADED, ERROR, REFRESHING, REFRESHED, REFRESH_ERROR }

    abstract val list: LiveData<Playlist?>

    abstract val state: LiveData<State>
}
