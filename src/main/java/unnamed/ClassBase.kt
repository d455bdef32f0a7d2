/*
 * Converts one GraphQL class record, with its teacher, cycle and contract, between an Apollo
 * response and Kotlin data classes, in both directions. Each type keeps a companion `fields` array
 * that describes its selected fields. Its `map` reads a ResponseReader using those entries, and
 * its `marshaller` writes the same values back through a writer at the same indices. Nested
 * objects recurse: ClassBase.map calls Teacher.map, Cycle.map and Contract.map inside readObject,
 * and the marshallers nest the same way. QUERY_DOCUMENT carries the matching selection text, so
 * adding or dropping a field means editing the fields array, map, marshaller, constructor and
 * query string together.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentClassStatus
import com.talmeto.academyapi.type.ReportStatus

/**
 * Holds one fragment result. Properties are non-null exactly where the matching `fields` entry is
 * declared non-optional; startDate and endDate are the only nullable ones, matching their optional
 * flag true.
 */
data class ClassBase(
    val __typename: String,

    /**
     * Unique identifier.
     */
    val id: String,

    val index: Int,

    /**
     * Start date of the class.
     */
    val startDate: Timestamp2?,

    /**
     * End date of the class.
     */
    val endDate: Timestamp2?,

    /**
     * Teacher assigned to the class.
     */
    val teacher: Teacher,

    /**
     * Type of the class.
     */
    val classType: ClassType,

    /**
     * Current class status.
     */
    val classStatus: ClassStatus,

    /**
     * Current class payment status.
     */
    val paymentClassStatus: PaymentClassStatus,

    /**
     * Current class report status.
     */
    val reportStatus: ReportStatus,

    /**
     * Class report time limit.
     */
    val reportTimeLimit: Int,

    /**
     * Cycle the class belongs to.
     */
    val cycle: Cycle,

    /**
     * Contract the class belongs to.
     */
    val contract: Contract
) {
    /**
     * Writes every property back using the same index scheme as `fields`. Each call pairs a
     * property with the entry at that index, so reordering `fields` without editing these indices
     * would write values under the wrong response names. Nested objects are written by passing
     * their own marshallers.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
              writer.writeString(fields[0], __typename)
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
                                              writer.writeInt(fields[2], index)
      // startDate and endDate are passed as nullable values, which matches the optional flag on
      // entries 3 and 4.
      writer.writeCustom(fields[3] as ResponseField.CustomTypeField, startDate)
      writer.writeCustom(fields[4] as ResponseField.CustomTypeField, endDate)
                              writer.writeObject(fields[5], teacher.marshaller())
      // Enums are written as their rawValue strings, the reverse of the safeValueOf lookup that
      // map performs.
      writer.writeString(fields[6], classType.rawValue)
      writer.writeString(fields[7], classStatus.rawValue)
      writer.writeString(fields[8], paymentClassStatus.rawValue)
      writer.writeString(fields[9], reportStatus.rawValue)
      // reportTimeLimit is an Int but goes out through CustomType.UINT, so whatever conversion is
      // configured for that custom type must accept an Int.
      writer.writeCustom(fields[10] as ResponseField.CustomTypeField, reportTimeLimit)
                                            writer.writeObject(fields[11], cycle.marshaller())
                                            writer.writeObject(fields[12], contract.marshaller())
  }

    /**
     * Shared by map and marshaller, which both index into `fields`; map is the entry point for
     * turning a reader into a ClassBase.
     */
    companion object {
        /**
         * Entry order is the contract that map and marshaller share. Index 0 is __typename, 1 id,
         * 2 index, 3 and 4 the dates, 5 teacher, 6 to 9 the four enums, 10 reportTimeLimit, 11
         * cycle and 12 contract. Only startDate and endDate pass true for optional. The enums are
         * declared with forEnum but are read and written as strings.
         */
        val fields: Array<ResponseField>  = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forInt("index", "index", null, false, null),
                ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.TIME, null),
                ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.TIME, null),
                ResponseField.forObject("teacher", "teacher", null, false, null),
                ResponseField.forEnum("classType", "classType", null, false, null),
                ResponseField.forEnum("classStatus", "classStatus", null, false, null),
                ResponseField.forEnum("paymentClassStatus", "paymentClassStatus", null, false, null),
                ResponseField.forEnum("reportStatus", "reportStatus", null, false, null),
                ResponseField.forCustomType("reportTimeLimit", "reportTimeLimit", null, false, CustomType.UINT, null),
                ResponseField.forObject("cycle", "cycle", null, false, null),
                ResponseField.forObject("contract", "contract", null, false, null)
        )

              /**
               * Holds the selection text of the fragment on the Class type; its fields line up
               * with `fields` and with the nested classes. The teacher selection spreads
               * TeacherBasicData, whose definition lies outside this string. Because GraphQL
               * requires every spread fragment to be defined in the document, any operation that
               * includes this text must also include that definition.
               */
              const val QUERY_DOCUMENT: String = "fragment ClassBase on Class {\n" +
                      "  __typename\n" +
                      "  id\n" +
                      "  index\n" +
                      "  startDate\n" +
                      "  endDate\n" +
                      "  teacher {\n" +
                      "    __typename\n" +
                      "    ...TeacherBasicData\n" +
                      "  }\n" +
                      "  classType\n" +
                      "  classStatus\n" +
                      "  paymentClassStatus\n" +
                      "  reportStatus\n" +
                      "  reportTimeLimit\n" +
                      "  cycle {\n" +
                      "    __typename\n" +
                      "    id\n" +
                      "    classesSummary {\n" +
                      "      __typename\n" +
                      "      cycleClasses\n" +
                      "    }\n" +
                      "  }\n" +
                      "  contract {\n" +
                      "    __typename\n" +
                      "    id\n" +
                      "    teacherLanguage {\n" +
                      "      __typename\n" +
                      "      language {\n" +
                      "        __typename\n" +
                      "        locale\n" +
                      "      }\n" +
                      "    }\n" +
                      "    startDate\n" +
                      "    endDate\n" +
                      "    classesSummary {\n" +
                      "      __typename\n" +
                      "      totalClasses\n" +
                      "    }\n" +
                      "  }\n" +
                      "}"

          /**
           * Builds a ClassBase from one response object. Every non-optional value is unwrapped
           * with !!, so a null for any of them throws NullPointerException and no partial object
           * is returned.
           */
          fun map(reader: ResponseReader): ClassBase {
              val typename = reader.readString(fields[0])!!
              // Entries 1, 3, 4 and 10 are the ones built with a CustomType. The cast to
              // ResponseField.CustomTypeField throws ClassCastException if one of these indices ever points at
              // another entry.
              val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
              val index = reader.readInt(fields[2])!!
              // No !! on the two dates, so a null in the response yields a ClassBase with a null
              // startDate or endDate.
              val startDate = reader.readCustomType<Timestamp2>(fields[3] as ResponseField.CustomTypeField)
              val endDate = reader.readCustomType<Timestamp2>(fields[4] as ResponseField.CustomTypeField)
              // The lambda receives a reader scoped to the teacher object, so Teacher.map reads
              // the teacher's fields rather than the class's.
              val teacher = reader.readObject<Teacher>(fields[5]) { reader -> Teacher.map(reader) }!!

              // Each enum arrives as its raw string and is converted with the enum's safeValueOf.
              // The !! applies to the string before conversion, so a null status throws before
              // safeValueOf is reached.
              val classType = ClassType.safeValueOf(reader.readString(fields[6])!!)
              val classStatus = ClassStatus.safeValueOf(reader.readString(fields[7])!!)
              val paymentClassStatus = PaymentClassStatus.safeValueOf(reader.readString(fields[8])!!)
              val reportStatus = ReportStatus.safeValueOf(reader.readString(fields[9])!!)
              // Comes through the UINT custom type and is typed as Int; a null fails at the !!.
              val reportTimeLimit = reader.readCustomType<Int>(fields[10] as ResponseField.CustomTypeField)!!

              // Cycle and contract follow the same nested-reader pattern as teacher. Contract.map
              // in turn descends into TeacherLanguage, Language and ClassesSummary1, so a null
              // required value anywhere below also aborts this call.
              val cycle = reader.readObject<Cycle>(fields[11]) { reader -> Cycle.map(reader) }!!

              val contract = reader.readObject<Contract>(fields[12]) { reader -> Contract.map(reader) }!!

              return ClassBase(
                      __typename = typename,
                      id = id,
                      index = index,
                      startDate = startDate,
                      endDate = endDate,
                      teacher = teacher,
                      classType = classType,
                      classStatus = classStatus,
                      paymentClassStatus = paymentClassStatus,
                      reportStatus = reportStatus,
                      reportTimeLimit = reportTimeLimit,
                      cycle = cycle,
                      contract = contract
              )
          }
              }

      /**
       * Nested selection contract.teacherLanguage. It only wraps the language object, which is
       * read and written through Language's own map and marshaller.
       */
      data class TeacherLanguage(
          val __typename: String,
      val language: Language
  ) {     
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
	              writer.writeString(fields[0], __typename)
	                                              writer.writeObject(fields[1], language.marshaller())
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("language", "language", null, false, null)
      )

              /**
               * Both values are required, so a null __typename or language throws at the !!.
               */
              fun map(reader: ResponseReader): TeacherLanguage {
                  val typename = reader.readString(fields[0])!!
                  val language = reader.readObject<Language>(fields[1]) { reader -> Language.map(reader) }!!

                  return TeacherLanguage(
                          __typename = typename,
                          language = language
                  )
              }
          }   
      }   

      /**
       * Summary selected under cycle. It carries cycleClasses, which is why it is a separate type
       * from ClassesSummary1, whose selection under contract asks for totalClasses instead.
       */
      data class ClassesSummary(
          val __typename: String,
      val cycleClasses: Int
  ) {     
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
	              writer.writeString(fields[0], __typename)
	                                              // cycleClasses is written through the UINT custom
	                                              // type, like reportTimeLimit, so the cast of
	                                              // fields[1] to CustomTypeField depends on that entry
	                                              // staying forCustomType.
	                                              writer.writeCustom(fields[1] as ResponseField.CustomTypeField, cycleClasses)
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("cycleClasses", "cycleClasses", null, false, CustomType.UINT, null)
      )

              fun map(reader: ResponseReader): ClassesSummary {
                  val typename = reader.readString(fields[0])!!
                  // Read as Int through the UINT custom type; a null throws at the !!.
                  val cycleClasses = reader.readCustomType<Int>(fields[1] as ResponseField.CustomTypeField)!!

                  return ClassesSummary(
                          __typename = typename,
                          cycleClasses = cycleClasses
                  )
              }
          }   
      }   

      /**
       * Summary selected under contract. It has the same shape as ClassesSummary but holds
       * totalClasses instead of cycleClasses.
       */
      data class ClassesSummary1(
          val __typename: String,
      val totalClasses: Int
  ) {     
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
	              writer.writeString(fields[0], __typename)
	                                              writer.writeCustom(fields[1] as ResponseField.CustomTypeField, totalClasses)
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("totalClasses", "totalClasses", null, false, CustomType.UINT, null)
      )

              fun map(reader: ResponseReader): ClassesSummary1 {
                  val typename = reader.readString(fields[0])!!
                  val totalClasses = reader.readCustomType<Int>(fields[1] as ResponseField.CustomTypeField)!!

                  return ClassesSummary1(
                          __typename = typename,
                          totalClasses = totalClasses
                  )
              }
          }   
      }   

      /**
       * Teacher keeps only __typename itself. The rest of its data lives in
       * fragments.teacherBasicData, which is filled from the same teacher-level reader.
       */
      data class Teacher(
          val __typename: String,
      val fragments: Fragments
  ) {     
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
	              writer.writeString(fields[0], __typename)
	                                              // Fragment data goes into the same writer as
	                                              // __typename rather than into a nested object,
	                                              // mirroring how map passes its reader straight to
	                                              // Fragments.map.
	                                              fragments.marshaller().marshal(writer)
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

              /**
               * Reads __typename, then hands the same reader to Fragments.map, so the
               * TeacherBasicData fields are taken from this teacher object.
               */
              fun map(reader: ResponseReader): Teacher {
                  val typename = reader.readString(fields[0])!!
                  val fragments = Fragments.map(reader)

                  return Teacher(
                          __typename = typename,
                          fragments = fragments
                  )
              }
          }   

          /**
           * Groups the fragment spreads selected on the teacher; here that is only
           * TeacherBasicData.
           */
          data class Fragments(
              val teacherBasicData: TeacherBasicData
      ) {     
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
	                  writer.writeFragment(teacherBasicData.marshaller())
	    }   

              companion object {
                  /**
                   * A forFragment entry keyed on __typename, which readFragment uses when reading
                   * the spread.
                   */
                  val fields: Array<ResponseField>  = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
          )

                  fun map(reader: ResponseReader): Fragments {
                      // The !! means that a null result from readFragment for this teacher throws
                      // NullPointerException.
                      val teacherBasicData = reader.readFragment<TeacherBasicData>(fields[0]) { reader -> TeacherBasicData.map(reader) }!!

                      return Fragments(
                              teacherBasicData = teacherBasicData
                      )
                  }
              }   
          }   
      }   

      /**
       * Leaf of contract.teacherLanguage.language. Both __typename and locale are non-optional
       * strings, so map throws if either is null.
       */
      data class Language(
          val __typename: String,
      val locale: String
  ) {     
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
	              writer.writeString(fields[0], __typename)
	              writer.writeString(fields[1], locale)
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("locale", "locale", null, false, null)
      )

              fun map(reader: ResponseReader): Language {
                  val typename = reader.readString(fields[0])!!
                  val locale = reader.readString(fields[1])!!

                  return Language(
                          __typename = typename,
                          locale = locale
                  )
              }
          }   
      }   

      /**
       * Holds its id through the ID custom type plus a nested ClassesSummary. map reads entries 0,
       * 1 and 2, and marshaller writes them back at the same indices.
       */
      data class Cycle(
          val __typename: String,
      val id: String,
      val classesSummary: ClassesSummary
  ) {     
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
	              writer.writeString(fields[0], __typename)
	      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
	                              writer.writeObject(fields[2], classesSummary.marshaller())
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("classesSummary", "classesSummary", null, false, null)
      )

              fun map(reader: ResponseReader): Cycle {
                  val typename = reader.readString(fields[0])!!
                  // The id is read with the ID custom type and requested as String, so the
                  // conversion configured for ID must produce a String.
                  val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                  val classesSummary = reader.readObject<ClassesSummary>(fields[2]) { reader -> ClassesSummary.map(reader) }!!

                  return Cycle(
                          __typename = typename,
                          id = id,
                          classesSummary = classesSummary
                  )
              }
          }   
      }   

      /**
       * Mirrors ClassBase's mix of fields: id, teacherLanguage and classesSummary are required,
       * while startDate and endDate are declared optional in entries 3 and 4.
       */
      data class Contract(
          val __typename: String,
      val id: String,
      val teacherLanguage: TeacherLanguage,
      val startDate: Timestamp2?,
      val endDate: Timestamp2?,
      val classesSummary: ClassesSummary1
  ) {     
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
	              writer.writeString(fields[0], __typename)
	      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
	                              writer.writeObject(fields[2], teacherLanguage.marshaller())
	      // The dates may be null here, as in ClassBase.
	      writer.writeCustom(fields[3] as ResponseField.CustomTypeField, startDate)
	      writer.writeCustom(fields[4] as ResponseField.CustomTypeField, endDate)
	                              writer.writeObject(fields[5], classesSummary.marshaller())
	}   

          companion object {
              /**
               * Indices 0 to 5 are used by both map and marshaller. The casts at indices 1, 3 and
               * 4 rely on those entries being built with forCustomType.
               */
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("teacherLanguage", "teacherLanguage", null, false, null),
          ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.TIME, null),
          ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.TIME, null),
          ResponseField.forObject("classesSummary", "classesSummary", null, false, null)
      )

              /**
               * Reads six entries. Only the two dates lack !!, so a contract without dates still
               * maps, while a null teacherLanguage or classesSummary throws.
               */
              fun map(reader: ResponseReader): Contract {
                  val typename = reader.readString(fields[0])!!
                  val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                  val teacherLanguage = reader.readObject<TeacherLanguage>(fields[2]) { reader -> TeacherLanguage.map(reader) }!!

                  val startDate = reader.readCustomType<Timestamp2>(fields[3] as ResponseField.CustomTypeField)
                  val endDate = reader.readCustomType<Timestamp2>(fields[4] as ResponseField.CustomTypeField)
                  val classesSummary = reader.readObject<ClassesSummary1>(fields[5]) { reader -> ClassesSummary1.map(reader) }!!

                  return Contract(
                          __typename = typename,
                          id = id,
                          teacherLanguage = teacherLanguage,
                          startDate = startDate,
                          endDate = endDate,
                          classesSummary = classesSummary
                  )
              }
          }   
      }   
    }
