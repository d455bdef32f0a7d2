/*
 * Function wrapper that parses VideoIntroFrag by calling its parse method directly.
 */
package unnamed

object VideoIntroFragReader : Function1<ResponseReader, VideoIntroFrag> {
  override fun invoke(reader: ResponseReader): VideoIntroFrag = VideoIntroFrag.parse(reader)
}
