package com.peltatia.android.common

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

interface InAppUpdateCompleteCallback {
    /** The update is downloaded: ask the user to restart the app. */
    fun showPopupForComplete()
}

/**
 * Play in-app updates. An update of priority [MANDATORY_PRIORITY] or more is mandatory and
 * installs full screen (immediate); any other downloads in the background (flexible), and the
 * complete callback asks for the restart.
 */
class InAppUpdateHelper(
    private val appUpdateManager: AppUpdateManager,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>
) {
    private var completeCallback: InAppUpdateCompleteCallback? = null

    /** The type of the update flow started and not yet dismissed. */
    private var pendingType: Int? = null

    /**
     * Reports a finished background download while the listener is registered.
     */
    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) completeCallback?.showPopupForComplete()
    }

    /** Play Core 1.9.0 starts its flows through an IntentSender starter; the activity's launcher runs them. */
    private val starter = IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
        launcher.launch(IntentSenderRequest.Builder(intent).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build())
    }

    fun setCompleteCallback(callback: InAppUpdateCompleteCallback) {
        completeCallback = callback
    }

    fun triggerUpdate() {
        // Registered before the info is fetched, so a download that finishes soon after is still
        // reported.
        appUpdateManager.registerListener(installListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return@addOnSuccessListener
            // Play priorities run from 0 to 5; 4 and 5 take the immediate flow.
            val type = if (info.updatePriority() >= MANDATORY_PRIORITY) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
            // When the chosen type is not allowed, nothing starts and no other type is tried.
            if (info.isUpdateTypeAllowed(type)) startUpdate(info, type)
        }
    }

    private fun startUpdate(info: AppUpdateInfo, type: Int) {
        // Set before the flow starts, so checkForMandatoryUpdate holds from here on.
        pendingType = type
        appUpdateManager.startUpdateFlowForResult(info, type, starter, REQUEST_CODE)
    }

    /** A declined flexible update is dropped; a mandatory one stays pending. */
    fun userCancelled() {
        // An immediate update keeps checkForMandatoryUpdate true.
        if (pendingType == AppUpdateType.FLEXIBLE) pendingType = null
    }

    /** True while a mandatory update has not been installed. */
    fun checkForMandatoryUpdate(): Boolean = pendingType == AppUpdateType.IMMEDIATE

    fun completeUpdate() {
        // Installs the downloaded flexible update, and the app restarts.
        appUpdateManager.completeUpdate()
    }

    /** Asks for the restart of a download finished meanwhile, and goes back into a mandatory update left open. */
    fun onResume() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            when {
                // A download that finished while the app was away is reported on return.
                info.installStatus() == InstallStatus.DOWNLOADED -> completeCallback?.showPopupForComplete()
                // An immediate flow left open is started again, but only when this helper started
                // one.
                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && checkForMandatoryUpdate() ->
                    startUpdate(info, AppUpdateType.IMMEDIATE)
            }
        }
    }

    fun onDestroy() {
        // Without this the listener keeps reporting to the callback after the screen is gone.
        appUpdateManager.unregisterListener(installListener)
    }

    companion object {
        const val MANDATORY_PRIORITY = 4
        /**
         * The starter ignores the request code; results come back through launcher.
         */
        private const val REQUEST_CODE = 1
    }
}
