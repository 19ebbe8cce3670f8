package co.quanotro.hifly.ui.bean;

import com.bumptech.glide.d_2;

import enums.EnumEntries;

/**
 * Each constant carries its file extension; Unknown carries "audio" as its extension.
 */
enum AudioType {
    Mp3("mp3"),
    Wav("wav"),
    M4a("m4a"),
    Ogg("ogg"),
    Unknown("audio");
    
    private static final EnumEntries $ENTRIES;
    private final String extension;

    static {
        // Built once from values(), so entries keep declaration order.
        $ENTRIES = d_2.D(values());
    }

    private AudioType(String extension) {
        this.extension = extension;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getExtension() {
        return this.extension;
    }
}
