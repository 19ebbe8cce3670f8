/*
 * Builds the body for one index of a held list, in two forms chosen by kind. Kind 0 reads
 * DigitalHumanGroupItem entries and shows AssetsPage.GroupCard with a ClickAction bound to a
 * p2.I_2. Any other kind reads CoverTemplate entries and shows AiCoverPage.TemplateItem with a
 * TemplateSelectAction bound to an O9.e_2. Both branches first fold the scope and index into a
 * change mask, then reuse a stored click object unless their input checks or the stored-value test
 * call for a new one.
 */
package co.quanotro.hifly.ui.assets;

import co.quanotro.hifly.ui.agent.ClickAction;
import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroupItem;
import co.quanotro.hifly.ui.work.AiCoverPage;
import co.quanotro.hifly.ui.work.TemplateSelectAction;
import co.quanotro.hifly.ui.work.api.CoverTemplate;

import pages.AssetsPage;

import java.util.List;

public final class GridItemContent implements O9.g_2 {
    public final int kind;
    public final List Image;
    public final Object StickerContent;

    /**
     * StickerContent must be a p2.I_2 for kind 0 and an O9.e_2 otherwise, and Image must hold the
     * matching element type, or h fails with a ClassCastException.
     */
    public GridItemContent(List list, Object obj, int kind) {
        this.kind = kind;
        this.Image = list;
        this.StickerContent = obj;
    }

    @Override
    public final Object h(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.foundation.lazy.grid.k_2 $this$items = (androidx.compose.foundation.lazy.grid.k_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
                    int $changed = ((Number) changedArg).intValue();
                    p2.I_2 navController = (p2.I_2) this.StickerContent;
                    int $dirty;
                    // When the 6 bits of $changed are clear, $dirty ORs in 4 if f(scope) is true
                    // and 2 if it is false; otherwise $changed is kept as given.
                    if (($changed & 6) == 0) {
                        $dirty = (((androidx.compose.runtime.x_2) composer).f($this$items) ? 4 : 2) | $changed;
                    } else {
                        $dirty = $changed;
                    }
                    // The index is handled the same way in the 0x30 bits, adding 32 or 16
                    // depending on d(index).
                    if (($changed & 0x30) == 0) {
                        $dirty |= ((androidx.compose.runtime.x_2) composer).d(index) ? 32 : 16;
                    }
                    // 0x93 keeps bits 1, 2, 16 and 128, and only the exact value 146 (2+16+128,
                    // with bit 1 clear) makes shouldCompose false; for example, $changed 0 with
                    // both checks false gives $dirty 18, so shouldCompose is true.
                    boolean shouldCompose = ($dirty & 0x93) != 146;
                    int forceFlag = $dirty & 1;
                    androidx.compose.runtime.x_2 $composer = (androidx.compose.runtime.x_2) composer;
                    if ($composer.T(forceFlag, shouldCompose)) {
                        DigitalHumanGroupItem item = (DigitalHumanGroupItem) this.Image.get(index);
                        $composer.c0(1371805279);
                        Long memberCountVal = item.getMember_count();
                        long memberCountLong = memberCountVal != null ? memberCountVal : 0L;
                        // A null member count counts as 0, and a value above Integer.MAX_VALUE is
                        // clamped before the int cast, so 3000000000 becomes 2147483647.
                        int memberCount = (int) (memberCountLong > 2147483647L ? 2147483647L : memberCountLong);
                        String title = item.getTitle();
                        String safeTitle = title == null ? "" : title;
                        String coverUrl = item.getCover_url();
                        String safeCoverUrl = coverUrl == null ? "" : coverUrl;
                        // The bitwise | makes both checks run every time instead of stopping after
                        // the first true one.
                        boolean invalid = $composer.f(item) | $composer.h(navController);
                        Object onClick = $composer.Q();
                        // A new ClickAction is made and passed to n0 when a check was true or Q()
                        // returned r_2.b; otherwise the object from Q() is reused.
                        if (invalid || onClick == androidx.compose.runtime.r_2.b) {
                            onClick = new ClickAction(6, item, navController);
                            $composer.n0(onClick);
                        }
                        AssetsPage.GroupCard(null, safeTitle, memberCount, safeCoverUrl, (O9.a_2) onClick, $composer, 0);
                        $composer.q(false);
                    } else {
                        $composer.W();
                    }
                    return B9.y.INSTANCE;
                }
            default:
                {
                    androidx.compose.foundation.lazy.grid.k_2 $this$items = (androidx.compose.foundation.lazy.grid.k_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
                    int $changed = ((Number) changedArg).intValue();
                    O9.e_2 onTemplateSelected = (O9.e_2) this.StickerContent;
                    int $dirty;
                    if (($changed & 6) == 0) {
                        $dirty = (((androidx.compose.runtime.x_2) composer).f($this$items) ? 4 : 2) | $changed;
                    } else {
                        $dirty = $changed;
                    }
                    if (($changed & 0x30) == 0) {
                        $dirty |= ((androidx.compose.runtime.x_2) composer).d(index) ? 32 : 16;
                    }
                    boolean shouldCompose = ($dirty & 0x93) != 146;
                    int forceFlag = $dirty & 1;
                    androidx.compose.runtime.x_2 $composer = (androidx.compose.runtime.x_2) composer;
                    if ($composer.T(forceFlag, shouldCompose)) {
                        CoverTemplate item = (CoverTemplate) this.Image.get(index);
                        $composer.c0(664980042);
                        // The index term is true when ($dirty & 0x30) is 32, or when (($dirty &
                        // 0x70) ^ 0x30) is above 32 and d(index) is true; with index bits 16, it
                        // gives 16 ^ 48 = 32, which is not above 32, and 16 is not 32, so the term
                        // is false and d is never called.
                        boolean invalid = $composer.f(onTemplateSelected) | $composer.h(item)
                                | (((($dirty & 0x70) ^ 0x30) <= 32 || !$composer.d(index)) && ($dirty & 0x30) != 32 ? false : true);
                        Object onSelect = $composer.Q();
                        if (invalid || onSelect == androidx.compose.runtime.r_2.b) {
                            onSelect = new TemplateSelectAction(onTemplateSelected, item, index);
                            $composer.n0(onSelect);
                        }
                        AiCoverPage.TemplateItem(item, false, (O9.a_2) onSelect, $composer, CoverTemplate.$stable, 2);
                        $composer.q(false);
                    } else {
                        $composer.W();
                    }
                    return B9.y.INSTANCE;
                }
        }
    }
}
