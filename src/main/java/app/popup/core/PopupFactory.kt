/*
 * Shows popup content in a PopupWindow configured by a builder. A caller sets the anchor, config
 * and dimming on a TabMorePopupBuilder, and bindPopup stores that builder in the Popup. Popup.show
 * reads it to size, place and dim the window, and dismiss closes the window. A Popup with no bound
 * builder shows with a default one: centred, dismissed by an outside touch, and not dimmed.
 */
package app.popup.core

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * Shows a [Popup] in Android's own PopupWindow: under the builder's anchor when one is set, else
 * in the middle of the activity.
 */
object PopupFactory {

    class Config(val dismissOnTouchOutside: Boolean)

    @JvmStatic
    fun defaultConfig() = Config(dismissOnTouchOutside = true)

    /** The content of a popup; the builder it is bound to says where and how it shows. */
    open class Popup(val activity: Activity) : FrameLayout(activity) {
        internal var builder: TabMorePopupBuilder? = null
        private var window: PopupWindow? = null

        init {
            setBackgroundColor(Color.WHITE)
        }

        fun show() {
            val builder = builder ?: TabMorePopupBuilder(activity)
            val anchor = builder.anchor
            // With an anchor the popup fills the width below it; a centred popup wraps its
            // content. The fourth argument makes the window focusable only when outside touches
            // dismiss it.
            val popupWindow = PopupWindow(
                this,
                if (anchor != null) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.config.dismissOnTouchOutside
            )
            popupWindow.isOutsideTouchable = builder.config.dismissOnTouchOutside
            if (builder.shadowBg) {
                // The activity's window is dimmed while the popup shows.
                setWindowAlpha(0.5f)
                // Full brightness comes back however the window closes, whether by an outside
                // touch or by dismiss().
                popupWindow.setOnDismissListener { setWindowAlpha(1f) }
            }
            if (anchor != null) {
                popupWindow.showAsDropDown(anchor)
            } else {
                popupWindow.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            }
            // Kept so that dismiss can close the window. dismiss clears it, so a second dismiss
            // does nothing.
            window = popupWindow
        }

        fun dismiss() {
            window?.dismiss()
            window = null
        }

        /**
         * Dims or restores the whole activity window. The attributes must be set back on the
         * window for the change to take effect.
         */
        private fun setWindowAlpha(alpha: Float) {
            val params = activity.window.attributes
            params.alpha = alpha
            activity.window.attributes = params
        }
    }

    @Suppress("UNUSED_PARAMETER")
    class TabMorePopupBuilder(activity: Activity) {
        internal var anchor: View? = null
        internal var config = defaultConfig()
        internal var shadowBg = false

        fun atView(anchor: View) = apply { this.anchor = anchor }

        fun config(config: Config) = apply { this.config = config }

        fun hasShadowBg(shadowBg: Boolean) = apply { this.shadowBg = shadowBg }

        /**
         * Returns the popup itself, so show can be chained onto the call.
         */
        fun bindPopup(popup: Popup) = popup.also { it.builder = this }
    }
}
