package com.talmeto.cursosacademy.backend.retrofit

/** A courses REST answer: its body, if any, whether it came, failed at the server or had no connection, and its headers. */
data class ApiResponse<T>(val data: T?, val status: NetworkResponseStatus, val headers: okhttp3.Headers? = null)
