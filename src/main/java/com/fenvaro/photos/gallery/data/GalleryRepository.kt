package com.fenvaro.photos.gallery.data

import android.content.Context
import app.flag.Flag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryRepository(context: Context) {
    companion object {
        private var instance: GalleryRepository? = null

        /**
         * Builds the single instance on the IO dispatcher on first call. Later calls return that
         * same instance and ignore their context argument.
         */
        suspend fun get(context: Context): GalleryRepository {
            return withContext(Dispatchers.IO) {
                if (instance == null) {
                    synchronized(GalleryRepository::class.java) {
                        if (instance == null) {
                            instance = GalleryRepository(context)
                        }
                    }
                }
                instance!!
            }
        }
    }
  
    class EventPostingListener : NoopClickListener {
     
        override fun onBatchModeChanged(isBatchMode: Boolean) {
            // Wraps the new batch-mode state in a Flag and passes it to jy.c_2.
            jy.c_2.f().q(Flag(isBatchMode))
        }
      
    }
  
}
