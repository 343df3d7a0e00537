package dialog

import android.content.Context
import android.os.Bundle
import app.dialog.BaseDialog
import app.gallery.binding.PrivateUninstallTipsBinding
import app.settings.GallerySettings
import com.fenvaro.photos.gallery.common.lib.R

/**
 * The tip shown over the private album from Android 11 on (its files live in the app's own
 * storage and go with an uninstall); its button stores that the tip was read, so it stays away.
 */
class PrivacyDialog(context: Context) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PrivateUninstallTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tipsTitle.setText(R.string.cgallery_privacy_uninstall_tips)
        binding.tipsOk.setText(android.R.string.ok)
        binding.tipsOk.setOnClickListener {
            GallerySettings.getInstance(context).setIgnorePrivateTip()
            dismiss()
        }
    }
}
