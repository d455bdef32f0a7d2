package com.talmeto.academyapi.type

import com.apollographql.apollo.api.ScalarType

/**
 * An enum of all the custom scalars used in this schema along with some metadata on how they are mapped
 */
enum class CustomType : ScalarType {
  /**
   * typeName is the scalar's name in the schema, className the Kotlin type its values are carried
   * in.
   */
  ID {
    override fun typeName() = "ID"

    override fun className() = "kotlin.String"
  },
  TIME {
    override fun typeName() = "Time"

    override fun className() = "com.talmeto.academyapi.entity.AcademyApiTime"
  },
  /**
   * Uint values are held in the signed kotlin.Int, whose upper bound is 2147483647.
   */
  UINT {
    override fun typeName() = "Uint"

    override fun className() = "kotlin.Int"
  }
}
