package co.quanotro.hifly.ui.assets;

import android.net.Uri;
import p2.I_2;
import p2.p_2;

import Z3.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoiceCloneResultAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final I_2 model;
    public final String firstPart;
    public final String secondPart;

    public VoiceCloneResultAction(I_2 model, String firstPart, String secondPart, int variant) {
        this.variant = variant;
        this.model = model;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The parts are joined with "/", the group title encoded as one route segment.
                    // A null part becomes the text "null".
                    String route = "VoiceCloneResultPage/" + this.firstPart + "/" + Uri.encode(this.secondPart);
                    p_2.e(this.model, route);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Only the default variant passes this fixed string to o_2.a, before it
                    // navigates.
                    o_2.a("\u4e0a\u4f20\u6210\u529f");
                    String route = "VoiceCloneResultPage/" + this.firstPart + "/" + Uri.encode(this.secondPart);
                    p_2.e(this.model, route);
                    return Unit.INSTANCE;
                }
        }
    }
}
