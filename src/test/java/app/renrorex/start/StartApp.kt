package app.renrorex.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.renrorex.R
import app.renrorex.services.AudioService
import app.renrorex.services.bindScreensTo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start, not a test: runs the app as Android does (the manifest's Application, then its launcher
 * activity, following the activities it starts), prints the visible texts of the screen it reaches and
 * writes a PNG of it to target/start.png. Run with `mvn -B -q -Pstart test`; an outside intent can be
 * given with -Dstart.action=..., -Dstart.data=... and -Dstart.extras=key=value,key=value.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // As Android does: the manifest's content providers start with the app (androidx.startup's
        // WorkManager among them), and the user grants the permissions the app asks for.
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
            ?.forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(android.content.ContentProvider::class.java)).create(it) }
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions
            ?.let { shadowOf(app).grantPermissions(*it) }
        // The service a screen binds (AudioService, for the home screen's audio mini bar) runs and
        // hands the screen its binder.
        bindScreensTo(Robolectric.buildService(AudioService::class.java).create().get())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        System.getProperty("start.action")?.takeIf { it.isNotEmpty() }?.let { launch.action = it }
        System.getProperty("start.data")?.takeIf { it.isNotEmpty() }?.let { launch.data = Uri.parse(it) }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            launch.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        val component = launch.component ?: app.packageManager.resolveActivity(launch, 0)!!.let {
            android.content.ComponentName(it.activityInfo.packageName, it.activityInfo.name)
        }
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(component.className).asSubclass(Activity::class.java), launch
        ).setup().get()
        println("started ${activity.javaClass.name}")
        repeat(10) {
            ShadowLooper.idleMainLooper()
            // As the user does on a first start: accept the consent prompt.
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<View>(R.id.accept_button)?.performClick()
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            val cls = next.component?.className ?: return@repeat
            activity = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity::class.java), next).setup().get()
            println("started $cls")
        }
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("screen ${activity.javaClass.name}:")
        printTexts(root)
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${out.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        else view.contentDescription?.takeIf { it.isNotBlank() }?.let { println("  [$it]") }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
