package com.fenvaro.photos.gallery.home

import android.os.Bundle

/**
 * Gallery home opened from the file manager (CGallery.startFileManagerHomeActivity):
 * LibFileManagerHomeFragment (photos and albums pages) in its container; albums and the recycle
 * bin open over it in child_fragment_container. The intent's extras ("key-full-screen",
 * "key-show-recycler_check", "key-show-collage-btn") are the fragment's arguments.
 */
class LibFileManagerHomeActivity : GalleryHomeHostActivity<LibFileManagerHomeFragment>(LibFileManagerHomeFragment::class.java) {
    override fun newHomeFragment(extras: Bundle?) = LibFileManagerHomeFragment.newInstance(extras)

    override fun handleBackPressed(fragment: LibFileManagerHomeFragment) = fragment.handleBackPress()
}
