package com.galrevia.web3vpn.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's common activity base.
 */
open class BaseActivity : AppCompatActivity()
