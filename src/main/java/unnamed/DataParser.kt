/*
 * Adapts ClassesSchedulingQuery.Data.read to the ResponseFieldMapper interface through a.
 */
package unnamed

class DataParser : ResponseFieldMapper<ClassesSchedulingQuery.Data> {
  override fun a(responseReader: ResponseReader): ClassesSchedulingQuery.Data = ClassesSchedulingQuery.Data.read(responseReader)
}
