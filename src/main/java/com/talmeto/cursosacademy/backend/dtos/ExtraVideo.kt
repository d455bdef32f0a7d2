/*
 * Pairs an extra video's id and url with its title.
 */
package com.talmeto.cursosacademy.backend.dtos

data class ExtraVideo(val videoId: String,
                      val url: String,
                      val title: String)
