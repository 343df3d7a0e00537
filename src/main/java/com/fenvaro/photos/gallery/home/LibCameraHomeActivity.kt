package com.fenvaro.photos.gallery.home

import android.os.Bundle

/**
 * Gallery home opened by CGallery.startHomeActivity: LibCameraHomeFragment (photos and albums
 * tabs) in its container; search, albums and the recycle bin open over it in
 * child_fragment_container. The intent's extras ("key-full-screen") are the fragment's arguments.
 */
class LibCameraHomeActivity : GalleryHomeHostActivity<LibCameraHomeFragment>(LibCameraHomeFragment::class.java) {
    override fun newHomeFragment(extras: Bundle?) = LibCameraHomeFragment.newInstance(extras)

    override fun handleBackPressed(fragment: LibCameraHomeFragment) = fragment.handleBackPressed()
}
