/*
 * Builds a thumbnail image URL for a YouTube video id from the format's file name.
 */
package com.fennenex.utillibrary.API.Youtube

enum class YoutubeImageFormat(private val file: String) {
    DEFAULT("default.jpg");

    fun getUrl(id: String) = "http://img.youtube.com/vi/$id/$file"
}
