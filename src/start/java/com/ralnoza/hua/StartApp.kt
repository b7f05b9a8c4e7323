package com.ralnoza.hua

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app under Robolectric with the app-server stand-in. It launches
 * the manifest's launcher activity, prints the texts on its screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        TestSupport.server()
        val app = RuntimeEnvironment.getApplication()
        // first() takes the first launcher activity if there are several, and throws if there is
        // none.
        val launch = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.name) as Class<Activity>
        val activity = Robolectric.buildActivity(cls).setup().get()
        val root = activity.window.decorView
        // The screen counts as loaded once more than 8 visible texts show and some list holds more
        // than one item.
        TestSupport.waitUntil { texts(root).size > 8 && lists(root).any { (it.adapter?.itemCount ?: 0) > 1 } }
        // the pictures come from the server after the texts
        TestSupport.waitUntil { views(root).filterIsInstance<ImageView>().all { !it.isShown || it.drawable != null } }
        // Measuring and laying out exactly at the bitmap's size makes the drawing fill the
        // 1080×1920 image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        println("Screen of ${launch.name}:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start.png")
    }

    /**
     * Lists the view and all its descendants depth-first, with each parent before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Keeps only texts that are shown and not blank, in tree order.
     */
    private fun texts(v: View) = views(v).filterIsInstance<TextView>()
        .filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }

    private fun lists(v: View) = views(v).filterIsInstance<RecyclerView>()
}
