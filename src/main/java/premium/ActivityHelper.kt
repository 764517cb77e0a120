package premium

object ActivityHelper {
    /**
     * Whether the user lets the app post notifications.
     */
    @Volatile
    var notificationsEnabled = false

    fun enableNotifications() {
        notificationsEnabled = true
    }
}
