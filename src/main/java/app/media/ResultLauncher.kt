/*
 * Wraps an AndroidX activity-result registration so a result reaches both a fixed handler and a
 * callback chosen at each launch. Registration happens in the constructor, so an instance must be
 * created while the caller may still register, before it is started.
 */
package app.media

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class ResultLauncher<Input, Result>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>,
    onResult: ((Result) -> Unit)?
) {

    /**
     * Set by launch and not cleared after a result, so each launch replaces it and passing null
     * removes it.
     */
    private var callback: ((Result) -> Unit)? = null

    /**
     * The constructor's handler runs first and the per-launch callback runs second.
     */
    private var launcher: ActivityResultLauncher<Input>? = caller.registerForActivityResult(contract) { result ->
        onResult?.invoke(result)
        invokeCallback(result)
    }

    fun invokeCallback(result: Result) {
        callback?.invoke(result)
    }

    fun launch(input: Input, callback: ((Result) -> Unit)?) {
        this.callback = callback
        launcher?.launch(input)
    }

    companion object {

        /**
         * Gives a ready-made launcher that starts an Intent and receives the ActivityResult.
         */
        fun createIntentLauncher(caller: ActivityResultCaller): ResultLauncher<Intent, ActivityResult> =
            create(caller, ActivityResultContracts.StartActivityForResult())

        fun <Input, Result> create(
            caller: ActivityResultCaller,
            contract: ActivityResultContract<Input, Result>
        ): ResultLauncher<Input, Result> {
            return createWithCallback(caller, contract, null)
        }

        /**
         * The callback passed here becomes the fixed onResult, not the per-launch one.
         */
        fun <Input, Result> createWithCallback(
            caller: ActivityResultCaller,
            contract: ActivityResultContract<Input, Result>, callback: ((Result) -> Unit)?
        ): ResultLauncher<Input, Result> {
            return ResultLauncher(caller, contract, callback)
        }
    }
}
