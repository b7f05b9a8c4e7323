/*
 * Exercises CameraActivity under Robolectric: how it starts, the type strip, the first-launch
 * guide, photo and album capture with their permission tips and free-use count, the VIP dialog
 * once uses run out, and the flash toggle. Each screen is launched the way the app launches it.
 * CameraActivity.start runs on a plain host activity, and the intent it records is then built into
 * a real activity. Later screens are followed the same way, by draining started intents from the
 * shadow application. A captured frame comes from the JPEG that the hua.camera.frame system
 * property names, and tearDown clears the property. After each click, idle() advances main-looper
 * time, while network replies are polled with TestSupport.waitUntil.
 */
package com.ralnoza.hua.camera

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CameraItemAdapter
import app.vip.common.UserManager
import com.ralnoza.hua.R
import com.ralnoza.hua.TestSupport
import com.ralnoza.hua.activity.CameraActivity
import com.ralnoza.hua.activity.RecognitionTxtActivity
import com.ralnoza.hua.activity.ScanResultActivity
import com.ralnoza.hua.loginAndVip.ui.LoginIndexActivity
import com.ralnoza.hua.loginAndVip.ui.VipPrivilegeDialogActivity
import com.ralnoza.hua.util.FuncSwitchUtils
import com.ralnoza.hua.view.VipPrivilegeDetailsView
import lib.common.base.util.ClickUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rose = Color.parseColor("#c8283c") // plants.json's first plant, 月季
    /**
     * A bare activity that serves only as the context CameraActivity.start is called from. It is
     * built on first use, inside the test, after setUp has run.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        // Each test starts logged in, because start sends a logged-out user to the login screen
        // instead of the camera.
        TestSupport.login()
        // ClickUtils' last click is static and outlives a test, while Robolectric's clock starts again.
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -500L)
    }

    @After
    fun tearDown() {
        // Clearing the property stops a frame file set in one test from feeding captures in a
        // later one.
        System.clearProperty("hua.camera.frame")
    }

    /**
     * Runs the main-looper tasks that fall due within the next second of Robolectric's clock. That
     * is enough for the posted clicks, dialogs and the activity starts they lead to.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Writes a 480×160 JPEG filled with the background colour, with optional black text drawn at
     * 64 px from (20, 100). Quality 95 keeps the colour close enough for the red-channel checks,
     * which allow a difference of under 8. The nanoTime in the file name keeps files from one
     * another's way.
     */
    private fun photo(background: Int, text: String = ""): File {
        val bitmap = Bitmap.createBitmap(480, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(background) }
        Canvas(bitmap).drawText(text, 20f, 100f, Paint().apply { textSize = 64f; color = Color.BLACK })
        return File(app.cacheDir, "photo_${System.nanoTime()}.jpg").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        }
    }

    /**
     * Granting through the shadow application makes the activity's permission checks pass without
     * any system prompt.
     */
    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /**
     * Drains the shadow application's queue of started intents. nextStartedActivity returns null
     * once the queue is empty, which ends the sequence. Each call therefore returns only what was
     * started since the previous call, and single() asserts that exactly one screen was opened.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /**
     * Goes through start instead of building the activity directly, so the intent carries the Type
     * extra exactly as the app sets it.
     */
    private fun launch(type: Int): CameraActivity {
        CameraActivity.start(host, type)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, started().single()).setup().get()
        idle()
        return activity
    }

    private fun CameraActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Presses the positive button of the most recent AlertDialog. The permission tips and the
     * free-use confirmation are all answered this way.
     */
    private fun confirmDialog() {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Returns the resource id that the type icon's current drawable was created from, so icons can
     * be compared by id.
     */
    private fun CameraActivity.typeIcon() = shadowOf(findViewById<ImageView>(R.id.iv_type).drawable).createdFromResId

    @Test
    fun startOpensLoginWhenLoggedOutElseCameraWithItsType() {
        UserManager.getInstance().logout()
        CameraActivity.start(host, 2)
        assertEquals(LoginIndexActivity::class.java.name, started().single().component!!.className)

        TestSupport.login()
        CameraActivity.start(host, 2)
        val intent = started().single()
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        // CameraActivity reads its type from the capitalised "Type" extra. The result screens
        // below use a lower-case "type".
        assertEquals(2, intent.getIntExtra("Type", -1))
    }

    @Test
    fun defaultTypeIsSelectedAndTapOrSettledScrollMovesSelectionAndIcon() {
        val activity = launch(3)
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_type)
        val adapter = recycler.adapter as CameraItemAdapter
        // Checks that four things agree: the adapter's selectedPosition, that exactly one entry in
        // activity.list has select set, the iv_type icon, and that only the selected visible row
        // shows its point marker.
        fun assertSelected(position: Int, icon: Int) {
            assertEquals(position, adapter.selectedPosition)
            assertEquals(listOf(position), activity.list.indices.filter { activity.list[it].select })
            assertEquals(icon, activity.typeIcon())
            val marked = (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .filter { it.findViewById<View>(R.id.adapter_camera_point_iv).visibility == View.VISIBLE }
            assertEquals(listOf(position), marked.map { recycler.getChildAdapterPosition(it) })
        }
        // Type 3 opens with position 4 selected and the beautify icon.
        assertSelected(4, R.mipmap.ic_type_beutify)

        // Tapping a row selects it directly, without waiting for a scroll to settle.
        recycler.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        idle()
        assertSelected(5, R.mipmap.ic_type_car)

        // After the smooth scroll, three seconds of looper time let it finish and settle. The
        // selection must then follow the item just after the first visible one, which has to lie
        // beyond the tapped position 5.
        recycler.smoothScrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val centre = (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1
        assertTrue(centre > 5)
        // The list is indexed by adapter position. Its entry at position 0 is 0, and position 4 is
        // the beautify icon seen at launch.
        assertSelected(centre, listOf(0, R.mipmap.ic_type_flower, R.mipmap.ic_type_animal, R.mipmap.ic_type_fruit,
            R.mipmap.ic_type_beutify, R.mipmap.ic_type_car, R.mipmap.ic_type_landmarks, R.mipmap.ic_type_badge,
            R.mipmap.ic_type_common, R.mipmap.ic_type_text)[centre])
    }

    @Test
    fun guideShowsOnFirstLaunchOnly() {
        val first = launch(0)
        val guide = listOf(R.id.mc, R.id.qib1, R.id.yd1, R.id.qib2, R.id.yd2)
        fun visible(a: Activity) = guide.filter { a.findViewById<View>(it).visibility == View.VISIBLE }
        // A first launch shows the mask mc with step one (qib1, yd1). Tapping qib1 swaps in step
        // two (qib2, yd2), and tapping qib2 hides the whole guide.
        assertEquals(listOf(R.id.mc, R.id.qib1, R.id.yd1), visible(first))
        first.click(R.id.qib1)
        assertEquals(listOf(R.id.mc, R.id.qib2, R.id.yd2), visible(first))
        first.click(R.id.qib2)
        assertEquals(emptyList<Int>(), visible(first))

        // A second launch shows no guide, so the seen state outlives the activity instance.
        assertEquals(emptyList<Int>(), visible(launch(0)))
    }

    @Test
    fun takePhotoWithFreeUsesSavesFrameOpensResultForTypeAndCountsUse() {
        TestSupport.server()
        // Both permissions are granted in advance, so no tip dialog appears. The one dialog
        // confirmed next is the free-use confirmation.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        System.setProperty("hua.camera.frame", photo(rose).path)
        // The remaining count is read first, so each capture can be shown to use exactly one free
        // use.
        val uses = FuncSwitchUtils.remaining("funcCamera")

        launch(1).click(R.id.qib_take_photo)
        confirmDialog()
        val result = started().single()
        assertEquals(ScanResultActivity::class.java.name, result.component!!.className)
        assertEquals(1, result.getIntExtra("type", -1))
        // The saved photo must be the frame from hua.camera.frame at its full 480 px width. Its
        // centre pixel's red channel must lie within 8 of the rose colour, which allows for JPEG
        // loss.
        val bytes = File(result.getStringExtra("photoPath")!!).readBytes()
        val saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(480, saved.width)
        assertTrue(Math.abs(Color.red(saved.getPixel(240, 80)) - Color.red(rose)) < 8)
        assertEquals(uses - 1, FuncSwitchUtils.remaining("funcCamera"))

        // The result screen shows the server stand-in's answer for that photo; a tap opens the encyclopedia.
        val screen = Robolectric.buildActivity(ScanResultActivity::class.java, result).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.scan_result_list)
        // The adapter count and the laid-out rows are both awaited, because
        // findViewHolderForAdapterPosition below needs a bound row.
        TestSupport.waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        val shown = screen.findViewById<ImageView>(R.id.scan_result_photo)
        // The photo is loaded asynchronously, so the test waits until a bitmap drawable is set.
        TestSupport.waitUntil { shown.drawable is BitmapDrawable }
        assertTrue(Math.abs(Color.red((shown.drawable as BitmapDrawable).bitmap.getPixel(0, 0)) - Color.red(rose)) < 8)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("月季", row.findViewById<TextView>(R.id.scan_result_name).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.scan_result_score).text.endsWith("%"))
        // Tapping a result starts the next screen with the plant name in the name extra.
        row.performClick()
        assertEquals("月季", started().single().getStringExtra("name"))

        // A second capture with a white frame and printed text, this time as type 8, which routes
        // to RecognitionTxtActivity instead of ScanResultActivity.
        System.setProperty("hua.camera.frame", photo(Color.WHITE, "HELLO 42").path)
        launch(8).click(R.id.qib_take_photo)
        confirmDialog()
        val txt = started().single()
        assertEquals(RecognitionTxtActivity::class.java.name, txt.component!!.className)
        assertEquals(uses - 2, FuncSwitchUtils.remaining("funcCamera"))
        // The text screen shows what the server's OCR read from the captured frame.
        val text = Robolectric.buildActivity(RecognitionTxtActivity::class.java, txt).setup().get()
            .findViewById<TextView>(R.id.recognition_txt_text)
        // Recognition takes longer than the other replies, hence the 30-second wait.
        TestSupport.waitUntil(30_000) { text.text.contains("HELLO") }
    }

    @Test
    fun permissionTipsAskThenOpenTheCameraAndGoOnToTheLimitDialog() {
        // No permission is granted yet, so the first tap on take-photo shows the camera tip.
        val activity = launch(4)
        activity.click(R.id.qib_take_photo)
        // The grant comes before confirming, so the request made by the tip's button is answered
        // as granted.
        grant(Manifest.permission.CAMERA)
        confirmDialog() // the camera tip: its button asks for the permission
        activity.click(R.id.qib_flash)
        // The flash can only be selected once the camera is ready, as the flash test shows, so
        // this proves that the camera opened.
        assertTrue(activity.findViewById<View>(R.id.qib_flash).isSelected) // the camera has opened
        // The first tap only got the camera opened; it captured nothing and started no screen.
        assertTrue(started().isEmpty())

        activity.click(R.id.qib_take_photo)
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        confirmDialog() // the storage tip
        confirmDialog() // then the free-use dialog runs the pending capture
        val result = started().single()
        assertEquals(ScanResultActivity::class.java.name, result.component!!.className)
        assertEquals(4, result.getIntExtra("type", -1))
    }

    /**
     * Nothing is posted to the server in this test, and the picked file's path is handed on
     * unchanged.
     */
    @Test
    fun albumPickIsDispatchedToResultAndCounted() {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picked = photo(Color.BLUE)
        val uses = FuncSwitchUtils.remaining("funcCamera")

        val activity = launch(2)
        activity.click(R.id.qiv2_album)
        confirmDialog()
        // The album button asks for a GET_CONTENT pick through startActivityForResult. started()
        // then discards the intents recorded so far, so the single() below sees only what the pick
        // result starts.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        started()
        // A file Uri is fed back as the pick. The result screen gets that file's own path as
        // photoPath.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        val result = started().single()
        assertEquals(ScanResultActivity::class.java.name, result.component!!.className)
        assertEquals(picked.path, result.getStringExtra("photoPath"))
        assertEquals(2, result.getIntExtra("type", -1))
        assertEquals(uses - 1, FuncSwitchUtils.remaining("funcCamera"))
    }

    @Test
    fun withoutFreeUsesTakePhotoAndAlbumOpenVipDialogAtMappedCard() {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Records uses until none remain, however many earlier tests left.
        repeat(FuncSwitchUtils.remaining("funcCamera")) { FuncSwitchUtils.recordFuncUse("funcCamera") }

        val activity = launch(8)
        activity.click(R.id.qib_take_photo)
        activity.click(R.id.qiv2_album)
        // With no free uses left, neither tap shows a confirmation dialog. Both go straight to the
        // VIP privilege screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        val opened = started()
        assertEquals(listOf(VipPrivilegeDialogActivity::class.java.name, VipPrivilegeDialogActivity::class.java.name),
            opened.map { it.component!!.className })
        // Text recognition (type 8) maps to card 5.
        assertEquals(listOf(5, 5), opened.map { it.getIntExtra("type", -1) })

        val dialog = Robolectric.buildActivity(VipPrivilegeDialogActivity::class.java, opened[0]).setup().get()
        idle()
        // The VIP screen opens on the card given in its type extra.
        assertEquals(5, dialog.findViewById<VipPrivilegeDetailsView>(R.id.vip_privilege_details).currentItem)
        dialog.findViewById<View>(R.id.vip_privilege_close).performClick()
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun flashTogglesItsIconOnceTheCameraIsReady() {
        // Without the camera permission the camera never becomes ready. The flash then only shows
        // a toast and stays unselected.
        val noCamera = launch(0)
        noCamera.click(R.id.qib_flash)
        assertEquals("相机暂未就绪", ShadowToast.getTextOfLatestToast())
        assertFalse(noCamera.findViewById<View>(R.id.qib_flash).isSelected)

        grant(Manifest.permission.CAMERA)
        val activity = launch(0)
        val flash = activity.findViewById<ImageView>(R.id.qib_flash)
        activity.click(R.id.qib_flash)
        assertTrue(flash.isSelected)
        // The selected state and the icon switch together: scan_flash_open when on,
        // scan_flash_close when off.
        assertEquals(R.mipmap.scan_flash_open, shadowOf(flash.drawable).createdFromResId)
        activity.click(R.id.qib_flash)
        assertFalse(flash.isSelected)
        assertEquals(R.mipmap.scan_flash_close, shadowOf(flash.drawable).createdFromResId)
    }
}
