/*
 * Shows a static About screen with a titled toolbar, fixed website and WeChat account text, and
 * the version name read from the installed package.
 */
package com.teltedor.ui.setting

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.teltedor.base.AppActivity
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.databinding.ActivityAboutBinding
import com.teltedor.ext.initToolbar

class AboutActivity : AppActivity<ActivityAboutBinding, BaseViewModel>() {

    override fun initialize(savedInstanceState: Bundle?) {
        binding.layoutToolbar.toolbar.initToolbar(this, "关于我们")
        binding.btnUrl.text = "官方网站：https://www.carpool.example"
        binding.tvWx.visibility =View.VISIBLE
        binding.tvWx.text="微信公众号：示例出行"
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        // Looks up this app's own package, so the label shows the installed build with a leading
        // V, e.g. 2.1.0 becomes V2.1.0.
        binding.tvVersion.text = "V${packageInfo.versionName}"
    }

}
