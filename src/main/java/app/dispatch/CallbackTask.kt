/*
 * Routes a finished request, identified by requestCode, to one of three receivers chosen by kind
 * when run. Kind 0 enqueues a serializable value on the target's timeout, kind 1 dispatches a
 * synchronous contract result to a result registry, and any other kind reports an intent-sender
 * failure as a cancelled result.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry as ResultRegistry
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as ResultValue
import java.io.Serializable

/**
 * Delivers a result for [requestCode]. [kind] selects the receiver: a diagnostics callback,
 * a registered result callback, or an intent-sender failure.
 */
class CallbackTask(
    val requestCode: Int,
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    public final override fun run() {
        when (this.kind) {
            0 -> {
                val timeout = (this.target as TimeoutOwner).timeout
                val value = this.argument as Serializable
                timeout.enqueue(this.requestCode, value)
            }
            1 -> {
                val registry = this.target as ResultRegistry
                // Only the value carried by the synchronous result is dispatched, not the result
                // object itself.
                val data = (this.argument as ResultValue<*>).value
                registry.dispatchResult(this.requestCode, data)
            }
            else -> {
                val registry = this.target as ResultRegistry
                val exception = this.argument as IntentSender.SendIntentException
                // The exception rides as a Serializable extra on an intent carrying the
                // intent-sender request action, so it reaches the registered callback together
                // with RESULT_CANCELED.
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception as Serializable)
                registry.dispatchResult(this.requestCode, Activity.RESULT_CANCELED, intent)
            }
        }
    }
}
