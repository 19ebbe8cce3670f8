/*
 * Lifecycle observer that keeps one entry in a shared list while its source is started. ON_START
 * adds the entry, and ON_STOP removes it.
 */
package androidx.navigation.compose;

import java.util.List;

public final class l_2 implements androidx.lifecycle.y {
    public final List b;
    public final p2.j c;
    public final boolean a;

    public l_2(List b, p2.j c, boolean a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void d(androidx.lifecycle.A_2 source, androidx.lifecycle.r_2 event) {
        boolean retain = this.a;
        List entries = this.b;
        p2.j entry = this.c;
        // When a is true, every event re-adds the entry. On ON_STOP it is added and then removed
        // in the same call, and the next event puts it back. The contains checks keep it from
        // appearing twice.
        if (retain && !entries.contains(entry)) {
            entries.add(entry);
        }
        if (event == androidx.lifecycle.r_2.ON_START && !entries.contains(entry)) {
            entries.add(entry);
        }
        if (event == androidx.lifecycle.r_2.ON_STOP) {
            entries.remove(entry);
        }
    }
}
