/*
 * Runs the sign-in screen, where the user can type a license key, scan one from a QR code, or
 * register a new account. Each path hides the buttons, shows the loading containers and then calls
 * the view model. Three coroutines collect the view model's auth, registration and account-info
 * states, and success in one stage starts the next. Auth success fetches account info,
 * registration success runs auth again with the stored serial, and account-info success opens
 * HomeActivity and finishes this activity. Every error state restores the buttons and shows the
 * error panel. QR scanning needs the camera permission; if it is missing, the permission is
 * requested and the scan is retried once it is granted.
 */
package com.galrevia.web3vpn.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.internal.ViewUtils
import com.galrevia.web3vpn.DashTextWatcher
import com.galrevia.web3vpn.InfoBeforeAuthBottomSheet
import com.galrevia.web3vpn.R
import com.galrevia.web3vpn.ResponseState
import com.galrevia.web3vpn.bottom_sheets.ICSOpenVPNApplication
import com.galrevia.web3vpn.databinding.ActivityAuthBinding
import com.galrevia.web3vpn.debouncedOnClickListener
import kotlinx.coroutines.launch

class AuthActivity: BaseActivity() {
    private val TAG = AuthActivity::class.java.canonicalName
    /**
     * NONE skips synchronization because the binding is only touched on the main thread. It is
     * first inflated by setContentView(binding.root) in onCreate, and every later access reuses
     * that same instance.
     */
    private val binding: ActivityAuthBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAuthBinding.inflate(layoutInflater)
    }

    /**
     * ViewModelProvider scopes the view model to this activity, so the same instance survives a
     * configuration change while the collectors are attached again in onCreate.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this)[AuthViewModel::class.java]
    }

    private lateinit var imm: InputMethodManager

    /**
     * The launcher is registered as a field initializer because the Activity Result API requires
     * registration before the activity reaches STARTED. Only RESULT_OK with a non-empty QR_VALUE
     * extra starts auth; a cancelled scan or an empty value leaves the screen unchanged.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val qrCodeValue = result.data?.getStringExtra("QR_VALUE")
            // Unlike a typed key, a scanned value is not checked against the 19-character length
            // before it is sent to startAuth.
            if (qrCodeValue != null && qrCodeValue.isNotEmpty()) {
                createNewButtonState(false)
                // currentFocus can be null, so the edit text is used as a fallback, which ensures
                // hideKeyboard always gets a view.
                ViewUtils.hideKeyboard(currentFocus ?: binding.editTextLicenseAuthActivity)
                binding.createNewButton.visibility = View.INVISIBLE
                binding.authButton.visibility = View.INVISIBLE
                binding.loadingContainer.visibility = View.VISIBLE
                binding.loadingLoginContainer.visibility = View.VISIBLE
                viewModel.startAuth(qrCodeValue)
            }
        }
    }

    /**
     * onRequestPermissionsResult matches this code to tell the camera request it made in scan
     * apart from any other request.
     */
    private val REQUEST_CAMERA_PERMISSIONS_TO_SCAN = 26505
    private val REQUEST_SCAN_QR_CODE = 2439

    override fun onCreate(savedInstanceState: Bundle?) {
        // Light navigation bars make the system draw dark navigation icons.
        val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
        windowInsetsController?.isAppearanceLightNavigationBars = true
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // lifecycleScope cancels all three collectors when the activity is destroyed. Each collect
        // suspends for as long as its flow runs, so each one needs its own inner launch; if they
        // ran in sequence in one coroutine, the second and third would never start.
        lifecycleScope.launch {
            launch {
                viewModel.userAuthState.collect { response ->
                    when (response) {
                        is ResponseState.Error -> {
                            // The same recovery is used in all three collectors: the create button
                            // is re-enabled, the server message is shown, and the loading
                            // containers are swapped back for the two buttons.
                            createNewButtonState(true)
                            binding.errorContanerView.visibility = View.VISIBLE
                            binding.errorText.text = response.messageError
                            binding.createNewButton.visibility = View.VISIBLE
                            binding.loadingContainer.visibility = View.GONE
                            binding.loadingLoginContainer.visibility = View.GONE
                            binding.authButton.visibility = View.VISIBLE
                        }
                        // Loading and None change nothing here, because the code that starts each
                        // request has already switched the screen to its loading state.
                        ResponseState.Loading -> {}
                        ResponseState.None, null -> {}
                        ResponseState.Success -> {
                            // Auth success does not navigate by itself; it chains into the
                            // account-info request, and only the userFetchInfo collector leaves
                            // the screen.
                            viewModel.getAccountInfo()
                        }
                    }
                }
            }
            launch {
                viewModel.userRegisterState.collect { response ->
                    when (response) {
                        is ResponseState.Error -> {
                            createNewButtonState(true)
                            binding.errorContanerView.visibility = View.VISIBLE
                            binding.errorText.text = response.messageError
                            binding.createNewButton.visibility = View.VISIBLE
                            binding.loadingContainer.visibility = View.GONE
                            binding.loadingLoginContainer.visibility = View.GONE
                            binding.authButton.visibility = View.VISIBLE
                        }
                        ResponseState.Loading -> {}
                        ResponseState.None, null -> {}
                        ResponseState.Success -> {
                            // The serial is read from the app preferences rather than from the
                            // registration response. If it is null, no auth starts and the loading
                            // containers stay visible.
                            val serial = ICSOpenVPNApplication.appPref.userSerial
                            if (serial != null) {
                                viewModel.startAuth(serial)
                            }
                        }
                    }
                }
            }
            launch {
                viewModel.userFetchInfo.collect { response ->
                    when (response) {
                        is ResponseState.Error -> {
                            createNewButtonState(true)
                            binding.errorContanerView.visibility = View.VISIBLE
                            binding.errorText.text = response.messageError
                            binding.createNewButton.visibility = View.VISIBLE
                            binding.loadingContainer.visibility = View.GONE
                            binding.loadingLoginContainer.visibility = View.GONE
                            binding.authButton.visibility = View.VISIBLE
                        }
                        ResponseState.Loading -> {}
                        ResponseState.None, null -> {}
                        ResponseState.Success -> {
                            // finish removes this screen from the back stack, so pressing back in
                            // HomeActivity does not return to sign-in.
                            val homeIntent = Intent(applicationContext, HomeActivity::class.java)
                            startActivity(homeIntent)
                            finish()
                        }
                    }
                }
            }
        }
        this.imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This keeps the soft keyboard closed when the screen opens, even though the license field
        // is present.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        binding.authButton.setOnClickListener(debouncedOnClickListener {
            // A complete license key is 19 characters including dashes
            if (binding.editTextLicenseAuthActivity.editableText.toString().length == 19) {
                // This runs only when the key has the full length. The button is disabled before
                // the request and is enabled again only by an error state.
                createNewButtonState(false)
                ViewUtils.hideKeyboard(currentFocus ?: binding.editTextLicenseAuthActivity)
                binding.createNewButton.visibility = View.INVISIBLE
                binding.authButton.visibility = View.INVISIBLE
                binding.loadingContainer.visibility = View.VISIBLE
                binding.loadingLoginContainer.visibility = View.VISIBLE
                viewModel.startAuth(binding.editTextLicenseAuthActivity.editableText.toString())
            } else {
                // A key of the wrong length only shows the error panel; the view model is not
                // called and the buttons stay visible.
                binding.errorContanerView.visibility = View.VISIBLE
                binding.errorText.text =  getString(R.string.enter_account_text)
            }
        })
        // Tapping the OK text only hides the error panel; it does not change any button or loading
        // state.
        binding.okText.setOnClickListener(debouncedOnClickListener {
            binding.errorContanerView.visibility = View.GONE
        })

        binding.iconInfoImageView.setOnClickListener(debouncedOnClickListener {
            val layerBottomSheet = InfoBeforeAuthBottomSheet()
            layerBottomSheet.show(supportFragmentManager, "LayerBottomSheet")

        })
        // Registration reports back through userRegisterState. On success, that collector signs in
        // with the stored serial, so this one tap can run all three stages.
        binding.createNewButton.setOnClickListener(debouncedOnClickListener {
            binding.createNewButton.visibility = View.INVISIBLE
            binding.authButton.visibility = View.INVISIBLE
            binding.loadingLoginContainer.visibility = View.VISIBLE
            binding.loadingContainer.visibility = View.VISIBLE
            viewModel.startRegistration()
        })
        binding.imageStartQr.setOnClickListener(debouncedOnClickListener {
            scan(this)
        })
        // The 19-character check on the auth button counts whatever text this watcher leaves in
        // the field.
        binding.editTextLicenseAuthActivity.addTextChangedListener(DashTextWatcher(binding.editTextLicenseAuthActivity))
    }


    /**
     * isClickable is what blocks taps. isActivated only sets the view's activated state, which
     * state-based drawables can use to change its look.
     */
    private fun createNewButtonState(isActive: Boolean) {
        binding.createNewButton.isClickable = isActive
        binding.createNewButton.isActivated = isActive
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array means the request was interrupted, so nothing happens
            // and the user has to tap the scan icon again.
            REQUEST_CAMERA_PERMISSIONS_TO_SCAN -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calling scan again re-checks the permission, which is now granted, so it
                    // goes straight to launching the scanner.
                    scan(this)
                } else {
                    Toast.makeText(
                        this, R.string.qr_code_scanner_needs_access_to_camera,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * The result comes back through this activity's own startForResult launcher whatever activity
     * is passed in, so callers here pass this.
     */
    fun scan(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(activity, QRCodeScannerActivity::class.java)
            startForResult.launch(intent)
        } else {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.CAMERA
                ),
                REQUEST_CAMERA_PERMISSIONS_TO_SCAN
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * This returns true only when there is an active network and that network reports itself as
     * connected; with no active network it returns false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
