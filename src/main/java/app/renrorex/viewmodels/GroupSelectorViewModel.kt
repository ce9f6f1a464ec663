package app.renrorex.viewmodels

import androidx.lifecycle.MutableLiveData
import app.renrorex.models.Group
import app.renrorex.viewmodels.base.BaseViewModel

/**
 * View model that exposes the selected [Group] through [selection] so it can be observed elsewhere.
 */
class GroupSelectorViewModel : BaseViewModel()
{
    val selection = MutableLiveData<Group?>()

    //region Public methods /////////////////////////////////////////////////

    /**
     * Call to deposit a [group] value in the [selection] so that it can be observed elsewhere.
     */
    fun selectGroup(group: Group)
    {
        // Only a changed group is written, so re-selecting the current group does not notify
        // observers again.
        if (selection.value != group)
        {
            selection.value = group
        }
    }

    //endregion
}
