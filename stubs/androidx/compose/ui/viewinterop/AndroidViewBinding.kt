// Stand-in for Compose ui-viewbinding (androidx.compose.ui:ui-viewbinding, not served): shows a
// view-binding layout inside Compose. factory inflates the binding (with a throwaway parent and
// attachToParent = false); update runs on it after each recomposition. The binding is kept on
// its root view under androidx.compose.ui.viewbinding.R.id.binding_reference.
// (Fragments inside the layout are not removed on dispose, unlike the real one.)
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewbinding.R
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            binding.root.setTag(R.id.binding_reference, binding)
            binding.root
        },
        modifier = modifier,
        update = { view ->
            @Suppress("UNCHECKED_CAST")
            (view.getTag(R.id.binding_reference) as T).update()
        },
    )
}
