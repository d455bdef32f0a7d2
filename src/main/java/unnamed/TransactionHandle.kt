/*
 * Wraps a TransactionRunner.Transaction as a TransactionOwner.
 */
package unnamed

class TransactionHandle<R>(private val transaction: TransactionRunner.Transaction) : TransactionOwner
