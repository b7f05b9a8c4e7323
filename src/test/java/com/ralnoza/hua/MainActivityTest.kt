package com.ralnoza.hua

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.baike.ui.BaikeFragment
import com.m7.imkfsdk.KfStartHelper
import com.ralnoza.hua.activity.AboutUsActivity
import com.ralnoza.hua.loginAndVip.ui.LoginIndexActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * single() fails the test unless the manifest declares exactly one launcher activity.
     */
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>).setup().get()
    }

    /**
     * Reads only rows currently attached to the list, not the whole adapter, and skips rows
     * without the given id.
     */
    private fun names(list: RecyclerView, id: Int) = (0 until list.childCount)
        .mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun launcherShowsTheGroupsAndTheFirstGroupsPage() {
        TestSupport.server()
        val activity = launch()
        val tabs = activity.findViewById<RecyclerView>(R.id.tabs)
        val plants = activity.findViewById<RecyclerView>(R.id.recy)
        // Waits for more than one plant row, since both lists fill from server replies handled on
        // the main looper.
        TestSupport.waitUntil { plants.childCount > 1 }
        // The tabs are read from their laid-out rows, while the plants are read from the adapter
        // data.
        assertEquals(listOf("观花植物", "观叶植物", "多肉植物"), names(tabs, R.id.name))
        assertEquals(listOf("月季", "牡丹", "向日葵", "茉莉花"),
            (plants.adapter as BaikeFragment.BaikeAdapter).data.map { it.name })
    }

    @Test
    fun entriesOpenTheirScreens() {
        // No server is started here; these clicks only start activities or show dialogs.
        val activity = launch()
        activity.findViewById<TextView>(R.id.main_about).performClick()
        // nextStartedActivity removes the intent it returns, so each assertion sees only the click
        // just before it.
        assertEquals(AboutUsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Logged out, the camera needs a login and customer service asks for one.
        activity.findViewById<TextView>(R.id.main_camera).performClick()
        assertEquals(LoginIndexActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<TextView>(R.id.main_kefu).performClick()
        // Logged out, customer service shows a dialog instead of starting an activity.
        assertEquals(true, ShadowAlertDialog.getLatestAlertDialog()?.isShowing)

        // Logs in the "tester" user, so the next click passes that name on to KfStartHelper.
        TestSupport.login()
        activity.findViewById<TextView>(R.id.main_kefu).performClick()
        assertEquals("tester", KfStartHelper.getInstance().userName)
    }
}
