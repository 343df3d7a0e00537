package dispatcher

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel

/**
 * Hands a video screen's permission answer on: a granted media request (code 1111) starts loading
 * the videos through the activity's VideoLibraryViewModel.
 */
object PermissionResultDispatcher {
    fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode == 1111 && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            val activity = fragment.requireActivity()
            ViewModelProvider(activity, VideoLibraryFactory(activity.application))[VideoLibraryViewModel::class.java]
                .setStoragePermissionGranted(true)
        }
    }
}
