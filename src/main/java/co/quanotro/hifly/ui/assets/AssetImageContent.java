/*
 * Builds a callback over a Composer and an Integer of flags. When T allows it, the callback passes
 * url and a click action to k_2.m; otherwise it calls W. The click action is read back through Q
 * and is only rebuilt and stored with n0 when h reports the model as changed or the stored value
 * equals r_2.b. Repeated invocations with the same model therefore reuse one action object.
 * Variants 0 to 2 build a NavigationAction that differs only in its int argument; any other
 * variant builds a UserNavigationAction and skips k_2.m when url is null.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.r_2;

import co.quanotro.hifly.navigation.NavigationAction;
import co.quanotro.hifly.ui.user.UserNavigationAction;

import coil3.network.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p2.I_2;

public final class AssetImageContent implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final String url;
    public final I_2 model;

    /**
     * url may be null; only the default branch checks it, while variants 0 to 2 pass it on as
     * given.
     */
    public AssetImageContent(String url, I_2 model, int variant) {
        this.variant = variant;
        this.url = url;
        this.model = model;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variants 0, 1 and 2 pass 6, 12 and 14 to NavigationAction; every other value, negative
        // ones included, reaches the default branch.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) changedArg;
                    // Worked values: flags 2 give shouldRun false, while flags 0, 1 and 3 give
                    // true; the low bit alone becomes forceFlag, so flags 3 give forceFlag 1 and
                    // flags 2 give 0.
                    boolean shouldRun = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When T returns false, nothing is passed to k_2.m and W is called instead.
                    if (composerImpl.T(forceFlag, shouldRun)) {
                        I_2 model = this.model;
                        // The result of h on the current model, together with the comparison
                        // against r_2.b, decides whether the value returned by Q can be reused.
                        boolean modelChanged = composerImpl.h(model);
                        Object onClick = composerImpl.Q();
                        // Reuses the remembered click action unless the model changed.
                        cached: {
                            if (!modelChanged) {
                                Composer.Companion.getClass();
                                if (onClick != r_2.b) {
                                    break cached;
                                }
                            }
                            // This line is reached when the model changed or the stored value is
                            // r_2.b; the new action is handed to n0, so the next invocation finds
                            // it through Q.
                            onClick = new NavigationAction(model, 6);
                            composerImpl.n0(onClick);
                        }
                        Function0 clickAction = (Function0) onClick;
                        // Only url, the click action and the composer vary between branches; the
                        // other arguments, including the trailing 12582912, 0 and 1886, are the
                        // same in every call in this class.
                        k_2.m(this.url, null, 0.0F, 0L, 0.0F, clickAction, null, true, false, 0L, 0L, composerImpl,
                                12582912, 0, 1886);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) changedArg;
                    boolean shouldRun = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.T(forceFlag, shouldRun)) {
                        I_2 model = this.model;
                        boolean modelChanged = composerImpl.h(model);
                        Object onClick = composerImpl.Q();
                        cached: {
                            if (!modelChanged) {
                                Composer.Companion.getClass();
                                if (onClick != r_2.b) {
                                    break cached;
                                }
                            }
                            // Same steps as variant 0, with 12 as the NavigationAction argument.
                            onClick = new NavigationAction(model, 12);
                            composerImpl.n0(onClick);
                        }
                        Function0 clickAction = (Function0) onClick;
                        k_2.m(this.url, null, 0.0F, 0L, 0.0F, clickAction, null, true, false, 0L, 0L, composerImpl,
                                12582912, 0, 1886);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) changedArg;
                    boolean shouldRun = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.T(forceFlag, shouldRun)) {
                        I_2 model = this.model;
                        boolean modelChanged = composerImpl.h(model);
                        Object onClick = composerImpl.Q();
                        cached: {
                            if (!modelChanged) {
                                Composer.Companion.getClass();
                                if (onClick != r_2.b) {
                                    break cached;
                                }
                            }
                            // Same steps again, with 14 as the NavigationAction argument.
                            onClick = new NavigationAction(model, 14);
                            composerImpl.n0(onClick);
                        }
                        Function0 clickAction = (Function0) onClick;
                        k_2.m(this.url, null, 0.0F, 0L, 0.0F, clickAction, null, true, false, 0L, 0L, composerImpl,
                                12582912, 0, 1886);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) changedArg;
                    boolean shouldRun = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.T(forceFlag, shouldRun)) {
                        String url = this.url;
                        // A null url passes nothing to k_2.m; c0 still receives a key that is one
                        // lower than the key used in the non-null path.
                        if (url == null) {
                            composerImpl.c0(-1792447761);
                        } else {
                            composerImpl.c0(-1792447760);
                            I_2 model = this.model;
                            boolean modelChanged = composerImpl.h(model);
                            Object onClick = composerImpl.Q();
                            cached: {
                                if (!modelChanged) {
                                    Composer.Companion.getClass();
                                    if (onClick != r_2.b) {
                                        break cached;
                                    }
                                }
                                // This is the only branch that builds a UserNavigationAction, with
                                // argument 18 instead of a NavigationAction.
                                onClick = new UserNavigationAction(model, 18);
                                composerImpl.n0(onClick);
                            }
                            // url here is the local copy already checked for null above.
                            k_2.m(url, null, 0.0F, 0L, 0.0F, (Function0) onClick, null, true, false, 0L, 0L,
                                    composerImpl, 12582912, 0, 1886);
                        }
                        // q(false) runs after both the null and the non-null path, once for each
                        // c0 call made above.
                        composerImpl.q(false);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
