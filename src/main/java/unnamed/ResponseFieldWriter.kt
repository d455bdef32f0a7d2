/*
 * Declares write calls for null, object, list, list size, index, custom scalar and typed field
 * values, keyed by Apollo ResponseField and source type R.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField

interface ResponseFieldWriter<R> {
    fun writeNullValue()
    fun writeObjectValue(objectField: ResponseField, objectSource: R)
    fun writeObjectField(objectField: ResponseField, objectSource: R)
    fun writeList(listField: List<*>?)
    fun writeListSize(index :Int)
    fun writeIndex(index:Int)
    fun writeCustomScalar(value:Any?)
    fun writeFieldType(field: ResponseField,value :ft6.a)
    fun writeTypedField(field:ResponseField,value:ft6.a,typeItem:Any?)
}
