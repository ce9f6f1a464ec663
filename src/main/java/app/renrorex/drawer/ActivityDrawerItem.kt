package app.renrorex.drawer

import android.content.Context
import android.content.Intent
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import kotlin.reflect.KClass

/**
 * A drawer item that opens an activity when clicked.
 */
class ActivityDrawerItem(context: Context, private val activity: KClass<*>) : PrimaryDrawerItem() {
    private val intent = Intent(context, activity.java)

    fun launch(context: Context) {
        context.startActivity(Intent(intent))
    }
}
