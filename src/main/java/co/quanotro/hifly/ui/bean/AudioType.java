/*
 * Lists audio formats, each paired with a lowercase file extension; Unknown carries "audio".
 * getEntries returns the EnumEntries list that the static initializer builds once from values().
 */
package co.quanotro.hifly.ui.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum AudioType {
    Mp3("mp3"),
    Wav("wav"),
    M4a("m4a"),
    Ogg("ogg"),
    Unknown("audio");
    
    private static final EnumEntries<AudioType> $ENTRIES;
    private final String extension;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private AudioType(String extension) {
        this.extension = extension;
    }

    public static EnumEntries<AudioType> getEntries() {
        return $ENTRIES;
    }

    public final String getExtension() {
        return this.extension;
    }
}
