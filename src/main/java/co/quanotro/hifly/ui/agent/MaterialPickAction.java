/*
 * Function1 attached to a tap on a MaterialItem that either reports the pick at once or first
 * hands it to MaterialSizeResolver in a coroutine. The media type comes from an Int in typeState,
 * and the URL comes from the item's oss_object or else from the item itself. The resolver receives
 * onPick so it can complete the pick later. Both kinds run identical steps.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.ui.agent.bean.MaterialItem;
import co.quanotro.hifly.ui.agent.bean.MaterialType;
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Tap on a material: picks it directly, or resolves it in a coroutine when it has a usable URL.
public final class MaterialPickAction implements Function1 {

    public final int kind;
    public final MaterialItem item;
    public final Function2 onPick;
    public final CoroutineScope scope;
    public final MutableState typeState;

    public MaterialPickAction(MaterialItem item, Function2 onPick, CoroutineScope scope, MutableState typeState, int kind) {
        this.kind = kind;
        this.item = item;
        this.onPick = onPick;
        this.scope = scope;
        this.typeState = typeState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
        case 0: {
            // typeState must hold a Number: 0 maps to IMAGE, and any other value, such as 1 or -1,
            // maps to VIDEO.
            MaterialType type = ((Number) typeState.getValue()).intValue() == 0 ? MaterialType.IMAGE : MaterialType.VIDEO;
            MaterialItem item = this.item;
            ProjectMaterial oss_object = item.getOss_object();
            // The oss_object URL is preferred; the item's own URL is used only when there is no
            // oss_object or its URL is null.
            String url = oss_object != null ? oss_object.getUrl() : null;
            if (url == null) {
                url = item.getUrl();
            }
            // Example: "  a.png?x=1 " is trimmed to "a.png?x=1" and cut before the first '?' to
            // "a.png"; a URL without '?' is kept whole.
            String raw = url != null ? kotlin.text.StringsKt.trim((CharSequence) url).toString() : null;
            if (raw == null) raw = "";
            // URL without its query part
            String baseUrl = kotlin.text.StringsKt.isBlank(raw) ? null : kotlin.text.StringsKt.substringBefore(raw, '?', raw);

            // A URL that is only a query, such as "?x=1", leaves an empty base and falls back to
            // an immediate onPick.
            if (baseUrl != null && !kotlin.text.StringsKt.isBlank(baseUrl)) {
                MaterialSizeResolver coroutine = new MaterialSizeResolver(type, baseUrl, item, onPick);
                // The launch does not wait, so invoke returns Unit before the resolver has
                // finished.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) coroutine);
            } else {
                // Without a usable URL, onPick receives the original item and the type
                // synchronously on the calling thread.
                onPick.invoke(item, type);
            }
            return Unit.INSTANCE;
        }
        default: {
            MaterialType type = ((Number) typeState.getValue()).intValue() == 0 ? MaterialType.IMAGE : MaterialType.VIDEO;
            MaterialItem item = this.item;
            ProjectMaterial ossObject = item.getOss_object();
            String url = ossObject != null ? ossObject.getUrl() : null;
            if (url == null) {
                url = item.getUrl();
            }
            String trimmed = (url != null) ? kotlin.text.StringsKt.trim((CharSequence) url).toString() : null;
            if (trimmed == null) {
                trimmed = "";
            }
            String baseUrl = kotlin.text.StringsKt.isBlank(trimmed) ? null : kotlin.text.StringsKt.substringBefore(trimmed, '?', trimmed);
            if (baseUrl != null && !kotlin.text.StringsKt.isBlank(baseUrl)) {
                // MaterialSizeSelectCoroutine is a second copy of MaterialSizeResolver.
                MaterialSizeResolver coroutine = new MaterialSizeResolver(type, baseUrl, item, onPick);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) coroutine);
            } else {
                onPick.invoke(item, type);
            }
            return Unit.INSTANCE;
        }
        }
    }
}
