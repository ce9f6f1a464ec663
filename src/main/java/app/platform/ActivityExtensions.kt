package app.platform

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.renrorex.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Runs [block] on the main thread for as long as the owner lives.
 */
fun LifecycleOwner.launchMain(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(block = block)

fun navigate(context: Context, activity: KClass<*>) {
    context.startActivity(Intent(context, activity.java))
}

/**
 * The fragment shown in the activity's fragment container, if any.
 */
fun findFragment(manager: FragmentManager): Fragment? =
    manager.findFragmentById(R.id.fragment_container)

fun FragmentActivity.replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
    val transaction = supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, fragment)
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commit()
}

fun View.showSnackbar(textId: Int, actionId: Int, onClick: (View) -> Unit): Snackbar =
    Snackbar.make(this, textId, Snackbar.LENGTH_INDEFINITE)
        .setAction(actionId, onClick)
        .also { it.show() }
