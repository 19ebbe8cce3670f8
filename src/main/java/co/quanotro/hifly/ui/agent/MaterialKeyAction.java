/*
 * Function1 called with the ProjectMaterial that was chosen. It first checks the material's key.
 * When the key is non-null and X9.o_2.t0 returns false for it, the key, isVideo, the context and
 * four MutableState values are wrapped in a coroutine object that is handed to
 * kotlinx.coroutines.D_2.v with the held scope. Otherwise the response_error id goes to m_2.u with
 * ToastThrottle. Kind 0 builds an UploadMaterialAction and any other kind a MaterialUploader.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial;
import co.quanotro.hifly.utils.ToastThrottle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

// Handles a picked material: continues with its key in a coroutine, or shows an error when it has none.
public final class MaterialKeyAction implements Function1 {

    public final int kind;
    public final Context context;
    public final CoroutineScope scope;
    public final boolean isVideo;
    /**
     * stateE through stateH are passed in this order to the coroutine object; this class never
     * reads them itself.
     */
    public final MutableState stateE;
    public final MutableState stateF;
    public final MutableState stateG;
    public final MutableState stateH;

    public MaterialKeyAction(Context context, CoroutineScope scope, boolean isVideo, MutableState stateE, MutableState stateF, MutableState stateG, MutableState stateH, int kind) {
        this.kind = kind;
        this.context = context;
        this.scope = scope;
        this.isVideo = isVideo;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
        case 0: {
            ProjectMaterial material = (ProjectMaterial) obj;
            String key = material.getKey();
            // A null key never reaches the t0 check and goes straight to the error branch; because
            // the result is negated, t0 returning true also leads there.
            if (key != null && !X9.o_2.t0(key)) {
                UploadMaterialAction coroutine = new UploadMaterialAction(key, isVideo, context, stateE, stateF, stateG, stateH, null);
                // The two nulls and the 3 are passed as given, and the coroutine object gets null
                // as its last constructor argument.
                kotlinx.coroutines.D_2.v(scope, null, null, coroutine, 3);
            } else {
                ToastThrottle toast = ToastThrottle.INSTANCE;
                androidx.compose.runtime.m_2.u(context, StringResourceIds.response_error, "getString(...)", toast, context);
            }
            return Unit.INSTANCE;
        }
        default: {
            ProjectMaterial pickedMaterial = (ProjectMaterial) obj;
            String resolvedKey = pickedMaterial.getKey();
            if (resolvedKey != null && !X9.o_2.t0(resolvedKey)) {
                MaterialUploader uploadLambda = new MaterialUploader(resolvedKey, isVideo, context, stateE, stateF, stateG, stateH, null);
                kotlinx.coroutines.D_2.v(scope, null, null, uploadLambda, 3);
            } else {
                ToastThrottle toast = ToastThrottle.INSTANCE;
                androidx.compose.runtime.m_2.u(context, StringResourceIds.response_error, "getString(...)", toast, context);
            }
            return Unit.INSTANCE;
        }
        }
    }
}
