/*
 * Keeps one CrispyAppManager per application object and passes the application context to
 * initializeApp at creation.
 */
package com.solnerix.travel.philippines

import android.app.Application

import unnamed.CrispyAppManager

class App : Application() {
    val crispyAppManager: CrispyAppManager = CrispyAppManager()

    override fun onCreate() {
        super.onCreate()
        D3.e_2.initializeApp(applicationContext)
    }
}
