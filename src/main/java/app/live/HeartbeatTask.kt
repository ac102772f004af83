/*
 * Each timer run posts one empty message to the supplied Handler.
 */
package app.live

import android.os.Handler

import java.util.TimerTask

class HeartbeatTask(private val handler: Handler) : TimerTask() {
    override fun run() {
        handler.sendMessage(handler.obtainMessage())
    }
}
