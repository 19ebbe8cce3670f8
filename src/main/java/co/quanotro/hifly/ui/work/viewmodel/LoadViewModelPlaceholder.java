/*
 * Empty final class with no members, state or behavior.
 */
package co.quanotro.hifly.ui.work.viewmodel;

public final class LoadViewModelPlaceholder {
}
