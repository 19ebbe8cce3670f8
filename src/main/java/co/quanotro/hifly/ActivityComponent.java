/*
 * Marker interface with no members, cast to before a generated-component call.
 */
package co.quanotro.hifly;

public interface ActivityComponent {}
