/*
 * Marks the contributed-video data access type, which declares no operations.
 */
package unnamed

interface ContribVideoDao
