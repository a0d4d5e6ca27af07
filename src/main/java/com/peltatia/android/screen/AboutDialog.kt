/*
 * Builds the About box as an alert dialog owned by a DialogFragment, which rebuilds it after
 * configuration changes.
 */
package com.peltatia.android.screen

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.peltatia.android.R

/**
 * The welcome screen's About dialog (from_home_screen_to_about_dialog): the app's name.
 */
class AboutDialog : DialogFragment() {
    /**
     * The OK button gets no listener, so pressing it only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.about)
            .setMessage(R.string.app_name)
            .setPositiveButton(R.string.ok, null)
            .create()
}
