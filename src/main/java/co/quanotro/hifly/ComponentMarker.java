/*
 * Declares no members; AppComponent implements it only as a marker.
 */
package co.quanotro.hifly;

public interface ComponentMarker {
}
