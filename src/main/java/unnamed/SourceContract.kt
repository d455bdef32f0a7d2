/*
 * Empty marker interface that adds nothing beyond LayoutMarker.
 */
package unnamed

interface SourceContract : LayoutMarker {

}
