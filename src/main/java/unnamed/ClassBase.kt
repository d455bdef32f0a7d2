package unnamed

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentClassStatus
import com.talmeto.academyapi.type.ReportStatus

/**
 * Class as selected by the ClassBase fragment in QUERY_DOCUMENT. map() requires every property
 * except startDate and endDate.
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
     * Mirrors map(): each property goes to the same fields entry that map() reads it from. Keep
     * the two in step when adding, removing or reordering fields.
     */
    fun marshaller(): qf8 = qf8 { writer ->
              writer.b(fields[0], __typename)
      writer.a(fields[1] as ResponseField.d, id)
                                              writer.c(fields[2], index)
      writer.a(fields[3] as ResponseField.d, startDate)
      writer.a(fields[4] as ResponseField.d, endDate)
                              writer.f(fields[5], teacher.marshaller())
      // Enums are written as their rawValue strings, the same string form that map() passes to
      // safeValueOf.
      writer.b(fields[6], classType.rawValue)
      writer.b(fields[7], classStatus.rawValue)
      writer.b(fields[8], paymentClassStatus.rawValue)
      writer.b(fields[9], reportStatus.rawValue)
      writer.a(fields[10] as ResponseField.d, reportTimeLimit)
                                            writer.f(fields[11], cycle.marshaller())
                                            writer.f(fields[12], contract.marshaller())
  }

    companion object {
        /**
         * Every index used in marshaller() and map() points into this array, so entries must keep
         * this order. Inserting or moving one shifts the field that each call reads or writes. The
         * fourth argument is true only for startDate and endDate, the two nullable properties.
         */
        val fields: Array<ResponseField>  = arrayOf(
                ResponseField.g.i("__typename", "__typename", null, false, null),
                ResponseField.g.b("id", "id", null, false, CustomType.ID, null),
                ResponseField.g.f("index", "index", null, false, null),
                ResponseField.g.b("startDate", "startDate", null, true, CustomType.TIME, null),
                ResponseField.g.b("endDate", "endDate", null, true, CustomType.TIME, null),
                ResponseField.g.h("teacher", "teacher", null, false, null),
                ResponseField.g.d("classType", "classType", null, false, null),
                ResponseField.g.d("classStatus", "classStatus", null, false, null),
                ResponseField.g.d("paymentClassStatus", "paymentClassStatus", null, false, null),
                ResponseField.g.d("reportStatus", "reportStatus", null, false, null),
                ResponseField.g.b("reportTimeLimit", "reportTimeLimit", null, false, CustomType.UINT, null),
                ResponseField.g.h("cycle", "cycle", null, false, null),
                ResponseField.g.h("contract", "contract", null, false, null)
        )

              /**
               * Must select the same fields as the arrays in this file. teacher goes through the
               * TeacherBasicData spread read by Teacher.Fragments. The two classesSummary
               * selections differ, cycleClasses under cycle and totalClasses under contract, which
               * is why ClassesSummary and ClassesSummary1 are separate types.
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
           * Builds a ClassBase from one response object. Each !! throws NullPointerException when
           * a required field comes back null, so only startDate and endDate may be absent.
           */
          fun map(reader: uf8): ClassBase {
              val typename = reader.i(fields[0])!!
              // Entries 1, 3, 4 and 10 are the ones built with a CustomType. The cast to
              // ResponseField.d throws ClassCastException if one of these indices ever points at
              // another entry.
              val id = reader.e<String>(fields[1] as ResponseField.d)!!
              val index = reader.b(fields[2])!!
              val startDate = reader.e<Timestamp2>(fields[3] as ResponseField.d)
              val endDate = reader.e<Timestamp2>(fields[4] as ResponseField.d)
              // The lambda's reader shadows the outer one, and it is the one handed to Teacher.map
              // for the nested object.
              val teacher = reader.c<Teacher>(fields[5]) { reader -> Teacher.map(reader) }!!

              // The raw string is asserted non-null before safeValueOf sees it, so a null enum
              // value fails here rather than inside the enum lookup.
              val classType = ClassType.safeValueOf(reader.i(fields[6])!!)
              val classStatus = ClassStatus.safeValueOf(reader.i(fields[7])!!)
              val paymentClassStatus = PaymentClassStatus.safeValueOf(reader.i(fields[8])!!)
              val reportStatus = ReportStatus.safeValueOf(reader.i(fields[9])!!)
              // The schema type is CustomType.UINT, but the value is held as a signed Int.
              val reportTimeLimit = reader.e<Int>(fields[10] as ResponseField.d)!!

              val cycle = reader.c<Cycle>(fields[11]) { reader -> Cycle.map(reader) }!!

              val contract = reader.c<Contract>(fields[12]) { reader -> Contract.map(reader) }!!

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
       * Wraps Language so that the contract's locale keeps the nesting used in QUERY_DOCUMENT.
       */
      data class TeacherLanguage(
          val __typename: String,
      val language: Language
  ) {     
          fun marshaller(): qf8 = qf8 { writer -> 
	              writer.b(fields[0], __typename)
	                                              writer.f(fields[1], language.marshaller())
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.h("language", "language", null, false, null)
      )

              fun map(reader: uf8): TeacherLanguage {
                  val typename = reader.i(fields[0])!!
                  val language = reader.c<Language>(fields[1]) { reader -> Language.map(reader) }!!

                  return TeacherLanguage(
                          __typename = typename,
                          language = language
                  )
              }
          }   
      }   

      /**
       * Summary nested under cycle; it selects cycleClasses only.
       */
      data class ClassesSummary(
          val __typename: String,
      val cycleClasses: Int
  ) {     
          fun marshaller(): qf8 = qf8 { writer -> 
	              writer.b(fields[0], __typename)
	                                              writer.a(fields[1] as ResponseField.d, cycleClasses)
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.b("cycleClasses", "cycleClasses", null, false, CustomType.UINT, null)
      )

              fun map(reader: uf8): ClassesSummary {
                  val typename = reader.i(fields[0])!!
                  val cycleClasses = reader.e<Int>(fields[1] as ResponseField.d)!!

                  return ClassesSummary(
                          __typename = typename,
                          cycleClasses = cycleClasses
                  )
              }
          }   
      }   

      /**
       * Summary nested under contract; it selects totalClasses only, which is why it is kept apart
       * from ClassesSummary.
       */
      data class ClassesSummary1(
          val __typename: String,
      val totalClasses: Int
  ) {     
          fun marshaller(): qf8 = qf8 { writer -> 
	              writer.b(fields[0], __typename)
	                                              writer.a(fields[1] as ResponseField.d, totalClasses)
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.b("totalClasses", "totalClasses", null, false, CustomType.UINT, null)
      )

              fun map(reader: uf8): ClassesSummary1 {
                  val typename = reader.i(fields[0])!!
                  val totalClasses = reader.e<Int>(fields[1] as ResponseField.d)!!

                  return ClassesSummary1(
                          __typename = typename,
                          totalClasses = totalClasses
                  )
              }
          }   
      }   

      data class Teacher(
          val __typename: String,
      val fragments: Fragments
  ) {     
          fun marshaller(): qf8 = qf8 { writer -> 
	              writer.b(fields[0], __typename)
	                                              // Fragment data goes through the same writer as
	                                              // __typename, which keeps it at the teacher object's
	                                              // level to match map().
	                                              fragments.marshaller().a(writer)
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.i("__typename", "__typename", null, false, null)
      )

              fun map(reader: uf8): Teacher {
                  val typename = reader.i(fields[0])!!
                  // Fragments.map gets the same reader, so TeacherBasicData is read from the
                  // teacher object itself rather than from a nested field.
                  val fragments = Fragments.map(reader)

                  return Teacher(
                          __typename = typename,
                          fragments = fragments
                  )
              }
          }   

          /**
           * Holds the fragments spread into teacher in QUERY_DOCUMENT; TeacherBasicData is the
           * only spread there.
           */
          data class Fragments(
              val teacherBasicData: TeacherBasicData
      ) {     
              fun marshaller(): qf8 = qf8 { writer -> 
	                  writer.d(teacherBasicData.marshaller())
	    }   

              companion object {
                  val fields: Array<ResponseField>  = arrayOf(
              ResponseField.g.e("__typename", "__typename", null)
          )

                  fun map(reader: uf8): Fragments {
                      // The !! makes a teacher without TeacherBasicData data fail with
                      // NullPointerException.
                      val teacherBasicData = reader.g<TeacherBasicData>(fields[0]) { reader -> TeacherBasicData.map(reader) }!!

                      return Fragments(
                              teacherBasicData = teacherBasicData
                      )
                  }
              }   
          }   
      }   

      /**
       * locale is read as a plain string, with no CustomType.
       */
      data class Language(
          val __typename: String,
      val locale: String
  ) {     
          fun marshaller(): qf8 = qf8 { writer -> 
	              writer.b(fields[0], __typename)
	              writer.b(fields[1], locale)
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.i("locale", "locale", null, false, null)
      )

              fun map(reader: uf8): Language {
                  val typename = reader.i(fields[0])!!
                  val locale = reader.i(fields[1])!!

                  return Language(
                          __typename = typename,
                          locale = locale
                  )
              }
          }   
      }   

      data class Cycle(
          val __typename: String,
      val id: String,
      val classesSummary: ClassesSummary
  ) {     
          fun marshaller(): qf8 = qf8 { writer -> 
	              writer.b(fields[0], __typename)
	      writer.a(fields[1] as ResponseField.d, id)
	                              writer.f(fields[2], classesSummary.marshaller())
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.b("id", "id", null, false, CustomType.ID, null),
          ResponseField.g.h("classesSummary", "classesSummary", null, false, null)
      )

              fun map(reader: uf8): Cycle {
                  val typename = reader.i(fields[0])!!
                  val id = reader.e<String>(fields[1] as ResponseField.d)!!
                  val classesSummary = reader.c<ClassesSummary>(fields[2]) { reader -> ClassesSummary.map(reader) }!!

                  return Cycle(
                          __typename = typename,
                          id = id,
                          classesSummary = classesSummary
                  )
              }
          }   
      }   

      /**
       * Contract as selected in QUERY_DOCUMENT. startDate and endDate here are nullable, like
       * those on ClassBase, and every other property is required by map().
       */
      data class Contract(
          val __typename: String,
      val id: String,
      val teacherLanguage: TeacherLanguage,
      val startDate: Timestamp2?,
      val endDate: Timestamp2?,
      val classesSummary: ClassesSummary1
  ) {     
          fun marshaller(): qf8 = qf8 { writer -> 
	              writer.b(fields[0], __typename)
	      writer.a(fields[1] as ResponseField.d, id)
	                              writer.f(fields[2], teacherLanguage.marshaller())
	      writer.a(fields[3] as ResponseField.d, startDate)
	      writer.a(fields[4] as ResponseField.d, endDate)
	                              writer.f(fields[5], classesSummary.marshaller())
	}   

          companion object {
              val fields: Array<ResponseField>  = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.b("id", "id", null, false, CustomType.ID, null),
          ResponseField.g.h("teacherLanguage", "teacherLanguage", null, false, null),
          ResponseField.g.b("startDate", "startDate", null, true, CustomType.TIME, null),
          ResponseField.g.b("endDate", "endDate", null, true, CustomType.TIME, null),
          ResponseField.g.h("classesSummary", "classesSummary", null, false, null)
      )

              fun map(reader: uf8): Contract {
                  val typename = reader.i(fields[0])!!
                  val id = reader.e<String>(fields[1] as ResponseField.d)!!
                  val teacherLanguage = reader.c<TeacherLanguage>(fields[2]) { reader -> TeacherLanguage.map(reader) }!!

                  val startDate = reader.e<Timestamp2>(fields[3] as ResponseField.d)
                  val endDate = reader.e<Timestamp2>(fields[4] as ResponseField.d)
                  val classesSummary = reader.c<ClassesSummary1>(fields[5]) { reader -> ClassesSummary1.map(reader) }!!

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
