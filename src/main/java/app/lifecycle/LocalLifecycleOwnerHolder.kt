package app.lifecycle

import B9.a_2
import androidx.compose.foundation.text.selection.D0_2
import androidx.compose.runtime.F1_2
import androidx.compose.runtime.M0_2
import androidx.lifecycle.A_2

object LocalLifecycleOwnerHolder {
    // Looked up via reflection; falls back to a default local when the method carries the
    // a_2 annotation, returns another type, or the lookup fails
    @JvmField
    val localLifecycleOwner: M0_2<A_2> =
        runCatching {
            // The !! throws on a null class loader; runCatching turns that into the default local.
            val cls = A_2::class.java.classLoader!!
                    .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val method = cls.getMethod("getLocalLifecycleOwner")
            val deprecated = method.annotations.any { it is a_2 }
            // The as? cast yields null on any other return type, which also leads to the default.
            if (deprecated) null else method.invoke(null) as? M0_2<A_2>
        }.getOrNull() ?: F1_2(D0_2(6))
}
