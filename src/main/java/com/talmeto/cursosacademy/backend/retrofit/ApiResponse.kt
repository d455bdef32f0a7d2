package com.talmeto.cursosacademy.backend.retrofit

/** A courses REST answer: its body, if any, and whether it came, failed at the server or had no connection. */
data class ApiResponse<T>(val data: T?, val status: NetworkResponseStatus)
