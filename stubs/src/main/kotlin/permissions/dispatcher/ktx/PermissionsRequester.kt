// Stand-in for PermissionsDispatcher ktx (not served): checks the permissions, asks the platform when needed and routes the answer.
package permissions.dispatcher.ktx

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

interface PermissionRequest {
    fun proceed()

    fun cancel()
}

class PermissionsRequester internal constructor(
    private val fragment: Fragment,
    private val permissions: Array<out String>,
    private val onShowRationale: ((PermissionRequest) -> Unit)?,
    private val onPermissionDenied: (() -> Unit)?,
    private val onNeverAskAgain: (() -> Unit)?,
    private val requiresPermission: () -> Unit
) {
    /** Runs requiresPermission at once when every permission is held; otherwise asks for them. */
    fun launch() {
        val activity = fragment.requireActivity()
        when {
            permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED } ->
                requiresPermission()
            onShowRationale != null && permissions.any { fragment.shouldShowRequestPermissionRationale(it) } ->
                onShowRationale.invoke(object : PermissionRequest {
                    override fun proceed() = request()
                    override fun cancel() {
                        onPermissionDenied?.invoke()
                    }
                })
            else -> request()
        }
    }

    private fun request() {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "permissions.dispatcher#${keys.incrementAndGet()}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val denied = permissions.filter { result[it] != true }
            when {
                denied.isEmpty() -> requiresPermission()
                denied.none { fragment.shouldShowRequestPermissionRationale(it) } -> (onNeverAskAgain ?: onPermissionDenied)?.invoke()
                else -> onPermissionDenied?.invoke()
            }
        }
        launcher.launch(arrayOf(*permissions))
    }

    private companion object {
        val keys = AtomicInteger()
    }
}

fun Fragment.constructPermissionsRequest(
    vararg permissions: String,
    onShowRationale: ((PermissionRequest) -> Unit)? = null,
    onPermissionDenied: (() -> Unit)? = null,
    onNeverAskAgain: (() -> Unit)? = null,
    requiresPermission: () -> Unit
): PermissionsRequester =
    PermissionsRequester(this, permissions, onShowRationale, onPermissionDenied, onNeverAskAgain, requiresPermission)

/** DeliveryDialog passes its permissions as one array rather than spread. */
@JvmName("constructPermissionsRequestArray")
fun Fragment.constructPermissionsRequest(
    permissions: Array<out String>,
    onNeverAskAgain: (() -> Unit)? = null,
    requiresPermission: () -> Unit
): PermissionsRequester =
    constructPermissionsRequest(*permissions, onNeverAskAgain = onNeverAskAgain, requiresPermission = requiresPermission)
