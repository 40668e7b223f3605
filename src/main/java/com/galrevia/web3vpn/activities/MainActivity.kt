package com.galrevia.web3vpn.activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.adapter.VPNSliderAdapter

/**
 * The server list screen: hosts WGProfileFragment through VPNSliderAdapter. The fragment sets the
 * result that HomeActivity waits for.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        findViewById<ViewPager>(R.id.container).adapter = VPNSliderAdapter(supportFragmentManager)
    }
}
