/*
 * A marker type for card information, with no members.
 */
package unnamed

interface CardInfo
