/*
 * Holds process-wide state for the file-sharing feature and the entry points that open its
 * screens. An Application calls init, which stores the flag, runs initialize and then initializes
 * the setup, Wi-Fi P2P and settings modules. initialize keeps the application context and version
 * code on every call. On its first call only, it also builds the record helper and the
 * FolderBrowser, installs the cursor mappers from ShareLoaderFactory, and prepares head icons and
 * document directories. All start...WithPermission methods go through runIfStoragePermitted, and
 * fileGroup may only be read after initialize has completed once.
 */
package com.quavitia.tools.file.share.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.room.RecordHelper
import com.fenvaro.p2plib.setting.Settings
import com.quavitia.tools.file.share.helper.DocumentSaveHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.helper.requestImageAndAudio
import com.quavitia.tools.file.share.ui.bthot.scan.ReceiveScanActivity
import com.quavitia.tools.file.share.ui.bthot.scan.SendScanActivity
import com.quavitia.tools.file.share.ui.ftp.FtpActivity
import com.quavitia.tools.file.share.ui.main.MainActivity
import com.quavitia.tools.file.share.ui.p2p.ReceiveScanPPActivity2
import com.quavitia.tools.file.share.ui.p2p.SendScanPPActivity2
import com.quavitia.tools.folder.CursorMapper
import com.quavitia.tools.folder.FolderBrowser
import com.quavitia.tools.folder.MapperSet
import loader.LoaderRegistry
import setup.AppSetup
import java.io.File

object ShareG {
    var enabled = false

    lateinit var ctx: Application

    var versionCode: Long = 0

    /**
     * FileProvider authority used by getFileProviderUri; FileProvider.getUriForFile throws unless
     * a provider with exactly this authority is declared.
     */
    const val FILE_PROVIDER_AUTHORITY = "shareme.sharefiles.shareapps.filetransfer.fileProvider"

    /**
     * Becomes true once the one-time part of initialize has run; it stops repeat setup and gates
     * the fileGroup getter.
     */
    private var initialized = false

    lateinit var recordHelper: RecordHelper
    private lateinit var fileGroupField: FolderBrowser<TransferData>

    /**
     * initialize runs before AppSetup, WifiP2PApi and Settings, so ctx is already set when they
     * start; enabled is overwritten on every call, including repeats.
     */
    @JvmStatic
    fun Application.init(enabled: Boolean = false) {
        ShareG.enabled = enabled
        initialize(this)

        AppSetup.init(this)
        WifiP2PApi.init(this)
        Settings.init(this)
    }

    @JvmStatic
    fun Context.startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * The path must lie inside a directory the provider is configured to share, otherwise
     * getUriForFile throws instead of returning a Uri.
     */
    fun getFileProviderUri(ctx: Context, path: String): Uri {
        return FileProvider.getUriForFile(ctx, FILE_PROVIDER_AUTHORITY, File(path))
    }

    // ==========================初始化===========================================

    fun runIfStoragePermitted(context: Context, runnable: Runnable) {
        // The runnable runs at once when storage is already available. Otherwise a FragmentActivity
        // gets the image and audio request, whose callback (both granted) runs it. Other contexts
        // get nothing at all.
        if (context.isStorageAvailable()) {
            runnable.run()
        } else if (context is FragmentActivity) {
            context.requestImageAndAudio {
                runnable.run()
            }
        }
    }

    fun initialize(ctx: Application) {
        // ctx and the version code are refreshed before the guard, so even a repeat call updates
        // them.
        this.ctx = ctx
        loadVersionCode()

        // Everything below runs only on the first call, so the record helper and browser are
        // created once.
        if (initialized) {
            return
        }

        recordHelper = RecordHelper.getInstance(ctx)

        fileGroupField = FolderBrowser(ctx)

        // From here on the fileGroup getter returns the browser instead of throwing.
        initialized = true

        fileGroupField.setFileProviderFactory(ShareLoaderFactory(ctx))

        HeadIconManager.initialize(ctx)
        DocumentSaveHelper.initAllDirs(ctx)
    }

    fun loadVersionCode() {
        // Reads ctx, so calling this before initialize has assigned it throws
        // UninitializedPropertyAccessException.
        val packageInfo: PackageInfo? = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        if (packageInfo == null) {
            return
        }
        // API 28 and later expose longVersionCode; earlier releases only have the int versionCode,
        // widened here, so 42 becomes 42L.
        this.versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    /**
     * Each start method wraps its startActivity in runIfStoragePermitted, so the screen opens
     * either at once or from the permission callback.
     */
    fun startFtpWithPermission(act: Activity) {
        runIfStoragePermitted(act) {
            act.startActivity(Intent(act, FtpActivity::class.java))
        }
    }

    fun startReceiveScanWithPermission(act: Activity) {
        runIfStoragePermitted(act) {
            act.startActivity(Intent(act, ReceiveScanActivity::class.java))
        }
    }

    fun startReceiveScanPPWithPermission(act: Activity) {
        runIfStoragePermitted(act) {
            act.startActivity(Intent(act, ReceiveScanPPActivity2::class.java))
        }
    }

    fun startSendScanWithPermission(act: Activity) {
        runIfStoragePermitted(act) {
            act.startActivity(Intent(act, SendScanActivity::class.java))
        }
    }

    // === == == == == == == == == == == == == == == 点对点 == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == == =
    fun startSendScanPPWithPermission(act: Activity) {
        runIfStoragePermitted(act) {
            act.startActivity(Intent(act, SendScanPPActivity2::class.java))
        }
    }

    /**
     * Throws a RuntimeException until initialize has finished its first call.
     */
    val fileGroup: FolderBrowser<TransferData>
        get() {
            if (!initialized) {
                throw RuntimeException("see see code")
            }
            return fileGroupField
        }

    /**
     * Supplies the five mappers the FolderBrowser uses to turn cursor rows into TransferData; each
     * getter builds a new instance and casts it to CursorMapper<TransferData>.
     */
    class ShareLoaderFactory(private val application: Application) : MapperSet<TransferData>() {
        override fun getFirstMapper(): CursorMapper<TransferData> {
            return ShareFileLoader(application) as CursorMapper<TransferData>
        }

        override fun getSecondMapper(): CursorMapper<TransferData> {
            return ShareAppLoader() as CursorMapper<TransferData>
        }

        override fun getThirdMapper(): CursorMapper<TransferData> {
            return ShareItemLoader() as CursorMapper<TransferData>
        }

        override fun getFourthMapper(): CursorMapper<TransferData> {
            return ShareContactLoader() as CursorMapper<TransferData>
        }

        override fun getFifthMapper(): CursorMapper<TransferData> {
            // The fifth mapper is created by LoaderRegistry rather than by a nested class here.
            return LoaderRegistry.createMapper() as CursorMapper<TransferData>
        }

        private class ShareFileLoader(private val application: Application) : CursorMapper<ApkInfo>() {
            override fun getColumnNames(): Array<String> {
                return DocumentInfo.projection
            }

            /**
             * Without a Uri the row goes to the two-argument fromCursor; with one, the Uri and
             * false are passed along too.
             */
            override fun mapRow(c: Cursor, uri: Uri?): ApkInfo {
                return if (uri == null) {
                    ApkInfo.fromCursor(application, c)
                } else {
                    ApkInfo.fromCursor(application, c, uri, false)
                }
            }
        }

        private class ShareAppLoader : CursorMapper<AudioInfo>() {
            override fun getColumnNames(): Array<String> {
                return AudioInfo.projection
            }

            override fun mapRow(c: Cursor, uri: Uri?): AudioInfo {
                return AudioInfo.fromCursor(c)
            }
        }

        private class ShareItemLoader : CursorMapper<DocumentInfo>() {
            override fun getColumnNames(): Array<String> {
                return DocumentInfo.projection
            }

            /**
             * A null Uri selects the documents-cursor reader; otherwise the row is read as a media
             * row tied to that Uri.
             */
            override fun mapRow(c: Cursor, uri: Uri?): DocumentInfo {
                return if (uri == null) {
                    DocumentInfo.fromDocumentsCursor(c)
                } else {
                    DocumentInfo.fromMediaCursor(c, uri)
                }
            }
        }

        private class ShareContactLoader : CursorMapper<ImageInfo>() {
            override fun getColumnNames(): Array<String> {
                return ImageInfo.getProjection()
            }

            override fun mapRow(c: Cursor, uri: Uri?): ImageInfo {
                return ImageInfo.fromCursor(c)
            }
        }
    }
}
