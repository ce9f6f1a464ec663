package mediaitems

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.renrorex.models.bases.BaseVideo
import com.mikepenz.fastadapter.items.AbstractItem
import garnorix.models.Vimedia
import handlers.VideoActionHandler
import videoactions.BaseVideoAction

/**
 * A row for one action that can be done with a video's media: its icon and title.
 */
class MediaActionItem(handler: VideoActionHandler) : AbstractItem<MediaActionItem.ViewHolder>() {
    val action = handler as BaseVideoAction

    /**
     * Runs the action; false when it was not done.
     */
    fun perform(activity: FragmentActivity, video: BaseVideo, media: Vimedia) = action.handle(activity, video, media)

    override val type: Int get() = android.R.id.text1

    override val layoutRes: Int get() = android.R.layout.simple_list_item_1

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val context = holder.itemView.context
        holder.text.setText(action.titleRes)
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(action.getIcon(context), null, null, null)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }
}
