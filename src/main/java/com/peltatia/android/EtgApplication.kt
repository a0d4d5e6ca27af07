package com.peltatia.android

import android.app.Application
import com.peltatia.android.demo.DemoOrderHelper

class EtgApplication : Application() {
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
