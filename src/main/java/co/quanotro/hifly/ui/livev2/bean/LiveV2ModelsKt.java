/*
 * Reduces a URL to the part after the host, with no leading slash, for use as a key elsewhere in
 * this package.
 */
package co.quanotro.hifly.ui.livev2.bean;

import kotlin.text.StringsKt;

public final class LiveV2ModelsKt {
    // Strips query, fragment and the scheme/host prefix from a URL.
    static final String toOssKey(String url) {
        // Null, empty or all-whitespace input returns an empty string, so callers never get null
        // back.
        if (url == null || StringsKt.isBlank(url)) {
            return "";
        }
        String withoutQuery = StringsKt.substringBefore(url, "?", url);
        String withoutFragment = StringsKt.substringBefore(withoutQuery, "#", withoutQuery);
        String canonicalUrl = StringsKt.substringAfter(StringsKt.substringAfter(withoutFragment, "://", withoutFragment), "/", withoutFragment);
        return StringsKt.removePrefix(canonicalUrl, "/");
    }
}
