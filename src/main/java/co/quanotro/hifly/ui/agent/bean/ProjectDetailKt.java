package co.quanotro.hifly.ui.agent.bean;

import X9.o_2;
import X9.v_2;

public final class ProjectDetailKt {
    // Reduces a URL or markdown link to an OSS object key.
    static final String toOssKey(String url) {
        // A null url skips all rewriting and yields an empty string instead of throwing.
        if (url != null && !o_2.t0(url)) {
            String link = o_2.K0(o_2.K0(o_2.z0(o_2.G0(url, "](", url), ")"), "?"), "#");
            String key = o_2.y0(o_2.G0(o_2.G0(link, "://", link), "/", link), "/");
            // Keys that take none of the branches below keep their form until the call on the
            // return line.
            if (!v_2.g0(key, "public/", false)) {
                if (o_2.j0(key, "/hf/", false)) {
                    key = "public/hf/" + o_2.G0(key, "/hf/", key);
                } else if (v_2.g0(key, "hf/", false)) {
                    key = "public/" + key;
                } else if (o_2.j0(key, "/hiflys/", false)) {
                    key = "public/hiflys/" + o_2.G0(key, "/hiflys/", key);
                } else if (v_2.g0(key, "hiflys/", false)) {
                    key = "public/" + key;
                }
            }
            return o_2.y0(key, "/");
        }
        return "";
    }
}
