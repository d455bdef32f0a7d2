/*
 * Carries a single vd2 value as start and implements ij4.
 */
package unnamed

class StartArgs(val start: vd2) : ij4
