/*
 * Keeps a PoolingContainerListenerHolder for each view in a view tag, creating it on first
 * request. disposeAllListeners walks allViews, the view and its descendants, and calls each
 * holder's listeners from last to first.
 */
package app.pooling

import android.view.View
import androidx.compose.ui.platform.B2_2
import androidx.core.view.allViews

internal val listenerHolderTag = R.id.pooling_container_listener_holder_tag
internal val isPoolingContainerTag = R.id.is_pooling_container_tag

internal fun View.disposeAllListeners() {
    allViews
        .forEach {
            // Getting the holder creates and tags one on any view that had none, so after the walk
            // every view in the subtree has a holder.
            val listeners = it.getPoolingContainerListenerHolder().listeners
            // Release in reverse order of registration
            for (i in listeners.lastIndex downTo 0) {
                (listeners[i] as B2_2).a.d()
            }
        }
}

internal fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {
    // The tag is cast directly, so a tag of any other type throws ClassCastException.
    var listenerHolder = getTag(listenerHolderTag) as PoolingContainerListenerHolder?
    if (listenerHolder == null) {
        listenerHolder = PoolingContainerListenerHolder()
        setTag(listenerHolderTag, listenerHolder)
    }
    return listenerHolder
}
