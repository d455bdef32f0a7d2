/*
 * Maps an Apollo GraphQL fragment on Teacher, with its optional nested video intro, to Kotlin data
 * and back. fromReader builds objects from a response reader using the companion field lists, and
 * marshaller writes them out through the same fields. Fields are looked up by array index, so the
 * reader, writer and field list must stay in the same order.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.VideoIntroStatus

data class VideoIntroFrag(
  val __typename: String,
  val videoIntro: VideoIntro?
) {
  fun marshaller() = ResponseFieldMarshaller.invoke {
    writer ->
    writer.writeString(fields[0], this@VideoIntroFrag.__typename)
    // A null intro is written as a null object, which the nullable field declaration allows.
    writer.writeObject(fields[1], this@VideoIntroFrag.videoIntro?.marshaller())
  }

  companion object {
    val fields = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("videoIntro", "videoIntro", null, true, null)
    )

    val fragmentDefinition: String = "fragment VideoIntroFrag on Teacher {\n" +
        "  __typename\n" +
        "  videoIntro {\n" +
        "    __typename\n" +
        "    id\n" +
        "    manifestURL\n" +
        "    thumbURL\n" +
        "    status\n" +
        "  }\n" +
        "}"

    fun fromReader(reader: ResponseReader): VideoIntroFrag {
      // The typename field is declared non-null, so a missing value throws a NullPointerException
      // here.
      val typename = reader.readString(this.fields[0])!!
      val intro = reader.readObject(
          this.fields[1]
      ) { VideoIntro.fromReader(it) }
      return VideoIntroFrag(typename, intro)
    }
  }

  data class VideoIntro(
    val __typename: String,
    val id: String,
    val manifestURL: String,
    val thumbURL: String,
    val status: VideoIntroStatus
  ) {
    fun marshaller() = ResponseFieldMarshaller.invoke {
      writer ->
      writer.writeString(fields[0], this@VideoIntro.__typename)
      // The id is a custom ID scalar, so its field entry must be cast to a custom-type field for
      // writing.
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this@VideoIntro.id)
      writer.writeString(fields[2], this@VideoIntro.manifestURL)
      writer.writeString(fields[3], this@VideoIntro.thumbURL)
      // The enum is written as its raw string, matching how fromReader reads it back.
      writer.writeString(fields[4], this@VideoIntro.status.rawValue)
    }

    companion object {
      val fields = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.Companion.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("manifestURL", "manifestURL", null, false, null),
          ResponseField.forString("thumbURL", "thumbURL", null, false, null),
          ResponseField.forEnum("status", "status", null, false, null)
      )

      fun fromReader(reader: ResponseReader) = VideoIntro(
          reader.readString(this.fields[0])!!,
          reader.readCustomType<String>(this.fields[1] as ResponseField.CustomTypeField)!!,
          reader.readString(this.fields[2])!!,
          reader.readString(this.fields[3])!!,
          VideoIntroStatus.Companion.fromRawValue(reader.readString(this.fields[4])!!)
      )
    }
  }
}
