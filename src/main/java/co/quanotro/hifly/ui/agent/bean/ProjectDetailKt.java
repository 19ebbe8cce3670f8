/*
 * Turns a link string into a storage key by stripping markdown wrapping, query, fragment, scheme
 * and host, then putting public/ in front of hf and hiflys paths.
 */
package co.quanotro.hifly.ui.agent.bean;

import kotlin.text.StringsKt;

public final class ProjectDetailKt {
    // Reduces a URL or markdown link to an OSS object key.
    public static final String toOssKey(String url) {
        if (url != null && !StringsKt.isBlank(url)) {
            // Keeps the text after ]( when it is present, drops one trailing ), then cuts at the
            // first ? and then at the first #.
            String link = substringBefore(substringBefore(StringsKt.removeSuffix(StringsKt.substringAfter(url, "](", url), ")"), "?"), "#");
            // A string without :// also loses its first path segment at this step, so
            // public/hf/b.png becomes hf/b.png here before the checks below add public/ back.
            String key = StringsKt.removePrefix(StringsKt.substringAfter(StringsKt.substringAfter(link, "://", link), "/", link), "/");
            if (!StringsKt.startsWith(key, "public/", false)) {
                // The contains checks run before the matching startsWith checks, so a/hf/b.png
                // becomes public/hf/b.png and drops a/; keys that match nothing pass through
                // unchanged.
                if (StringsKt.contains(key, "/hf/", false)) {
                    key = "public/hf/" + StringsKt.substringAfter(key, "/hf/", key);
                } else if (StringsKt.startsWith(key, "hf/", false)) {
                    key = "public/" + key;
                } else if (StringsKt.contains(key, "/hiflys/", false)) {
                    key = "public/hiflys/" + StringsKt.substringAfter(key, "/hiflys/", key);
                } else if (StringsKt.startsWith(key, "hiflys/", false)) {
                    key = "public/" + key;
                }
            }
            return StringsKt.removePrefix(key, "/");
        }
        return "";
    }

    // The part before the first delimiter, or the whole string without one.
    private static String substringBefore(String s, String delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }
}
