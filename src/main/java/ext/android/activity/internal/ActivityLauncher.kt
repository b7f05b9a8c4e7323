/*
 * Builds an explicit intent for cls, copies the supported extras into it and starts it from the
 * given context.
 */
package ext.android.activity.internal

import android.content.Context
import android.content.Intent
import java.io.Serializable

object ActivityLauncher {
    /**
     * Starts cls with the given extras; a null context starts nothing.
     */
    @JvmStatic
    fun start(context: Context?, cls: Class<*>, extras: Array<Pair<String, Any?>>) {
        if (context == null) return
        val intent = Intent(context, cls)
        for ((key, value) in extras) {
            // Int is tested first so it uses the int overload, even though Integer is also
            // Serializable. A value of any other type, or null, is skipped without an error.
            when (value) {
                is Int -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
        }
        context.startActivity(intent)
    }
}
