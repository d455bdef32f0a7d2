/*
 * Exposes start and end as Long values; nothing here enforces their order.
 */
package unnamed

interface TimeRange {

    val start: Long
    val end: Long

}
