/*
 * Shares one NumberFormatUtils instance through the static Companion field.
 */
package co.quanotro.hifly.utils;

public abstract class UtilsHolder {
    public static final NumberFormatUtils Companion = new NumberFormatUtils();
    public static final int $stable = 0;
}
