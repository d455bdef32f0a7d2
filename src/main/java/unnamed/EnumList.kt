package unnamed

/**
 * 由枚举值组成的只读 [List]。
 */
interface EnumList<E : Enum<E>> : List<E>
