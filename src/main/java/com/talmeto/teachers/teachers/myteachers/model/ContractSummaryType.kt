/*
 * Fixed set of kinds a contract summary can take.
 */
package com.talmeto.teachers.teachers.myteachers.model

enum class ContractSummaryType {
    ACTIVE_STANDARD,
    INACTIVE,
    TEST,
}
