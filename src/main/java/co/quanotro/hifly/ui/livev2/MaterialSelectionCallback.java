/*
 * Maps a boolean to a material choice from either the ambience options (kind 0) or the bgm options
 * (any other kind) of a LiveV2UiState. On true it selects the first option and sends its id and
 * resolved key to onSelect. On false it sends "none" with an empty key. When the list is empty, it
 * reports the list name to onEmpty instead.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.livev2.bean.LiveV2Material;
import co.quanotro.hifly.ui.livev2.bean.LiveV2OssObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MaterialSelectionCallback implements Function1 {
    public final int kind;
    public final LiveV2UiState viewModel;
    public final Function1 onEmpty;
    public final Function2 onSelect;

    public MaterialSelectionCallback(LiveV2UiState viewModel, Function1 onEmpty, Function2 onSelect, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onEmpty = onEmpty;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        // Unboxing requires a non-null Boolean argument.
        boolean bl = ((Boolean) value).booleanValue();
        switch (i) {
            case 0:
                if (bl) {
                    // Only the first ambience option is used; the rest of the list plays no part
                    // here.
                    LiveV2Material firstOrNull = (LiveV2Material) kotlin.collections.CollectionsKt.firstOrNull(this.viewModel.getAmbienceOptions());
                    if (firstOrNull != null) {
                        Function2 twoArgAction = this.onSelect;
                        String valueOf = String.valueOf(firstOrNull.getId());
                        LiveV2OssObject ossObject = firstOrNull.getOssObject();
                        // A missing oss object and a null resolved key both become an empty
                        // string, so onSelect never gets null. For example, a first option with id
                        // 12 and no oss object yields onSelect("12", "").
                        String string = ossObject != null ? ossObject.resolvedKey() : null;
                        if (string == null) {
                            string = "";
                        }
                        twoArgAction.invoke(valueOf, string);
                    } else {
                        // The tag names the list that was empty: "ambience" here, "bgm" in the
                        // other branch.
                        this.onEmpty.invoke("ambience");
                    }
                } else {
                    // A false argument sends the fixed id "none" with an empty key through the
                    // same onSelect callback.
                    this.onSelect.invoke("none", "");
                }
                return Unit.INSTANCE;
            default:
                if (bl) {
                    // Same flow as kind 0, reading the bgm options instead.
                    LiveV2Material firstOrNull = (LiveV2Material) kotlin.collections.CollectionsKt.firstOrNull(this.viewModel.getBgmOptions());
                    if (firstOrNull != null) {
                        Function2 twoArgAction = this.onSelect;
                        String valueOf = String.valueOf(firstOrNull.getId());
                        LiveV2OssObject ossObject = firstOrNull.getOssObject();
                        String string = ossObject != null ? ossObject.resolvedKey() : null;
                        if (string == null) {
                            string = "";
                        }
                        twoArgAction.invoke(valueOf, string);
                    } else {
                        this.onEmpty.invoke("bgm");
                    }
                } else {
                    this.onSelect.invoke("none", "");
                }
                return Unit.INSTANCE;
        }
    }
}
