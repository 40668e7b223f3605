/*
 * Routes the app at launch: it reads the stored user token and serial from the shared app
 * preferences, opens HomeActivity only when both are present and otherwise opens AuthActivity,
 * finishing itself in either case.
 */
package com.galrevia.web3vpn.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.databinding.ActivitySplashBinding

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate layout and set content view
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get shared preference
        val appPref = ICSOpenVPNApplication.appPref
        val isAuthenticated = appPref.userToken != null
        val licence = appPref.userSerial
        val token = appPref.userToken

        // A stored token with a null serial still goes to AuthActivity, because both values must
        // be non-null to reach HomeActivity.
        if(isAuthenticated && licence != null && token != null){
            // Proceed to HomeActivity
            startActivity(Intent(this, HomeActivity::class.java))
            // finish removes the splash from the back stack, so pressing Back on the next screen
            // does not return here.
            finish()
        }else{
            // Not logged in: go to AuthActivity
            val intent = Intent(this, AuthActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
