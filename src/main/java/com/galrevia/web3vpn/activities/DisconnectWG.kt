/*
 * A bare activity whose only job is to ask the user whether to drop the connection and report the
 * answer as its result. Each resume shows the confirm dialog. The positive button sets RESULT_OK
 * before finishing; the negative button or cancelling the dialog finishes without setting a
 * result.
 */
package com.galrevia.web3vpn.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import com.galrevia.web3vpn.R

class DisconnectWG :
    Activity(),
    DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener {
    /**
     * Because the dialog is built here, coming back to this activity before it finishes shows a
     * new dialog.
     */
    override fun onResume() {
        super.onResume()
        showDisconnectDialog()
    }

    private fun showDisconnectDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(R.string.title_cancel)
        dialogBuilder.setMessage(R.string.cancel_connection_wg)
        dialogBuilder.setNegativeButton(android.R.string.cancel, this)
        dialogBuilder.setPositiveButton(R.string.cancel_connection, this)
        dialogBuilder.setOnCancelListener(this)
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()

        // Dialog buttons exist only after show(), so the recoloring has to follow it.
        val okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        okButton.setTextColor(Color.WHITE)
        val cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        cancelButton.setTextColor(Color.WHITE)
        val neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        neutralButton.setTextColor(Color.WHITE)
    }

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // We just came here to show a dialog and get an answer
        // OK Button pressed -> This calls setResult

        if (which == DialogInterface.BUTTON_POSITIVE) setResult(RESULT_OK)
        // Without setResult, an activity finishes with RESULT_CANCELED, so the negative button
        // reports a cancel.
        finish()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelled, the finish will set result to cancelled
        finish()
    }
}
