/*
 * Builds type substitutions that map a type owner to a replacement RefinedType. The get method
 * looks a KotlinType up by its constructor through getReplacement. The companion factories either
 * wrap a map in MapSubstitution or, given a constructor and its arguments, choose between such a
 * map and a ParameterSubstitution.
 */
package unnamed

abstract class TypeSubstitution: BaseTypeSubstitution() {
  abstract fun getReplacement(
    major: TypeOwner,
  ): RefinedType?

  override fun get(key: KotlinType): RefinedType? = getReplacement(key.constructor)

  /**
   * A lookup for a missing owner returns null, and the approximate flag is reported exactly as
   * given.
   */
  private class MapSubstitution(
    private val map: Map<TypeOwner, RefinedType>,
    private val approximate: Boolean,
  ): TypeSubstitution() {
    override fun isMapEmpty(): Boolean = map.isEmpty()
    override fun isApproximate(): Boolean = approximate
    override fun getReplacement(
      major: TypeOwner,
    ): RefinedType? = map[major]
  }
  companion object {
    @JvmStatic
    fun create(
      typeConstructor: TypeOwner,
      arguments: List<RefinedType>,
    ): BaseTypeSubstitution {
      return createSubstitution(typeConstructor, arguments)
    }

    fun createFromType(
      kotlinType: KotlinType,
    ): BaseTypeSubstitution {
      return createSubstitution(kotlinType.constructor, kotlinType.arguments)
    }

    @JvmStatic
    fun createFromMap(
      map: Map<TypeOwner, RefinedType>,
    ): TypeSubstitution {
      // Substitutions made here are never approximate.
      return createWithFlag(map, approximate = false)
    }

    fun createWithFlag(
      map: Map<TypeOwner, RefinedType>,
      approximate: Boolean = false,
    ): TypeSubstitution {
      return MapSubstitution(map, approximate)
    }

    /**
     * When the first parameter is captured, each parameter's typeConstructor is paired with the
     * argument at the same position. zip stops at the shorter list, so surplus parameters or
     * arguments are dropped. An empty parameter list makes firstOrNull return null, which selects
     * ParameterSubstitution.
     */
    private fun createSubstitution(
      typeConstructor: TypeOwner,
      arguments: List<RefinedType>,
    ): BaseTypeSubstitution {
      val majors = typeConstructor.parameters
      return if (majors.firstOrNull()?.isCaptured == true) {
        createWithFlag(
          majors.map { it.typeConstructor }.zip(arguments).toMap(), approximate = false
        )
      } else {
        ParameterSubstitution(majors, arguments)
      }
    }
  }
}
