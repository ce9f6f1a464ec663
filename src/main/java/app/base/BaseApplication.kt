package app.base

import android.app.Application

/**
 * The android.app.Application every app process starts from; CommonApplication builds the start-up
 * on top of it.
 */
abstract class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
