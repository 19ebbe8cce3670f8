/*
 * Empty class; p_2 exposes one instance as its Companion field.
 */
package androidx.navigation.compose;

public final class n_2 {}
