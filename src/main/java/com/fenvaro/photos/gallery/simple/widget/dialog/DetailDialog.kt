/*
 * Shows a detail dialog for one MediaItem that newInstance places in the fragment arguments.
 * onCreateView inflates the layout and caches every value view and optional row. onViewCreated
 * then reads the item, fills name, date, size and path, and shows extra rows depending on whether
 * the item is an image (resolution and EXIF camera data) or a video (resolution and duration).
 * onStart centers the window and sizes it from dimension resources. An item with no path leaves
 * every field unfilled, and a missing file shows a toast and dismisses the dialog.
 */
package com.fenvaro.photos.gallery.simple.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.common2.AppUtils
import app.gallery.utils.DateTimeUtils
import app.gallery.utils.MetadataUtils
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmStatic
import androidx.exifinterface.media.ExifInterface as ExifReader

class DetailDialog : DialogFragment() {

    /**
     * All of these are assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nameView: AppCompatTextView
    private lateinit var timeView: AppCompatTextView
    private lateinit var resolutionView: AppCompatTextView
    private lateinit var sizeView: AppCompatTextView
    private lateinit var pathView: AppCompatTextView
    private lateinit var locationView: AppCompatTextView
    private lateinit var deviceView: AppCompatTextView
    private lateinit var focalLengthView: AppCompatTextView
    private lateinit var apertureView: AppCompatTextView
    private lateinit var durationView: AppCompatTextView

    /**
     * Optional rows. Those that the code only ever sets to VISIBLE keep the visibility the layout
     * gives them when no data applies.
     */
    private lateinit var resolutionLayout: LinearLayout
    private lateinit var deviceLayout: LinearLayout
    private lateinit var locationLayout: LinearLayout
    private lateinit var focalLengthLayout: LinearLayout
    private lateinit var apertureLayout: LinearLayout
    private lateinit var durationLayout: LinearLayout

    companion object {
        const val MEDIA_ITEM_KEY = "media_item"

        /**
         * The item travels as a Parcelable in the arguments Bundle, so a dialog recreated by the
         * fragment manager gets the same item back.
         */
        @JvmStatic
        fun newInstance(mediaItem: MediaItem): DetailDialog {
            return DetailDialog().apply {
                arguments = Bundle().also {
                    it.putParcelable(MEDIA_ITEM_KEY, mediaItem)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Each id must exist in dialog_media_detail with a matching view type, or the non-null
        // lateinit assignment fails at runtime.
        val view = View.inflate(context, R.layout.dialog_media_detail, container)
        nameView = view.findViewById(R.id.name)
        timeView = view.findViewById(R.id.time)
        locationView = view.findViewById(R.id.location)
        resolutionView = view.findViewById(R.id.resolution)
        durationView = view.findViewById(R.id.duration)
        sizeView = view.findViewById(R.id.size)
        pathView = view.findViewById(R.id.path)
        deviceView = view.findViewById(R.id.device)
        focalLengthView = view.findViewById(R.id.focal_length)
        apertureView = view.findViewById(R.id.aperture)

        resolutionLayout = view.findViewById(R.id.resolution_layout)
        deviceLayout = view.findViewById(R.id.device_layout)
        locationLayout = view.findViewById(R.id.location_layout)
        focalLengthLayout = view.findViewById(R.id.focal_length_layout)
        apertureLayout = view.findViewById(R.id.aperture_layout)
        durationLayout = view.findViewById(R.id.duration_layout)

        return view
    }

    /**
     * The dialog window exists by onStart, so the gravity and the pixel width and height taken
     * from dimension resources here replace the window's defaults.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
        }
        context?.let { context ->
            dialog?.window?.apply {
                val width: Int =
                    context.resources.getDimensionPixelSize(R.dimen.dialog_detail_width)
                val height: Int =
                    context.resources.getDimensionPixelSize(R.dimen.dialog_detail_height)
                setLayout(width, height)
            }
        }
        dialog?.window?.decorView?.run {
            // Resource 0 clears the decor background; together with the transparent window
            // background set in onViewCreated, only the layout's own background shows.
            setBackgroundResource(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        arguments?.getParcelable<MediaItem>(MEDIA_ITEM_KEY)?.let {
            // This return leaves onViewCreated itself, not just the let block, so a null path
            // fills nothing.
            val path = it.path ?: return
            val file = File(path)
            // The toast and dismiss happen only while a context is attached, but the method
            // returns either way, so a missing file never fills the fields.
            if (!file.exists()) {
                context?.let { context ->
                    Toast.makeText(
                        context,
                        com.fenvaro.photos.gallery.base.ui.R.string.disk_io_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    dismiss()
                }
                return
            }
            nameView.text = file.name
            // with brings DateTimeUtils into scope so its formatDateTime member can be read on
            // dateTaken.
            timeView.text = with(DateTimeUtils) { it.dateTaken.formatDateTime }

            if (it is ImageItem) {
                // A zero in either dimension counts as unknown and hides the row; width 4000 and
                // height 3000 show as "4000 x 3000".
                if (it.width != 0 && it.height != 0) {
                    val resolution: String = "${it.width} x ${it.height}"
                    resolutionView.text = resolution
                } else {
                    resolutionLayout.visibility = View.GONE
                }
                if (MetadataUtils.isSupportedMimeType(it.mimeType)) {
                    // An IOException while opening leaves exifReader null, and every EXIF row
                    // below is then skipped.
                    val exifReader = try { ExifReader(path) } catch (e: IOException) { null }
                    // The device row appears only when both Make and Model exist, joined by one
                    // space: make "Acme" and model "X1" give "Acme X1".
                    exifReader?.getAttribute("Make")
                        ?.let { make ->
                            exifReader?.getAttribute("Model")?.let { model ->
                                var device = ""
                                device += make
                                device += " "
                                device += model
                                deviceLayout.visibility = View.VISIBLE
                                deviceView.text = device
                            }
                        }
                    // 0.0 is both the missing-tag default and the null fallback, so a zero focal
                    // length counts as absent; a tag read as 4.25 shows as "4.25mm".
                    val focalLength = exifReader?.getAttributeDouble("FocalLength", 0.0) ?: 0.0
                    if (focalLength != 0.0) {
                        var _focalLength = ""
                        _focalLength += focalLength
                        _focalLength += "mm"
                        focalLengthLayout.visibility = View.VISIBLE
                        focalLengthView.text = _focalLength
                    }
                    // FNumber is shown as the raw tag string after "f/", with no number
                    // formatting.
                    exifReader?.getAttribute("FNumber")?.let { f ->
                        var aperture = ""
                        aperture += "f/"
                        aperture += f
                        apertureLayout.visibility = View.VISIBLE
                        apertureView.text = aperture
                    }
                }
            } else if (it is VideoItem) {
                // A resolution object wins over width and height and is shown through its
                // toString.
                if (it.resolution != null) {
                    resolutionView.text = it.resolution.toString()
                    resolutionLayout.visibility = View.VISIBLE
                } else {
                    if (it.width != 0 && it.height != 0) {
                        resolutionView.text = "${it.width} x ${it.height}"
                        resolutionLayout.visibility = View.VISIBLE
                    } else {
                        resolutionLayout.visibility = View.GONE
                    }
                }
                // Videos always show the duration row, formatted by DateTimeUtils.
                durationLayout.visibility = View.VISIBLE
                durationView.text = with(DateTimeUtils) { it.duration.formatDuration() }
            }

            val size = it.size
            val filePath = it.filePath
            // A negative size means unknown, and the length is then read from filePath, not path;
            // File.length gives 0 for a missing file. Example: size -1 and a 2048-byte file pass
            // 2048 to AppUtils.formatSize.
            val _size: Long = if (size < 0L && filePath != null) {
                File(filePath).length()
            } else {
                size.toLong()
            }
            sizeView.text = AppUtils.formatSize(_size)
            // Private items show a fixed string instead of their real path.
            if (it.isPrivate) {
                pathView.setText(com.fenvaro.photos.gallery.base.ui.R.string.cgallery_encrypted)
            } else {
                pathView.text = it.filePath
            }
            // The row needs a non-null address but is built from the four name fields; each part
            // after country gets a ", " prefix, so country "C", admin null and locality "L" give
            // "C, L".
            if (it.address != null) {
                val location = StringBuilder()
                it.countryName?.let { country -> location.append(country) }
                it.admin?.let { province -> location.append(", ").append(province) }
                it.locality?.let { city -> location.append(", ").append(city) }
                it.thoroughfare?.let { district -> location.append(", ").append(district) }
                locationLayout.visibility = View.VISIBLE
                locationView.text = location.toString()
            }
        }
    }
}
