/*
 * Exposes Contract.parse as a function object from ResponseReader to Contract.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.Contract

object ContractReader : (ResponseReader) -> Contract {
  override fun invoke(reader: ResponseReader) : Contract = Contract.parse(reader)
}
