/*
 * Restores a navigation controller's saved back-stack state from a Bundle when caseIndex is 0, and
 * for every other index shows a throttled toast built from the argument. The restore path creates
 * a new controller and fills its state holder from fixed keys: navigator state, back-stack array,
 * the destination-to-route map and the saved entry queues for each route. It then sets the
 * deep-link flag and returns the controller.
 */
package androidx.navigation.compose

import android.content.Context
import android.os.Bundle
import bundles.AppPipeInput
import co.quanotro.hifly.utils.ToastThrottle
import functions.NavControllerOneArgAction
import navigation.SavedEntryState
import app.support.AppHelper

// 按 caseIndex 分派：0 从 Bundle 恢复导航控制器状态，其余分支显示提示消息。
class NavStateRestoreLambda(
    val context: Context,
    val caseIndex: Int
) : NavControllerOneArgAction {
    /**
     * Returns the controller for case 0 and Unit for every toast case; the type the argument must
     * have depends on caseIndex, and an argument of another type fails the cast.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST") val bundle = arg as Bundle?
                val controller = AppHelper.createNavController(context)
                // The controller's class loader is set before any read so that nested parcelables
                // in the bundle can be unmarshalled with that loader.
                bundle?.setClassLoader(controller.context.classLoader)
                val stateHolder = controller.state
                val backStackMap = stateHolder.backStackRouteById
                val backStackStates = stateHolder.savedStates
                if (bundle != null) {
                    // An absent key writes null into navigatorState and backStackArray rather than
                    // keeping an earlier value.
                    stateHolder.navigatorState = if (bundle.containsKey("android-support-nav:controller:navigatorState")) AppPipeInput.getBundle(bundle, "android-support-nav:controller:navigatorState") else null
                    stateHolder.backStackArray = if (bundle.containsKey("android-support-nav:controller:backStack")) AppPipeInput.getBundleList(bundle, "android-support-nav:controller:backStack").toTypedArray() else null
                    // Saved route states are cleared before refilling, so a route without its own
                    // key ends up with no entry; backStackMap is not cleared, and only the listed
                    // ids are overwritten.
                    backStackStates.clear()
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                        val ids = bundle.getIntArray("android-support-nav:controller:backStackDestIds") ?: AppHelper.throwMissingSavedState("android-support-nav:controller:backStackDestIds")
                        val routes = bundle.getStringArrayList("android-support-nav:controller:backStackIds") ?: AppHelper.throwMissingSavedState("android-support-nav:controller:backStackIds")
                        var index = 0
                        // ids and routes are paired by position, so routes needs at least as many
                        // elements as ids or the indexing throws. Example: ids [5, 7] with routes
                        // ["home", ""] maps 5 to "home" and 7 to null.
                        ids.forEach { destId ->
                            backStackMap[destId] = if (routes[index] != "") routes[index] else null
                            index++
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val routeIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates") ?: AppHelper.throwMissingSavedState("android-support-nav:controller:backStackStates")
                        for (routeId in routeIds) {
                            val keyName = "android-support-nav:controller:backStackStates:$routeId"
                            if (bundle.containsKey(keyName)) {
                                val stateBundles = AppPipeInput.getBundleList(bundle, "android-support-nav:controller:backStackStates:$routeId")
                                // The deque keeps the saved entry bundles in their stored order,
                                // one SavedEntryState for each bundle.
                                val queue = ArrayDeque<SavedEntryState>(stateBundles.size)
                                for (stateBundle in stateBundles) { queue.addLast(SavedEntryState(stateBundle)) }
                                backStackStates[routeId] = queue
                            }
                        }
                    }
                }
                if (bundle != null) {
                    val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // 键不存在时视为未设置
                    val handledOrNull = if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null else handled
                    // A stored true or false is copied as is, and a missing key gives false.
                    controller.deepLinkHandled = handledOrNull ?: false
                }
                controller
            }
            1 -> {
                // Cases 1 to 5 need a non-null String, and a null argument fails the cast.
                @Suppress("UNCHECKED_CAST") val msg = arg as String
                ToastThrottle.showThrottled(context, msg)
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val msg = arg as String
                ToastThrottle.showThrottled(context, msg)
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST") val msg = arg as String
                ToastThrottle.showThrottled(context, msg)
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST") val msg = arg as String
                ToastThrottle.showThrottled(context, msg)
                Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST") val msg = arg as String
                ToastThrottle.showThrottled(context, msg)
                Unit
            }
            6 -> {
                // Case 6, any higher index and any negative index accept a null exception, in
                // which case the toast text shows null after the prefix.
                @Suppress("UNCHECKED_CAST") val exception = arg as Exception?
                ToastThrottle.showThrottled(context, "下载失败: ${exception?.message}")
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val exception = arg as Exception?
                ToastThrottle.showThrottled(context, "下载失败: ${exception?.message}")
                Unit
            }
        }
    }
}
