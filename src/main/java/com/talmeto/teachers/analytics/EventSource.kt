/*
 * Lists the analytics event sources. Each constant pairs a label with a key that defaults to
 * "source", and the enum is Parcelable so a constant can be put into a Parcel. Writing stores only
 * the constant's name, and reading looks that name up again with valueOf.
 */
package com.talmeto.teachers.analytics

import android.os.Parcel
import android.os.Parcelable

  /**
   * This enum provides some values for
   * event source key, if you need to add more values
   * please do it in the enum instead of hardcoding strings.
   */
  enum class EventSource(
    val label: String,
    val key: String = "source"
  ) : Parcelable {

    TEACHER_PROFILE("perfil_do_professor"),
    TEACHERS_LIST("lista_de_professores"),
    MY_TEACHERS("meus_professores"),
    CONTRACT_MANAGEMENT("gerenciar_contrato"),
    SCHEDULED_CLASSES("aulas_agendadas"),
    CANCEL_CLASS("cancelar_aula"),
    SCHEDULING("agendamento"),
    TRIAL_CLASS("trial_class"),
    FAV_TEACHERS_LIST("favoritado_listagem_de_professores"),
    FAV_TEACHER_PROFILE("favoritado_perfil_professor"),
    TRIAL_CLASS_CLICKED("botao_aula_experimental_perfil"),
    STANDARD_CLASS_CLICKED("botao_aula_padrao_perfil"),
    COURSE_HIRED_BY_BOLETO("boleto_gerado"),
    PREMIUM_AND_ACADEMY_SUBSCRIPTION_PAGE("premium_and_academy_subscription_page"),
    ACADEMY_SUBSCRIPTION("academy_subscription"),
    DICTIONARY("dictionary");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Only the name is written, so label and key are not stored; they come back from the
      // constant that valueOf finds.
      dest.writeString(name)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<EventSource> {
        // The !! throws if the parcel holds a null string, and valueOf throws
        // IllegalArgumentException for a name no constant has.
        override fun createFromParcel(source: Parcel): EventSource = valueOf(source.readString()!!)
        override fun newArray(size: Int): Array<EventSource?> = arrayOfNulls(size)
      }
    }
  }
