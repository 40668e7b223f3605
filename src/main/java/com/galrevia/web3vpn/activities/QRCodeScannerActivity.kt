package com.galrevia.web3vpn.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.galrevia.web3vpn.R
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * Scans continuously and hands the first decoded text back to the caller as the "QR_VALUE" extra
 * with RESULT_OK.
 */
class QRCodeScannerActivity : BaseActivity() {
    private var barcodeScannerView: DecoratedBarcodeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qr_code_scanner)

        val closeImageView: ImageView? = findViewById(R.id.close_image_view)
        closeImageView?.setOnClickListener {
            finish()
        }

        barcodeScannerView = findViewById(R.id.view_decode)

        // Set up the callback
        barcodeScannerView?.decodeContinuous { result ->
            // When the QR code is found, get the value of the scanned QR code.
            if (result != null) {
                val scannedResult = result.text
                // Send the scanned value back to the calling activity.
                val intent = Intent()
                intent.putExtra("QR_VALUE", scannedResult)
                setResult(RESULT_OK, intent)

                // Scanning ends after the first non-null result. Closing with the button sets no
                // result, so the caller gets RESULT_CANCELED.
                finish()
            }
        }

        // Start scanning
        barcodeScannerView?.resume()
    }

    override fun onResume() {
        super.onResume()
        // On first start, resume() runs twice: once in onCreate and once here.
        barcodeScannerView?.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeScannerView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
