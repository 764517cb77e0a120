package com.solnerix.crispylib

class MyFirebaseMessagingService {
    companion object {
        /**
         * The activity a reminder notification opens.
         */
        var launchActivity: Class<*>? = null
    }
}
