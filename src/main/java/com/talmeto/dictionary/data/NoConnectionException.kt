package com.talmeto.dictionary.data

/**
 * The dictionary's data could not be fetched because the device is offline.
 */
class NoConnectionException : Exception()
