/*
 * Enumerates four logging levels, ordered NONE, BASIC, HEADERS, BODY.
 */
package com.talmeto.teachers.backend.api

enum class `HttpLoggingInterceptor$Level` {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
