/*
 * Lets the user set a display name and an avatar, which is either one of the preset icons from
 * HeadIconManager or a custom image from the camera or gallery, and stores the choice when saved.
 * onCreate fills the four preset slots in map order, shows the current avatar (the preset icon
 * when no custom path is stored, otherwise the custom file) and wires the click handlers. Tapping
 * a preset sets newD and isHeadIconUsed. A camera or gallery result is decoded, shown and written
 * by saveHeadBitmap to a new timestamped file, which sets mHeadPath and isHeadImageChanged.
 * onSaveClick reads those two flags, checking the custom image first, to decide what to persist
 * before finishing. A global-layout listener on the ad container adjusts the avatar's vertical
 * constraint when the ad sits too close to the name label.
 */
package com.quavitia.tools.file.share.ui.user

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.ShareFileUtils
import com.quavitia.tools.file.share.helper.hasCameraPermission
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.helper.isROrLater
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.helper.putStringPref
import com.quavitia.tools.file.share.helper.readStringPref
import com.quavitia.tools.file.share.helper.requestCamera
import com.quavitia.tools.file.share.helper.requestImageAndAudio
import com.quavitia.tools.file.share.helper.showShortToast
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.weight.TakePhotoPopup
import com.lxj.xpopup.core.BasePopupView
import app.common.ImageUtils
import ads.ActivityLauncher
import popup.PopupFactory
import ui.binding.UserInfoBinding
import target.GlideTarget
import graphics.toBitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoActivity : BaseManageActivity() {
    lateinit var binding: UserInfoBinding

    /**
     * Holds the popup built by showPhotoPopup, so openCameraCheck and popupBack can call p() on it
     * before they continue.
     */
    private var mPopup: BasePopupView? = null // 弹窗

    /**
     * Set only by createHeadFilePath, so it stays empty until a custom image is written during
     * this session. onSaveClick stores it, and deleteOldHeadFiles keeps only the file with its
     * name.
     */
    var mHeadPath: String = "" // 自定义头像路径
    /**
     * Maps preset keys to drawable ids. The iteration order of this map decides which of the four
     * slots each preset fills.
     */
    val presetAvatars: LinkedHashMap<String, Int> = HeadIconManager.avatarIcons // 预设头像
    /**
     * The position in this list is the slot index. The same index picks the matching indicator in
     * updateSelectionIndicators, so both lists must stay in the same order.
     */
    private val imageViews by lazy {
        listOf(binding.user1Image, binding.user2Image, binding.user3Image, binding.user4Image)
    }
    /**
     * Reverse lookup from a slot view to its preset key. It is filled in onCreate and used to
     * resolve clicks and to find the slot of the stored icon.
     */
    private val viewKeyMap by lazy {
        LinkedHashMap<View, String>()
    }
    /**
     * Makes the gap check in onAdLayoutChanged run once per appearance of the ad. It resets when
     * the container height drops back to 0.
     */
    var isAdMeasured = false

    var isHeadImageChanged = false // 是否修改了自定义头像
    var isHeadIconUsed = false // 是否选择了头像
    /**
     * The preset key currently chosen. It starts as the stored icon key, is replaced by
     * onPresetAvatarClick, and is persisted only when isHeadIconUsed is true.
     */
    lateinit var newD: String
    /**
     * Kept as a field so that onDestroy removes the same listener instance that onCreate added.
     */
    private lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * The camera output URI. It survives recreation through onSaveInstanceState, because the
     * activity can be rebuilt while the camera app is in front, and the request-code-2 result
     * reads it.
     */
    private var mPhotoUri: Uri? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else, so that a camera result delivered after recreation still
        // finds the URI.
        mPhotoUri = savedInstanceState?.getParcelable("photo_uri")
        binding = UserInfoBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setupToolbarWithResTitle(binding.toolbar, R.string.fenvaro_user_setting, R.mipmap.ic_back_tb_black_, R.color.app_title_text_color)
        initStatusBar()
        // The listener is registered before loadAd, so the height change caused by the ad loading
        // is observed.
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onAdLayoutChanged(this) }
        val vto = binding.userAdTCSm.viewTreeObserver
        vto?.addOnGlobalLayoutListener(onGlobalLayoutListener)
        ActivityLauncher.loadAd(this, binding.userAdTCSm)
        newD = HeadIconManager.getHeadIcon(this)
        // presetAvatars must hold at most four entries, because index goes straight into the
        // four-element imageViews list.
        var index = 0
        for ((key, value) in presetAvatars) {
            logInfo("UserInfoActivity $key $index")
            val imageView = imageViews[index]
            imageView.setImageResource(value)
            viewKeyMap[imageView] = key
            index++
        }
        // With no custom path, show the preset for newD and mark its slot. If newD is not a key in
        // presetAvatars, nothing is shown and no indicator is set.
        val isHeadIconPathEmpty = HeadIconManager.isHeadIconPathEmpty(this)
        if (isHeadIconPathEmpty) {
            val icon = presetAvatars[newD]
            if (icon != null) {
                binding.ivNowHead.setImageResource(icon)
                viewKeyMap.entries.forEach {
                    if (it.value == newD) {
                        Log.d("wangfeng", "it.key is ${it.key} , and it.value is ${it.value}")
                        updateSelectionIndicators(imageViews.indexOf(it.key), false)
                    }
                }
            }
        } else {
            // The custom file loads only if it still exists. avatar_version is renewed by
            // onSaveClick on every custom save, so the userKey passed to loadAvatar changes with
            // each new image.
            val headFile = File(HeadIconManager.getHeadIconPath(this))
            if (headFile.exists()) {
                Log.d("wangfeng", "设置自定义头像: ${headFile.path}")
                val version = readStringPref("avatar_version", "")
                ImageUtils.loadAvatar(this, headFile, binding.ivNowHead, binding.ivNowHead.width, binding.ivNowHead.height, true, userKey = version)
            }
        }
        imageViews.forEach {
            it?.setOnClickListener { view -> onPresetAvatarClick(view) }
        }

        // Tapping the current avatar opens the camera/gallery chooser.
        binding.ivNowHead.setOnClickListener {
            showPhotoPopup()
        }
        binding.closeUserImage.setOnClickListener {
            binding.editName.setText("")
        }
        binding.userSmLayout.setOnClickListener {
            hideKeyboard()
        }
        // The watcher is added after this setText, so menuText's enabled state is not recomputed
        // for the prefilled name. It only changes on later edits.
        binding.editName.setText(HeadIconManager.getUserName(application))
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Saving is enabled only when the trimmed text is non-empty, so a name made only
                // of spaces disables it. onSaveClick repeats the check.
                binding.menuText.isEnabled = !s?.trim().isNullOrEmpty()
            }
        })
        binding.menuText.setOnClickListener {
            onSaveClick()
        }
    }

    /**
     * Selects a preset. It falls back to the key "default" when the view is not in viewKeyMap.
     * Clearing isHeadImageChanged makes onSaveClick take the preset branch, even if a custom image
     * was saved earlier in this session.
     */
    private fun onPresetAvatarClick(view: View) {
        val index = imageViews.indexOf(view)
        updateSelectionIndicators(index, false)
        newD = viewKeyMap[view] ?: "default"
        presetAvatars[viewKeyMap[view]]?.let {
            binding.ivNowHead.setImageResource(it)
        }
        isHeadImageChanged = false
        isHeadIconUsed = true
    }

    /**
     * Returns true so the options menu is shown; no items are added here.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photo_uri", mPhotoUri)
    }

    /**
     * Releases the ad, clears the name field's filters, and detaches the layout listener
     * registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.editName.filters = emptyArray()
        if (binding.userAdTCSm != null) {
            ActivityLauncher.destroyAd(binding.userAdTCSm)
            binding.userAdTCSm.removeAllViews()
            val vto = binding.userAdTCSm.viewTreeObserver
            vto?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }


    /**
     * The toolbar home arrow behaves like the back key. Other items are left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Picks an image from the external images collection. The result comes back as request code 1
     * in onActivityResult. ActivityLauncher.prepare() is called before each external launch and
     * again on each result.
     */
    private fun openGallery() {
        ActivityLauncher.prepare()
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 1)
    }

    /**
     * createTempCropUri yields a file URI such as .../Pictures/fr_crop_123.jpg. Its path is
     * wrapped by FileProvider under the authority "<package>.fileProvider", so the camera app can
     * write to it through a content URI with write permission granted. Request code 2 later uses
     * only the last path segment, fr_crop_123.jpg, to locate the file again.
     */
    private fun openCamera() {
        ActivityLauncher.prepare()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        mPhotoUri = createTempCropUri() // 创建用于临时存储照片的Uri
        mPhotoUri = FileProvider.getUriForFile(this, "$packageName.fileProvider", File(
            mPhotoUri?.path!!
        ))
        Log.d("wangfeng","PhotoUri.path  is ${mPhotoUri?.path!!}")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION) // 确保URI可以被写入
        // 启动拍照Activity
        startActivityForResult(intent, 2)
    }

    /**
     * The name embeds the current millis, for example 123 gives fr_crop_123.jpg, inside the app's
     * external Pictures directory.
     */
    private fun createTempCropUri(): Uri {
        val filename = "fr_crop_%s.jpg".format(System.currentTimeMillis())
        val outputFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename)
        return Uri.fromFile(outputFile)
    }

    /**
     * Launches the crop action on uri with a 1:1 aspect ratio and a 150x150 output. The output is
     * written to getCropOutputPath and also requested back as the "data" extra. The result returns
     * as request code 3, which tries the extra first and the file second.
     */
    private fun startCrop(uri: Uri?) {
        ActivityLauncher.prepare()
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")

        val filename = getCropOutputPath()
        val outUri = Uri.fromFile(File(filename))
        Log.d("wangfeng","filename: ${File(filename).path}")

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())

        // 设置裁剪
        intent.putExtra("crop", "true")

        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)

        intent.putExtra("outputX", 150)
        intent.putExtra("outputY", 150)

        intent.putExtra("return-data", true)

        startActivityForResult(intent, 3)
    }

    /**
     * On R and later this returns the relative string DIRECTORY_DCIM + "/Share
     * Files/share_head.jpg", not anchored to any storage root. Before R it is an absolute path
     * under the external cache dir, or under the public DCIM "Share Files" folder when that dir is
     * null. Results 1 and 3 delete the file at this path after saving.
     */
    fun getCropOutputPath(): String {
        return if (isROrLater()) {
            Environment.DIRECTORY_DCIM + "/Share Files/share_head.jpg"
        } else if (externalCacheDir != null) {
            externalCacheDir!!.absolutePath + File.separator + "share_head.jpg"
        } else {
            getShareFilesDir().absolutePath + File.separator + "share_head.jpg"
        }
    }

    /**
     * Runs on every global layout. A height of 0 means no ad is shown. On the first non-zero
     * height it measures the gap from the bottom of changeNameText to the top of the ad. For
     * example, a label bottom at 900 and an ad top at 880 give -20, which is below 10, so
     * adjustHeadMargin(-20) runs.
     */
    private fun onAdLayoutChanged(activity: UserInfoActivity) {
        val height = binding.userAdTCSm.height
        Log.d("wangfeng", "广告高度:$height")
        if (height != 0) {
            //广告显示
            if (!isAdMeasured) {
                isAdMeasured = true
                //计算 changeNameText 和 userAdTCSm 之间的距离
                val textNow = binding.changeNameText.y + binding.changeNameText.height
                val adLayoutNow = binding.userAdTCSm.y
                val captureHead = (adLayoutNow - textNow)
                Log.d("wangfeng", "广告间距:$captureHead")
                if (captureHead < 10) {
                    adjustHeadMargin(captureHead.toInt())
                }
            }
        } else {
            isAdMeasured = false
        }
    }

    /**
     * needTop is user_top_margin minus |dis| minus 10, clamped at 0. For example, a dimension of
     * 60 with dis -20 gives 30, dis 5 gives 45, and dis -70 gives 0. Because of abs, a small
     * positive gap lowers the value just as an overlap does. needTop is applied through the
     * ConstraintSet built from cl_user_sm.
     */
    private fun adjustHeadMargin(dis: Int) {
        val con = findViewById<ConstraintLayout>(R.id.cl_user_sm)
        val set = ConstraintSet()
        set.H(con)
        val resDimen = (ShareFileUtils.getResourceDimension(
            this@UserInfoActivity,
            R.dimen.user_top_margin
        ) - abs(dis) - 10).toInt()
        val needTop = if (resDimen < 0) {
            0
        } else {
            resDimen
        }
        Log.d("wangfeng", "needTop:$needTop")
        //Y轴位置设置
        set.k1(R.id.iv_now_head_, ConstraintSet.TOP, needTop)
        set.r(con)
    }

    private fun hideKeyboard() {
        val inputManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.editName.windowToken, 0)
    }

    /**
     * Rejects a blank trimmed name with a hint toast and keeps the screen open. Otherwise it
     * always saves the name. A new custom image takes precedence over a preset choice. If neither
     * flag is set, only the name changes. The new avatar_version is the current millis.
     */
    private fun onSaveClick() {
        val name = binding.editName.text.trim()
        if (name.isEmpty()) {
            showShortToast(getString(R.string.hint_user_hint_sm))
            return
        }
        HeadIconManager.setUserName(application, name.toString())
        if (isHeadImageChanged) {
            deleteOldHeadFiles()
            HeadIconManager.setHeadIconPath(application, File(mHeadPath))
            putStringPref("avatar_version", System.currentTimeMillis().toString())
        } else if (isHeadIconUsed) {
            HeadIconManager.clearHeadIconPath(application)
            HeadIconManager.setHeadIcon(application, newD)
        }
        hideKeyboard()
        showShortToast(getText(R.string.save_complete_sm).toString())
        finish()
    }

    /**
     * Uses the same headFile directory as createHeadFilePath and deletes every file in it except
     * the one named by mHeadPath. When mHeadPath is empty, it does nothing.
     */
    private fun deleteOldHeadFiles() {
        if (mHeadPath.isEmpty()) return
        val file = File(if (isQOrLater()) getExternalFilesDir(Environment.DIRECTORY_PICTURES) else filesDir, "headFile")
        if (file.exists()) {
            file.listFiles()?.forEach {
                if (it.name != File(mHeadPath).name) {
                    val result = it.delete()
                    Log.d("wangfeng", "result is $result")
                }
            }
        }

    }

    /**
     * Inserts a MediaStore image row and writes the bitmap into it at quality 100. On Q and later
     * the row gets a RELATIVE_PATH under DCIM/Share Files. Before Q it gets an absolute DATA path
     * in the public folder plus the size and modification time. The bitmap is recycled whether or
     * not the insert succeeded, so callers must not reuse it. The method returns null when the
     * insert fails.
     */
    @Throws(IOException::class)
    fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        displayName: String,
        mimeType: String,
        compressFormat: Bitmap.CompressFormat
    ): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            val shareFilesDir: File
            if (isQOrLater()) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/Share Files/"
                )
            } else {
                shareFilesDir = getShareFilesDir()
                put(MediaStore.Images.Media.DATA, shareFilesDir.absolutePath + File.separator + displayName)
                put(MediaStore.Images.Media.WIDTH, bitmap.width)
                put(MediaStore.Images.Media.HEIGHT, bitmap.height)
                // Divided by 1000 because DATE_MODIFIED is stored in seconds.
                val modifyTime = System.currentTimeMillis() / 1000
                Log.d("modifyTime", "modifyTime: $modifyTime")
                put(MediaStore.Images.Media.DATE_MODIFIED, modifyTime)
            }
        }

        val result = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (result != null) {
            val out: OutputStream? = context.contentResolver.openOutputStream(result)
            if (out != null) {
                bitmap.compress(compressFormat, 100, out)
                out.close()
            }
        } else {
            Log.d("wangfeng", "Add bitmap to album failed.")
        }
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        return result
    }

    /**
     * With isClear true, all four indicators are hidden. Otherwise only the indicator at
     * selectedIndex is shown. An index of -1, which indexOf returns for an unknown view, hides
     * them all. The custom-image paths call (0, true).
     */
    private fun updateSelectionIndicators(selectedIndex: Int = 0, isClear: Boolean = false) {
        val selectedImages = listOf(
            binding.selected1Image,
            binding.selected2Image,
            binding.selected3Image,
            binding.selected4Image
        )

        selectedImages.forEachIndexed { index, imageView ->
            // Show indicator only if this is the selected image
            if (isClear) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = if (index == selectedIndex) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Returns the public DCIM/Share Files directory, creating it if missing. The result of mkdirs
     * is not checked.
     */
    private fun getShareFilesDir(): File {
        // 获取 DCIM 目录
        val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

        // 创建 "Share Files" 文件夹
        val shareFilesDir = File(dcimDir, "Share Files")
        if (!shareFilesDir.exists()) {
            shareFilesDir.mkdirs() // 如果目录不存在，则创建
        }

        return shareFilesDir
    }

    /**
     * Removes every plain space character from inserted text, so "a b c" becomes "abc". Tabs and
     * other whitespace pass through. Returning null for a null source keeps the input unchanged,
     * which is what the InputFilter contract specifies.
     */
    class NoSpaceFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): String? {
            if (source != null) {
                val parts = source.split(" ")
                return parts.fold("") { acc, part -> acc + part }
            }
            return null
        }
    }

    /**
     * Builds headFile/<millis>head.jpg, for example 123head.jpg. It uses app-specific external
     * Pictures on Q and later and internal files otherwise, and records the result in mHeadPath as
     * a side effect.
     */
    private fun createHeadFilePath(): String {
        val dirFile = File(if (isQOrLater()) getExternalFilesDir(Environment.DIRECTORY_PICTURES) else filesDir, "headFile")
        dirFile.mkdirs()
        val fileName = (System.currentTimeMillis().toString() + "head.jpg")
        mHeadPath = dirFile.path + "/" + fileName
        Log.d("wangfeng", "mHeadPath：" + mHeadPath + " ,r: " + dirFile.path + " , a: " + dirFile.absolutePath)
        return mHeadPath
    }

    /**
     * A null bitmap is ignored. isHeadImageChanged is set only after compress returns without
     * throwing. mHeadPath can still be updated when opening the stream fails, but the flag then
     * stays unchanged.
     */
    private fun saveHeadBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            var out: FileOutputStream? = null
            try {
                val filePath = createHeadFilePath()
                out = FileOutputStream(filePath)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                // This flag is what makes onSaveClick persist mHeadPath.
                isHeadImageChanged = true
            } catch (e: Exception) {
                Log.d("wangfeng", "存" + e.message)
                e.printStackTrace()
            } finally {
                try {
                    out?.flush()
                    out?.close()
                } catch (e: IOException) {
                    Log.d("wangfeng", "存2" + e.message)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds a chooser without a shadow that dismisses on an outside touch and is destroyed on
     * dismiss. doResultClick is passed as TakePhotoPopup's click callback.
     */
    private fun showPhotoPopup() {
        val builder = PopupFactory.Builder(this)
        val info = builder.info
        info.showShadow = false
        info.dismissOnOutsideTouch = true
        info.destroyOnDismiss = true
        val popupView: BasePopupView = TakePhotoPopup(
            this,
            ::doResultClick
        )
        popupView.a_5 = builder.info
        mPopup = popupView.P()
    }

    /**
     * The camera item leads to openCameraCheck and the gallery item to popupBack. Any other view
     * id is ignored.
     */
    private fun doResultClick(view: View) {
        when (view.id) {
            R.id.layout_camera -> {
                openCameraCheck()
            }
            R.id.layout_gallery -> {
                popupBack()
            }
        }
    }

    /**
     * Ensures storage access first, then camera permission, and opens the camera only once both
     * are in place.
     */
    private fun openCameraCheck() {
        mPopup?.p()
        if (isStorageAvailable()) {
            checkCameraPermission()
        } else {
            requestImageAndAudio {
                checkCameraPermission()
            }
        }
    }

    /**
     * Opens the camera directly when permission is held. Otherwise it requests permission and
     * opens the camera from the grant callback.
     */
    private fun checkCameraPermission() {
        if (hasCameraPermission(this)) {
            openCamera()
        } else {
            requestCamera(
                this,
                getString(R.string.permissions_camera_msg_again_d),
            ) {
                openCamera()
            }
        }
    }

    /**
     * Gallery counterpart of openCameraCheck: storage access is requested if needed, then
     * openGallery runs.
     */
    private fun popupBack() {
        //点击相册
        mPopup?.p()
        Log.d("wangfeng", "点击相册")
        if (isStorageAvailable()) {
            Log.d("wangfeng", "有存储权限")
            openGallery()
        } else {
            requestImageAndAudio {
                openGallery()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Glide loads the picked URI, sized to ivNowHead. submit() has no view target, so the
            // listener consumes the result. Returning true from onLoadFailed means a failed load
            // leaves the avatar unchanged. On success the Drawable becomes a Bitmap on the main
            // thread, then it is shown, the indicators are cleared, and the bitmap is saved.
            1 -> { // 从相册选择图片后的返回处理
                ActivityLauncher.prepare()
                if (resultCode == RESULT_OK) {
                    val uri = data?.data
                    Glide.with(applicationContext)
                        .load(uri)
                        .apply(RequestOptions().w()
                            .override(binding.ivNowHead.width, binding.ivNowHead.height))
                        .listener(object : RequestListener<Drawable> { // 添加加载监听器
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: GlideTarget<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: GlideTarget<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // 将 Drawable 转换为 Bitmap 并设置给 ImageView
                                lifecycleScope.launch(Dispatchers.Main) {
                                    resource?.let {
                                        // 获取 Drawable 中的 Bitmap
                                        val bitmap = it.toBitmap()
                                        bitmap?.let {
                                            ImageUtils.loadAvatar(this@UserInfoActivity.applicationContext,bitmap,binding.ivNowHead,binding.ivNowHead.width, binding.ivNowHead.height,true)
                                            updateSelectionIndicators(0,true)
                                            saveHeadBitmap(it)
                                            //删除拿出的素材的临时照片
                                            File(getCropOutputPath()).delete()
                                        }
                                    }
                                }
                                return true // 如果加载成功，返回 true，表示已经处理了资源
                            }
                        })
                        .submit()
                }
            }

            2 -> { // 拍照后的返回处理
                ActivityLauncher.prepare()
                if (resultCode == RESULT_OK) {
                    // Returns early when no URI was kept. The file is rebuilt from the URI's last
                    // segment inside app-specific Pictures, which is where createTempCropUri
                    // placed it.
                    val photoFile = File(mPhotoUri?.path ?: return)
                    val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), photoFile.name)

                    // get() blocks, so the decode runs on IO. Showing, saving and deleting the
                    // temp photo run back on Main. A decode failure logs and changes nothing.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val bitmap = try {
                            Glide.with(applicationContext)
                                .asBitmap()
                                .load(Uri.fromFile(file))
                                .submit().get()
                        } catch (e: Exception) {
                            Log.d("wangfeng", "拍照 " + e.message)
                            null
                        }

                        launch(Dispatchers.Main) {
                            bitmap?.let {
                                ImageUtils.loadAvatar(this@UserInfoActivity.applicationContext,it,binding.ivNowHead,binding.ivNowHead.width, binding.ivNowHead.height,true)
                                updateSelectionIndicators(0,true)
                                saveHeadBitmap(bitmap)
                                //删除拿出的素材的临时照片
                                file.delete()
                            }
                        }
                    }
                }
            }

            // There is no resultCode check here. The bitmap comes from the "data" extra first,
            // then from the crop output file if that exists. When neither yields a bitmap, only a
            // log line is written.
            3 -> { // 剪切后的返回处理
                Log.d("wangfeng","data: $data")
                data?.let {
                    val bundle = data.extras
                    Log.d("wangfeng","返回来的extras $bundle")
                    var bitmap = bundle?.getParcelable<Bitmap>("data")
                    if(bitmap==null){
                        val filename = getCropOutputPath()
                        val file = File(filename)
                        if(file.exists()){
                            bitmap = BitmapFactory.decodeFile(filename)
                        }
                    }
                    bitmap?.let {
                        //加载图片
                        ImageUtils.loadAvatar(this,bitmap,binding.ivNowHead,binding.ivNowHead.width, binding.ivNowHead.height,true)
                        //取消预设的使用判断
                        updateSelectionIndicators(0,true)
                        //保存头像
                        saveHeadBitmap(bitmap,)
                        //删除拿出的素材的临时照片
                        File(getCropOutputPath()).delete()
                    } ?: Log.d("wangfeng","返回来的bitmap是空")
                }
            }

            10086 -> {
                data?.data?.let { uri ->
                    lifecycleScope.launchWhenStarted {
                        launch(Dispatchers.IO) {
                            try {
                                val file = Glide.with(this@UserInfoActivity.applicationContext)
                                    .w()
                                    .load(uri) // 加载 URI
                                    .submit(128, 128) // 调整头像的分辨率，可以根据需要进行缩放
                                    .get() // 获取文件
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // 处理加载错误
                            }
                        }
                    }
                }
            }


        }
    }

    companion object {

        /**
         * Opens this screen with a plain explicit intent. No extras are needed, because the screen
         * reads its state from HeadIconManager and preferences.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, UserInfoActivity::class.java))
        }
    }
}
