/*
 * Declares an empty final class with no fields or methods of its own.
 */
package co.quanotro.hifly.ui.agent.viewmodel;

public final class SceneListViewModelCompanion {}
