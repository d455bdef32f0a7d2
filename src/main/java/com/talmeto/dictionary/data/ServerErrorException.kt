package com.talmeto.dictionary.data

/**
 * The server failed or answered without the dictionary's data.
 */
class ServerErrorException : Exception()
