package com.peltatia.android

import android.app.Application
import androidx.work.Configuration
import com.peltatia.android.demo.DemoOrderHelper

class EtgApplication : Application(), Configuration.Provider {
    /** WorkManager starts with this on first use (the library's own start-up provider is not in the manifest). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * Built on first access, from whichever thread gets there first, and then shared by every
     * caller for the life of the process.
     */
    companion object {
        /**
         * Country used where neither the user nor the payer gives one.
         */
        const val COUNTRY_CODE = "SE"

        /**
         * The data of the demo order, served without the back end.
         */
        val demoOrderHelper: DemoOrderHelper by lazy { DemoOrderHelper() }
    }
}
