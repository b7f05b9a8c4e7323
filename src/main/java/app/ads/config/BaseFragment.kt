/*
 * Base for fragments. onAttach keeps the host context and activity, onCreateView inflates
 * getLayoutId without attaching it, and onViewCreated then calls initViews. openPage runs the ad
 * step and calls onPageOpened once the ad SDK reports success or an error.
 */
package app.ads.config

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralnoza.hua.ad.runAdStep

abstract class BaseFragment : Fragment() {
    lateinit var mActivity: AppCompatActivity
    lateinit var mContext: Context

    abstract fun getLayoutId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must be an AppCompatActivity, or this cast throws.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    open fun initViews() {}

    fun openPage(name: String) {
        runAdStep { onPageOpened() }
    }

    open fun onPageOpened() {}
}
