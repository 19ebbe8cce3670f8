/*
 * Declares no members; it only combines the listed function interfaces into one type.
 */
package app.ui.lambda;

public interface ContentLambda extends functions.TwoArgAction, functions.ComposableFunction3, functions.ItemContent, functions.Invocable, functions.ComposableSlot, core.ComposableLambda {
}
