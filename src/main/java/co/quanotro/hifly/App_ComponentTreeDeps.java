/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package co.quanotro.hifly;

@SuppressWarnings({"deprecation","cast"})
public final class App_ComponentTreeDeps {
}
