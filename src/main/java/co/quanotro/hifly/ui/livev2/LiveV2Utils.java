/*
 * Empty final class with no fields or methods.
 */
package co.quanotro.hifly.ui.livev2;

public final class LiveV2Utils {}
