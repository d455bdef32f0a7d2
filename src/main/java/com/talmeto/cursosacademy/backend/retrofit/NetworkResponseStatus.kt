/*
 * Labels a network call's outcome as success, no connection or server error.
 */
package com.talmeto.cursosacademy.backend.retrofit

enum class NetworkResponseStatus {
  SUCCESS,
  NO_CONNECTION,
  SERVER_ERROR
}
