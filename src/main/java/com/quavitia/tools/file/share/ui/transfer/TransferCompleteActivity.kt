/*
 * Shows the summary screen after a file transfer: the two users, the total size, the speed and how
 * many files of each kind were sent. Callers open it through one of the two companion launchers,
 * which put every value into Intent extras under fixed keys. The activity reads those keys back
 * through lazy properties, so the key strings in the launchers and the properties must stay
 * identical. onCreate assigns binding, clears thumbnails, fills the views and loads a bottom
 * banner, which onDestroy releases through the same binding.
 */
package com.quavitia.tools.file.share.ui.transfer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.destroyBanner
import ads.loadBottomBanner
import ui.binding.TransferCompleteBinding
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.ThumbnailHelper
import com.quavitia.tools.file.share.helper.formatFileSize
import com.quavitia.tools.file.share.helper.isApk
import com.quavitia.tools.file.share.helper.isAudio
import com.quavitia.tools.file.share.helper.isImage
import com.quavitia.tools.file.share.helper.isVideo
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.record.RecordActivity
import app.common.ImageUtils
import logging.LogHelper
import java.io.Serializable

class TransferCompleteActivity : BaseManageActivity() {

    private val meUser:User? by lazy {
        intent?.getSerializableExtra("meUser") as User?
    }

    val target: User? by lazy {
        intent?.getSerializableExtra("target") as User?
    }

    /**
     * 全部文件的大小
     */
    val allSize: Long? by lazy {
        // getLongExtra falls back to 0 when the key is absent, so this is null only when the
        // intent itself is null.
        intent?.getLongExtra("allSize", 0L)
    }

    /**
     * 速度
     */
    val speed: String? by lazy {
        intent?.getStringExtra("speed")
    }

    val transferCompleteInfo: TransferCompleteInfo?  by lazy {
        intent?.getSerializableExtra("info") as TransferCompleteInfo?
    }

    lateinit var binding: TransferCompleteBinding

    companion object {

        /**
         * Counts files by category, then launches the screen with those counts. Rows whose type is
         * 0 or 1 set nowType, and any other row inherits the last such value. For example, with
         * rows of types [0, 2, 1, 2], the first two rows are counted and the last two are not.
         * Rows that come before the first 0 or 1 are skipped, because nowType starts at -1.
         */
        fun startWithTransfers(act: AppCompatActivity, meUser:User, target: User?, allSize: Long, speed: String, transferList:List<TransferRvData> = ArrayList()) {
            val transferCompleteInfo = TransferCompleteInfo()
            var nowType  = -1
            transferList.forEach {
                // 记录最近的类型 0 或 1，只统计类型 0 下的文件
                if(it.type == 1 || it.type == 0) {
                    nowType = it.type
                }
                LogHelper.log("nowType is ",nowType,"devuser")
                if(nowType == 0) {
                    // The checks run in order, image first, so a mime type matching several tests
                    // is counted once. Anything that is not image, audio, video or apk is counted
                    // as folderNum.
                    it.dataList.forEach { transData ->
                        when {
                            transData.mimeType.isImage()->{
                                transferCompleteInfo.image ++
                            }
                            transData.mimeType.isAudio()->{
                                transferCompleteInfo.audio++
                            }
                            transData.mimeType.isVideo()->{
                                transferCompleteInfo.video++
                            }
                            transData.mimeType.isApk()->{
                                transferCompleteInfo.apkNum++
                            }
                            else->{
                                transferCompleteInfo.folderNum++
                            }
                        }
                    }
                }
            }
            Intent(act, TransferCompleteActivity::class.java).apply {
                putExtra("meUser", meUser)
                // When target is null the extra is not written, and the target property then reads
                // null, so no peer avatar is bound.
                target?.let {
                    putExtra("target", target)
                }
                putExtra("allSize", allSize)
                putExtra("speed", speed)
                putExtra("info", transferCompleteInfo)
                act.startActivity(this)
            }
        }

        /**
         * Takes counts that were already built by the caller instead of deriving them from
         * transfer rows.
         */
        fun startWithInfo(act: AppCompatActivity, meUser:User, target: User?, allSize: Long, speed: String, info: TransferCompleteInfo) {
            Intent(act, TransferCompleteActivity::class.java).apply {
                putExtra("meUser", meUser)
                target?.let {
                    putExtra("target", target)
                }
                putExtra("allSize", allSize)
                putExtra("speed", speed)
                putExtra("info", info)
                act.startActivity(this)
            }
        }

        /**
         * Serializable so it can travel as the "info" extra. Its fields are var because
         * startWithTransfers increments them in place.
         */
        data class TransferCompleteInfo(
            var folderNum: Int = 0,
            var apkNum: Int = 0,
            var video: Int = 0,
            var image: Int = 0,
            var audio: Int = 0
        ):Serializable

    }

    @Suppress("DEPRECATION")
    fun bindUser(user: User, image: ImageView, name: TextView) {
        // Runs once the lifecycle reaches CREATED. If HeadIconManager maps the icon to no bundled
        // resource, the raw icon value is loaded as a circular avatar instead. userKey is taken
        // from the current time, so it differs between calls.
        lifecycleScope.launchWhenCreated {
            val avatarRes = user.icon
            val avatarResId = HeadIconManager.getAvatarIconRes(avatarRes)
            if(avatarResId == null) {
                ImageUtils.loadAvatar(
                    this@TransferCompleteActivity.applicationContext,
                    avatarRes,
                    image,
                    width = image.width,
                    height = image.height,
                    isCircle = true,
                    userKey = System.currentTimeMillis().toString()
                )
            } else {
                image.setImageResource(avatarResId)
            }
            name.text = user.name
        }
    }

    fun cleanThumbnails() {
        // Clearing is deferred to a coroutine tied to this activity's lifecycle rather than run
        // inline in onCreate.
        lifecycleScope.launchWhenCreated {
            ThumbnailHelper.clear(applicationContext)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onDestroy uses binding, so it must be assigned here before anything else can fail.
        binding = TransferCompleteBinding.inflate(layoutInflater, null, false).also {
            setContentView(it.rootView)
        }
        setupToolbarWithResTitle(
            binding.titleBar.toolbar,
            R.string.text_transfer_complete_sm,
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )
        applyDefaultSystemBars()


        // 清除缩略图
        cleanThumbnails()

        binding.transferSizeCompleteText.text =
            getString(R.string.saved_data_usage) + ": " +
                    try {
                        // The try covers only the size formatting. An exception prints its stack
                        // trace and the expression yields null.
                        allSize?.let { formatFileSize(it) }
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                        null
                    }
        binding.transferSpeedCompleteText.text =
            getString(R.string.text_transfer_speed_c_sm, speed)
        meUser?.let {
            bindUser(it, binding.meUserImage, binding.meUserNameText)
        }
        target?.let {
            bindUser(it, binding.otherUserImage, binding.otherUserNameText)
        }

        // When no info extra is present, the count views keep whatever text the layout defines.
        transferCompleteInfo?.let {
            binding.folderCompleteText.text = it.folderNum.toString()
            binding.appCompleteText.text = it.apkNum.toString()
            binding.videoCompleteText.text = it.video.toString()
            binding.imageCompleteText.text = it.image.toString()
            binding.musicCompleteText.text = it.audio.toString()

            // A category view is marked selected only when at least one file of that kind was
            // counted.
            binding.folderCompleteText.isSelected = it.folderNum > 0
            binding.appCompleteText.isSelected = it.apkNum > 0
            binding.videoCompleteText.isSelected = it.video > 0
            binding.imageCompleteText.isSelected = it.image > 0
            binding.musicCompleteText.isSelected = it.audio > 0
        }

        binding.jumpRecordScreenLayout.apply {
            setOnClickListener {
                RecordActivity.launch(this@TransferCompleteActivity)
            }
        }
        loadBottomBanner(binding.adLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner that onCreate loaded into the same adLayout.
        destroyBanner(binding.adLayout)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button rather than navigating to a
            // parent screen.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
