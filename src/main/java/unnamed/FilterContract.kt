/*
 * Declares a filter contract that adds no members beyond BaseContract.
 */
package unnamed

interface FilterContract : BaseContract
