/*
 * Runs a camera screen that takes a photo or picks one from the gallery and sends it to a
 * recognition screen for the type chosen in a horizontal snapping list. `init` builds the type
 * list with empty placeholders at both ends, wires every control, and posts camera setup until the
 * preview frame has a size. A shutter or album tap checks permissions, records the wish in
 * `pendingAction`, and goes through `handleSelectedType`. `onAdClosed` later carries out that
 * wish. A capture goes through `savePhoto` and `onPhotoSaved`, a gallery pick goes through
 * `onPickerResult`, and both end in `dispatchResult`, which reads whichever item has `select` set.
 */
package com.ralnoza.hua.activity

import lib.camera.core.engine.holder.CameraEngineHolder
import app.adapter.CameraItemAdapter
import app.vip.common.UserManager
import lib.common.base.util.BitmapUtils
import lib.common.base.util.ClickUtils
import lib.common.base.util.SpUtils
import lib.permission.core.base.ui.dialog.PermissionTipUtils
import app.common.utils.display.ScreenUtils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ralnoza.hua.App
import com.ralnoza.hua.R
import com.ralnoza.hua.ad.AdActivity
import com.ralnoza.hua.entity.CameraItem
import com.ralnoza.hua.loginAndVip.ui.LoginIndexActivity
import com.ralnoza.hua.loginAndVip.ui.VipPrivilegeDialogActivity
import com.ralnoza.hua.util.FuncSwitchUtils
import com.ralnoza.hua.view.camera2.CameraFocusView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.doris.media.picker.utils.MediaUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.zero.magicshow.common.base.MagicBaseView
import com.zero.magicshow.core.widget.MagicCameraView2

import ext.android.activity.internal.ActivityLauncher

@SuppressLint("ClickableViewAccessibility")
class CameraActivity : AdActivity() {
    /**
     * Type index from the "Type" extra; it defaults to 0, which `selectDefaultType` turns into
     * list position 1 (plant).
     */
    private var type = 0
    /**
     * Stays null until the posted `setupCameraView` runs, so every use goes through `?.` or a null
     * check.
     */
    private var cameraView: MagicCameraView2? = null
    private lateinit var typeAdapter: CameraItemAdapter
    private lateinit var pickerImg: ActivityResultLauncher<MediaPickerParameter>

    //-1 无待处理操作  1 要拍照 2 要打开图库
    private var pendingAction = -1

    /**
     * First guide step: hides the first button and image and shows the second pair.
     */
    private fun onShowGuideClick(v: View) {
        findViewById<View>(R.id.qib1).visibility = View.GONE
        findViewById<View>(R.id.yd1).visibility = View.GONE
        findViewById<View>(R.id.qib2).visibility = View.VISIBLE
        findViewById<View>(R.id.yd2).visibility = View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onPreviewTouch(v: View, event: MotionEvent): Boolean {
        // Only a press starts a focus; the focus box is cleared by the engine's callback once
        // focusing ends.
        if (event.action == MotionEvent.ACTION_DOWN && cameraView != null) {
            val cameraFocusView: CameraFocusView = findViewById(R.id.camera_focus_view)
            cameraFocusView.setTouchFoucusRect(event.x, event.y)
            val camera = cameraView?.cameraEngine2
            if (camera != null) {
                camera.focusOnTouch(cameraFocusView.width, cameraFocusView.height, event.x, event.y) {
                    hideFocusRect()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the frame's own touch handling still
        // runs.
        return false
    }

    /**
     * Shared with the adapter through `setNewInstance`, so changing `select` here changes what the
     * adapter draws. Position i holds type i - 1 for positions 1 to 9.
     */
    val list: ArrayList<CameraItem> = ArrayList()
    /**
     * Icons line up with `list` positions: index 0 and index 10 are the placeholders and hold 0,
     * and index 9 is text recognition.
     */
    private val icons = arrayListOf(
        0, R.mipmap.ic_type_flower,
        R.mipmap.ic_type_animal,
        R.mipmap.ic_type_fruit,
        R.mipmap.ic_type_beutify,
        R.mipmap.ic_type_car,
        R.mipmap.ic_type_landmarks,
        R.mipmap.ic_type_badge,
        R.mipmap.ic_type_common,
        R.mipmap.ic_type_text, 0
    );
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Placeholder rows have empty names, so tapping one does nothing. Any other tap clears every
     * flag and sets only this one, which keeps the "first selected item" lookups exact.
     */
    private fun onTypeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item: CameraItem = typeAdapter.getItem(i)
        val name: String? = item.name
        if (name.isNullOrEmpty()) return
        for (cameraItem in list) {
            cameraItem.select = false
        }
        typeAdapter.getItem(i).let { it.select = true }
        typeAdapter.notifyDataSetChanged()
        selectType(i)
    }

    /**
     * Run from a post so `fl_camera` already has its final size; before layout, width would be 0
     * and the ratio height / width would not be finite.
     */
    private fun setupCameraView() {
        // Clears any earlier preview so repeated setup never stacks two camera views.
        findViewById<FrameLayout>(R.id.fl_camera).removeAllViews()
        cameraView = MagicCameraView2(this)
        cameraView?.setZOrderOnTop(false)
        cameraView?.setRatio(findViewById<FrameLayout>(R.id.fl_camera).height.toFloat() / findViewById<FrameLayout>(R.id.fl_camera).width)
        cameraView?.setIsBackCamera(true)
        cameraView?.setTakePhotoListener { bitmap ->
            savePhoto(bitmap)
        }
        cameraView?.setGLScaleType(MagicBaseView.ScaleType.CENTER_CROP)
        findViewById<FrameLayout>(R.id.fl_camera).addView(cameraView)
    }

    /**
     * The listener may fire off the main thread, so both UI steps are posted with `runOnUiThread`
     * while the bitmap is saved on the calling thread.
     */
    private fun savePhoto(bitmap: Bitmap) {
        runOnUiThread { resetFlashButton() }
        val photoPath = BitmapUtils.saveBitmap(this, bitmap)
        runOnUiThread { onPhotoSaved(photoPath) }
    }

    /**
     * Lets the guide mask eat taps so they do not reach the camera controls beneath it.
     */
    private fun onMcClick(view: View) {
        // 仅消费点击，不做处理
    }

    /**
     * Last guide step: hides the overlay and stores "ishowmc" as true, so `init` never shows the
     * guide again.
     */
    private fun onHideGuideClick(sp: SpUtils, view: View) {
        findViewById<View>(R.id.qib2).visibility = View.GONE
        findViewById<View>(R.id.yd2).visibility = View.GONE
        findViewById<View>(R.id.mc).visibility = View.GONE
        sp.putBoolean("ishowmc", true)
    }

    private fun onAlbumClick(view: View) {
        pendingAction = 2
        handleSelectedType()
    }

    /**
     * Cancelling the picker yields no result; only a real pick reaches `dispatchResult`, and only
     * its first path is used.
     */
    private fun onPickerResult(result: MediaPickerResult) {
        if (result.isPicker()) {
            dispatchResult(result.getFirstPath())
        }
    }

    /**
     * A null engine falls through to `switchCamera`; only an engine that exists but is not ready
     * is refused.
     */
    private fun onSwitchClick(view: View) {
        val camera = cameraView?.cameraEngine2
        if (camera != null) {
            if (!camera.isReady()) {
                Toast.makeText(this, "相机暂未就绪", Toast.LENGTH_SHORT).show()
                return
            }
        }
        switchCamera()
    }

    private fun onFlashClick(view: View) {
        val camera = cameraView?.cameraEngine2
        // The same rule as `onSwitchClick`, written as one flag: a null engine is not treated as
        // not ready.
        val notReady = camera != null && !camera.isReady()
        if (notReady) {
            Toast.makeText(this, "相机暂未就绪", Toast.LENGTH_SHORT).show()
            return
        }
        toggleFlash()
    }

    /**
     * Without camera permission, the grant callback only opens the camera; `pendingAction` stays
     * unset, so the user has to tap again to shoot.
     */
    private fun onTakePhotoClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (! XXPermissions.isGranted(mContext, Permission.CAMERA)) {
            PermissionTipUtils.request(
                mActivity,
                "用于拍摄照片识别物体或提取文字，未授予以上权限，将无法正常拍摄！",

                object : PermissionTipUtils.Callback {
                    override fun onGranted() {
                        cameraView?.openCamera()
                    }
                },

                Permission.CAMERA
            )
        } else {
            pendingAction = 1
            handleSelectedType()
        }
    }

    /**
     * Without storage permission, granting it reloads the album thumbnail and shows the limit
     * dialog. With permission, it needs a selected type: if the feature switch is open the limit
     * dialog shows; otherwise the VIP dialog opens for the mapped type. `pendingAction` is kept in
     * both branches for `onAdClosed`.
     */
    private fun handleSelectedType() {
        if (!XXPermissions.isGranted(mContext, Permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionTipUtils.request(
                mActivity,
                "用于存储拍摄照片到相册和选择相册图片,实现识别功能。",
                object : PermissionTipUtils.Callback {
                    override fun onGranted() {
                        loadAlbumPhoto()
                        showLimitDialog("funcCamera")
                    }

                },
                Permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            var item =list.find { g -> g.select } ?: return
            if (FuncSwitchUtils.isFuncOpen("funcCamera")) {
                showLimitDialog("funcCamera")
                return
            }
            // `type` is non-null for every item `init` adds, so the `!!` holds for these entries.
            VipPrivilegeDialogActivity.start(mContext, mapVipType(item.type!!))
        }
    }

    /**
     * Example: extra Type 2 gives position 3, "果蔬识别". This runs from a post on the list so the
     * layout manager can report visible positions when `selectType` scrolls.
     */
    private fun selectDefaultType() {
        val position = type + 1
        val item = typeAdapter.getItem(position)
        for (cameraItem in list) {
            cameraItem.select = false
        }
        item.select = true
        typeAdapter.notifyDataSetChanged()
        selectType(position)
    }

    private fun hideFocusRect() {
        val focusView: CameraFocusView = findViewById(R.id.camera_focus_view)
        focusView.disDrawTouchFocusRect()
    }

    /**
     * Makes the shutter clickable again. The thumbnail is skipped while finishing, because Glide
     * should not load into a closing activity, but the result is still dispatched.
     */
    private fun onPhotoSaved(photoPath: String) {
        findViewById<QMUIAlphaImageButton>(R.id.qib_take_photo).isClickable = true
        if (!isFinishing) {
            val album: QMUIRadiusImageView2 = findViewById(R.id.qiv2_album)
            Glide.with(this)
                .load(photoPath)
                .placeholder(R.mipmap.empty2)
                .error(R.mipmap.empty2)
                .into(album)
        }
        dispatchResult(photoPath)
    }

    /**
     * Acts only on the first selected item. Type 8 opens text recognition; any other non-null type
     * goes to the scan result screen. One use of "funcCamera" is recorded per dispatch.
     */
    fun dispatchResult(photoPath: String) {
        // 遍历列表，查找选中的元素
        for (item in list) {
            if (item.select) {
                when (item.type) {
                    8 -> {
                        RecognitionTxtActivity.start(mContext, photoPath)
                    }

                    else -> {
                        val m = item.type
                        if (m != null) {
                            ScanResultActivity.start(
                                mContext,
                                photoPath,
                                m
                            )
                        }
                    }
                }
                FuncSwitchUtils.recordFuncUse("funcCamera")
                break
            }
        }
    }


    /**
     * Consumes the deferred action once: 1 takes a picture and 2 opens the media picker. The post
     * runs it on the main looper after the ad callback returns, and the value is then reset to -1
     * so later ad closes do nothing.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        if (pendingAction == -1) return

        Handler(Looper.getMainLooper()).post {
            when (pendingAction) {
                1 -> cameraView?.cameraEngine2?.takePicture()
                2 -> pickerImg.launch(MediaPickerParameter())
            }
            pendingAction = -1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ac_camera
    }

    companion object {

        /**
         * Guests go to the login screen; they never reach the camera.
         */
        fun start(context: Context?, type: Int) {
            if (UserManager.getInstance().isLogin()) {
                ActivityLauncher.start(context, CameraActivity::class.java, arrayOf("Type" to type))
            } else {
                LoginIndexActivity.start(context, false)
            }
        }
    }

    /**
     * If the flash is on, it clicks the flash button first, which turns the flash off through
     * `onFlashClick` before the lens changes.
     */
    private fun switchCamera() {
        if (findViewById<QMUIAlphaImageButton>(R.id.qib_flash).isSelected) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_flash).performClick()
        }
        cameraView?.switchCamera()
    }

    /**
     * Asks the engine for the opposite of the button's state and stores what the engine returns. A
     * null engine leaves the button unselected, and the icon follows the stored state.
     */
    private fun toggleFlash() {
        findViewById<ImageButton>(R.id.qib_flash).isSelected =
            cameraView?.cameraEngine2
                ?.switchFlash(!findViewById<QMUIAlphaImageButton>(R.id.qib_flash).isSelected) ?: false

        if (findViewById<QMUIAlphaImageButton>(R.id.qib_flash).isSelected) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_flash)
                .setImageResource(R.mipmap.scan_flash_open)
        } else {
            findViewById<QMUIAlphaImageButton>(R.id.qib_flash)
                .setImageResource(R.mipmap.scan_flash_close)
        }
    }

    /**
     * Placeholders hold no type and no name, so the real types can snap to the middle at either
     * end of the list.
     */
    override fun init() {
        //占位用的
        list.add(CameraItem("", -1))
        list.add(CameraItem("植物识别", 0, true))
        list.add(CameraItem("动物识别", 1))
        list.add(CameraItem("果蔬识别", 2))
        list.add(CameraItem("美食菜品", 3))
        list.add(CameraItem("汽车识别", 4))
        list.add(CameraItem("地标识别", 5))
        list.add(CameraItem("LOGO识别", 6))
        list.add(CameraItem("通用识别", 7))
        list.add(CameraItem("文字识别", 8))
        list.add(CameraItem("", -1))

        // Set before the camera view is created by the post at the end of `init`.
        CameraEngineHolder.instance = App.getInstance()
        val sp = SpUtils(mActivity, "mc")
        // The guide's first step shows only while the stored flag is false.
        if (!sp.getBoolean("ishowmc", false)) {
            findViewById<ImageView>(R.id.mc).visibility = View.VISIBLE
            findViewById<QMUIAlphaImageButton>(R.id.qib1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.yd1).visibility = View.VISIBLE
        }

        findViewById<QMUIAlphaImageButton>(R.id.qib_back).setOnClickListener { view ->
            finish()
        }

        type = intent.getIntExtra("Type", type)
        loadAlbumPhoto()

        // Registered here in `init`, so it is in place before any album tap or `onAdClosed` can
        // launch it.
        pickerImg =
            registerForActivityResult(MediaPickerContract()) { result -> onPickerResult(result) }

        findViewById<QMUIRadiusImageView2>(R.id.qiv2_album).setOnClickListener { view ->
            onAlbumClick(view)
        }

        // Guide sizes scale from a 375-unit design width. Example: a screen 1080 px wide gives
        // 1080 / 375 × 126 = 362.88, which becomes 362 px for `yd2`.
        var playerParams: ViewGroup.LayoutParams = findViewById<ImageView>(R.id.yd2).layoutParams
        playerParams.width = (ScreenUtils.getScreenWidth(mContext) / 375f * 126).toInt()
        playerParams.height = (ScreenUtils.getScreenWidth(mContext) / 375f * 122).toInt()
        findViewById<ImageView>(R.id.yd2).layoutParams = playerParams
        playerParams = findViewById<ImageView>(R.id.yd1).layoutParams
        playerParams.width = (ScreenUtils.getScreenWidth(mContext) / 375f * 143).toInt()
        playerParams.height = (ScreenUtils.getScreenWidth(mContext) / 375f * 111).toInt()
        findViewById<ImageView>(R.id.yd1).layoutParams = playerParams

        playerParams = findViewById<QMUIAlphaImageButton>(R.id.qib1).layoutParams
        playerParams.width = (ScreenUtils.getScreenWidth(mContext) / 375f * 69).toInt()
        playerParams.height = (ScreenUtils.getScreenWidth(mContext) / 375f * 30).toInt()
        findViewById<QMUIAlphaImageButton>(R.id.qib1).layoutParams = playerParams
        playerParams = findViewById<QMUIAlphaImageButton>(R.id.qib2).layoutParams
        playerParams.width = (ScreenUtils.getScreenWidth(mContext) / 375f * 69).toInt()
        playerParams.height = (ScreenUtils.getScreenWidth(mContext) / 375f * 30).toInt()
        findViewById<QMUIAlphaImageButton>(R.id.qib2).layoutParams = playerParams

        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        val mRecyclerView = findViewById<RecyclerView>(R.id.recycler_type)
        mRecyclerView.layoutManager = layoutManager
        typeAdapter =
            CameraItemAdapter()
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            onTypeItemClick(
                adapter,
                view,
                position
            )
        }

        findViewById<RecyclerView>(R.id.recycler_type).adapter = typeAdapter
        typeAdapter.setNewInstance(list)
        // Snapping settles one item in place, and the scroll listener below treats it as the new
        // selection.
        LinearSnapHelper().attachToRecyclerView(mRecyclerView)

        (findViewById<RecyclerView>(R.id.recycler_type).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        findViewById<RecyclerView>(R.id.recycler_type).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // After a scroll, the item right after the first visible one becomes the only
                // selected type. The adapter is told through `setSelectPosition` rather than a
                // full notify.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滑动，获取第二个Item的position
                    val pos = layoutManager.findFirstVisibleItemPosition() + 1
                    //获取第二个Item//更新UI
                    Log.e("onScrollStateChanged", "position$pos")
                    val item = typeAdapter.getItem(pos)
                    for (cameraItem in list) {
                        cameraItem.select = false
                    }
                    item.select = true
                    typeAdapter.setSelectPosition(pos)
                    findViewById<ImageView>(R.id.iv_type).setImageResource(icons[pos])
                }
            }
        })

        findViewById<RecyclerView>(R.id.recycler_type).post {
           selectDefaultType()
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_switch).setOnClickListener { view ->
            onSwitchClick(view)
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_flash).setOnClickListener { view ->
            onFlashClick(view)
        }

        findViewById<FrameLayout>(R.id.fl_camera).setOnTouchListener { v, event ->
            onPreviewTouch(
                v,
                event
            )
        }

        findViewById<QMUIAlphaImageButton>(R.id.qib_take_photo).setOnClickListener { view ->
            onTakePhotoClick(view)
        }

        findViewById<QMUIAlphaImageButton>(R.id.qib1).setOnClickListener { v ->
            onShowGuideClick(v)
        }

        findViewById<ImageView>(R.id.mc).setOnClickListener { view -> onMcClick(view) }
        findViewById<QMUIAlphaImageButton>(R.id.qib2).setOnClickListener { v ->
            onHideGuideClick(sp, v)
        }

        // The camera is created only after this post runs, once the frame has been laid out.
        initCameraAfterLayout()
    }

    fun initCameraAfterLayout() {
        findViewById<FrameLayout>(R.id.fl_camera).post {
            setupCameraView()
        }
    }

    /**
     * Scrolls one step past the chosen item so a neighbour stays visible. Example: with position 4
     * first visible, choosing 3 scrolls to 2; choosing 6 scrolls to 7.
     */
    fun selectType(i: Int) {
        typeAdapter.setSelectPosition(i)
        findViewById<ImageView>(R.id.iv_type).setImageResource(icons[i])
        val firstPosition: Int = layoutManager.findFirstVisibleItemPosition()
        if (i - 1 < firstPosition) {
            findViewById<RecyclerView>(R.id.recycler_type).scrollToPosition(i - 1)
        } else {
            findViewById<RecyclerView>(R.id.recycler_type).scrollToPosition(i + 1)
        }
    }

    /**
     * Called after every capture, so the flash button always shows as off afterwards.
     */
    fun resetFlashButton() {
        findViewById<QMUIAlphaImageButton>(R.id.qib_flash).isSelected = false
        findViewById<QMUIAlphaImageButton>(R.id.qib_flash)
            .setImageResource(R.mipmap.scan_flash_close)
    }

    /**
     * Without storage permission it does nothing, and the album keeps whatever image it already
     * had.
     */
    fun loadAlbumPhoto() {
        //已经授予过了
        if (XXPermissions.isGranted(mContext, Permission.WRITE_EXTERNAL_STORAGE)) {
            MediaUtils.loadLatestImage(mContext) { media ->
                val album: QMUIRadiusImageView2 = findViewById(R.id.qiv2_album)
                Glide.with(this@CameraActivity).load(media.path)
                    .placeholder(R.mipmap.empty2).error(R.mipmap.empty2).into(album)
            }
        }
    }

    /**
     * Maps a type to a VIP type. Types 0 to 4 stay the same, 8 becomes 5, and every other value
     * above 4 becomes 0 (6 gives 0, 7 gives 0).
     */
    private fun mapVipType(t: Int): Int {
        var result = t
        if (result > 4) {
            when (result) {
                8 -> result = 5
                else -> result = 0
            }
        }
        return result
    }
}
