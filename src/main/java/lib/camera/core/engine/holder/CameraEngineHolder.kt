package lib.camera.core.engine.holder

import android.content.Context

/**
 * The application context the camera engine works with.
 */
object CameraEngineHolder {
    @JvmStatic
    var instance: Context? = null
}
