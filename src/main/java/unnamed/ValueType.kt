/*
 * A closed set of singleton type tags, each fixing the Kotlin type of its value: most tag Float,
 * two tag ObjectValue and one tags a list of ListElement. Because the class is sealed, when
 * expressions over it can be exhaustive.
 */
package unnamed

sealed class ValueType<out T> {

    object FloatTypeP : ValueType<Float>()

    object FloatTypeE : ValueType<Float>()

    object ObjectType : ValueType<ObjectValue>()

    object FloatTypeF : ValueType<Float>()

    object ObjectTypeI : ValueType<ObjectValue>()

    object ListType : ValueType<List<ListElement>>()

    object FloatTypeB : ValueType<Float>()

    object FloatTypeD : ValueType<Float>()

    object FloatTypeG : ValueType<Float>()

    object FloatTypeH : ValueType<Float>()

    object FloatTypeK : ValueType<Float>()

    object FloatTypeL : ValueType<Float>()

    object FloatTypeM : ValueType<Float>()

    object FloatTypeO : ValueType<Float>()

    object FloatTypeN : ValueType<Float>()

    object FloatTypeJ : ValueType<Float>()
}
