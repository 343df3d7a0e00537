/*
 * Wraps ZXing and the journeyapps scanner. getQrCodeBitmap renders text as a QR image, startScan
 * opens QrScanActivity for a QR-only scan, and getScanResult reads the text back from the activity
 * result.
 */
package com.quavitia.tools.file.share.ui.qr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import app.common2.ScreenUtils
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.withContext
import com.google.zxing.common.BitMatrix
import com.google.zxing.integration.android.IntentIntegrator

class QrHelper {
    companion object {
        suspend fun getQrCodeBitmap(context: Context, content: String): Bitmap = withContext(CoroutinesHelper.mainDispatcher) {
            // The text becomes UTF-8 bytes that are read back as ISO-8859-1, one char per byte, so
            // the encoder writes those bytes unchanged; for example, "é" becomes two chars. The
            // code is 170 dp square.
            val result: BitMatrix = MultiFormatWriter().encode(
                String(content.toByteArray(), Charsets.ISO_8859_1),
                BarcodeFormat.QR_CODE, ScreenUtils.dpToPx(context, 170), ScreenUtils.dpToPx(context, 170), null
            )
            BarcodeEncoder().createBitmap(result)
        }

        fun getScanResult(requestCode: Int, resultCode: Int, data: Intent?): String {
            // parseActivityResult returns null for any other request code, which !! turns into an
            // exception. A cancelled scan has null contents and yields an empty string.
            return IntentIntegrator.parseActivityResult(requestCode, resultCode, data)!!
                .contents ?: ""
        }

        fun startScan(activity: Activity) {
            val integrator = IntentIntegrator(activity)
            integrator.setCaptureActivity(QrScanActivity::class.java)
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
            integrator.setRequestCode(IntentIntegrator.REQUEST_CODE)
            integrator.initiateScan()
        }
    }
}
