/*
 * A singleton function object that builds a new VideoDataSource from the Application on every
 * call.
 */
package com.fenvaro.videostore.repository

import android.app.Application

object VideoDataSourceFactory : Function1<Application, VideoDataSource> {
    override fun invoke(application: Application): VideoDataSource {
        return VideoDataSource(application)
    }
}
