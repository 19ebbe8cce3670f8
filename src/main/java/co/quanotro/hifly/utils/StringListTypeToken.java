package co.quanotro.hifly.utils;

import java.util.List;

/**
 * A concrete subclass keeps List<? extends String> in its generic superclass signature, where
 * reflection can read it at runtime.
 */
public final class StringListTypeToken extends K6.a_2<List<? extends String>> {
}
