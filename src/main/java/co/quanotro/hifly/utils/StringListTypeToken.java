/*
 * Gson TypeToken subclass whose generic superclass captures List<? extends String>.
 */
package co.quanotro.hifly.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
