/*
 * Checks a proposed clip range, given as two boxed Floats for start and end. Their difference is
 * compared with the maximum and then the minimum duration, and a short toast explains any
 * rejection. Only a length inside [minDuration, maxDuration] is written back to the start and end
 * float states, and only then is editClipState set to false. Every path returns kotlin.Unit.
 */
package co.quanotro.hifly.ui.work;

import android.content.Context;

import java.util.Arrays;

public final class ClipRangeValidator implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final float maxDuration;
    public final Context context;
    public final float minDuration;
    public final androidx.compose.runtime.MutableFloatState startState;
    public final androidx.compose.runtime.MutableFloatState endState;
    public final androidx.compose.runtime.MutableState editClipState;

    public ClipRangeValidator(float maxDuration, android.content.Context context, float minDuration, androidx.compose.runtime.MutableFloatState startState, androidx.compose.runtime.MutableFloatState endState, androidx.compose.runtime.MutableState editClipState) {
        this.maxDuration = maxDuration;
        this.context = context;
        this.minDuration = minDuration;
        this.startState = startState;
        this.endState = endState;
        this.editClipState = editClipState;
    }

    @Override
    public final Object invoke(Object startObj, Object endObj) {
        float start = ((Float) startObj).floatValue();
        float end = ((Float) endObj).floatValue();
        // Length is end minus start, so an end before the start gives a negative length. That
        // falls below any non-negative minimum and gets the range message.
        float clipLength = end - start;
        float max = this.maxDuration;
        Context context = this.context;
        // Both bounds are inclusive. With min 3 and max 30, a length of 30 is accepted, 30.5 shows
        // the max-clip message and 2.9 shows the range message.
        if (clipLength > max) {
            // The limit is formatted with one decimal, so 30 appears as "30.0". Arrays.copyOf only
            // builds the one-element varargs array.
            co.quanotro.hifly.utils.ToastUtil.INSTANCE.showShort(context, context.getString(co.quanotro.hifly.StringResourceIds.video_clone_max_clip, String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(max)}, 1))));
        } else {
            float min = this.minDuration;
            if (clipLength < min) {
                co.quanotro.hifly.utils.ToastUtil.INSTANCE.showShort(context, context.getString(co.quanotro.hifly.StringResourceIds.video_clone_clip_range, String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(min)}, 1)), String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(max)}, 1))));
            } else {
                // New bounds are stored only on this accepted path. A rejected range leaves the
                // earlier start, end and edit state untouched.
                this.startState.setFloatValue(start);
                this.endState.setFloatValue(end);
                this.editClipState.setValue(Boolean.FALSE);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
