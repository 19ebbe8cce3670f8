/*
 * Options for the model choice, each holding an API value, a display title and a description. Only
 * one constant exists, and its API value and its title are the same string. getEntries returns the
 * entries list cached at class load.
 */
package co.quanotro.hifly.ui.livev2.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum LiveV2Model {
    Feiying("飞影", "飞影", "口播场景专项调优");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiValue;
    private final String title;
    private final String description;

    /**
     * Arguments are stored as given: the first is the API value, the second the title, the third
     * the description.
     */
    LiveV2Model(String apiValue, String title, String description) {
        this.apiValue = apiValue;
        this.title = title;
        this.description = description;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiValue() {
        return apiValue;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }
}
