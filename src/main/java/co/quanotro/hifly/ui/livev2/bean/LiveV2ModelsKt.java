package co.quanotro.hifly.ui.livev2.bean;

import app.textsearch.StringUtils2;

public final class LiveV2ModelsKt {
    // Strips query, fragment and the scheme/host prefix from a URL.
    static final String toOssKey(String url) {
        if (url == null || StringUtils2.isBlank(url)) {
            return "";
        }
        // The query is cut before the fragment, and both are cut before the host is stripped, so a
        // '/' inside them is never taken as the start of the path.
        String withoutFragment = StringUtils2.substringBefore(StringUtils2.substringBefore(url, "?"), "#");
        String canonicalUrl = StringUtils2.substringAfter(StringUtils2.substringAfter(withoutFragment, "://", withoutFragment), "/", withoutFragment);
        return StringUtils2.removePrefix(canonicalUrl, "/");
    }
}
