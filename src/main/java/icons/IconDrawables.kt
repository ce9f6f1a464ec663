package icons

import android.content.Context
import android.graphics.drawable.Drawable
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon

object IconDrawables {
    fun create(context: Context, icon: IIcon): Drawable = IconicsDrawable(context, icon)
}
