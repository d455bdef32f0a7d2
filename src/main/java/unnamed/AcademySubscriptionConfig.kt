/*
 * Holds subscription plan settings that Gson reads from JSON keyed by the @SerializedName names,
 * with a built-in instance as the fallback. parseOrDefault turns incoming JSON into a config or
 * returns default, and defaultJson serializes that same default back to JSON. equals, hashCode and
 * toString are written by hand over all eight constructor properties, the private mainPlanType
 * included.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.talmeto.subscription.domain.models.PlanType

class AcademySubscriptionConfig(
  @SerializedName("current_monthly_sku")
  val monthlySku: String,

  @SerializedName("current_half_yearly_sku")
  val halfYearlySku: String,

  @SerializedName("current_yearly_sku")
  val yearlySku: String,

  @SerializedName("all_valid_skus")
  val allValidSkus: List<String>,

  @SerializedName("free_time_unit")
  val freeTimeUnit: String,

  @SerializedName("free_time_amount")
  val freeTimeAmount: Int,

  @SerializedName("main_plan_type")
  private val mainPlanType: PlanType?,

  @SerializedName("subscription_reference_product_id")
  val referenceProductId: Map<PlanType, String>?,
) {
  /**
   * Two configs are equal only when all eight properties match; the list and map compare by
   * content through their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcademySubscriptionConfig) return false

    if (monthlySku != other.monthlySku) return false
    if (halfYearlySku != other.halfYearlySku) return false
    if (yearlySku != other.yearlySku) return false
    if (allValidSkus != other.allValidSkus) return false
    if (freeTimeUnit != other.freeTimeUnit) return false
    if (freeTimeAmount != other.freeTimeAmount) return false
    if (mainPlanType != other.mainPlanType) return false
    if (referenceProductId != other.referenceProductId) return false

    return true
  }

  /**
   * Folds each property into the result by multiplying by 31 and adding its hash, over the same
   * properties as equals, so equal configs hash alike; the two nullable properties add 0 when
   * null.
   */
  override fun hashCode(): Int {
    var result = monthlySku.hashCode()
    result = 31 * result + halfYearlySku.hashCode()
    result = 31 * result + yearlySku.hashCode()
    result = 31 * result + allValidSkus.hashCode()
    result = 31 * result + freeTimeUnit.hashCode()
    result = 31 * result + freeTimeAmount.hashCode()
    result = 31 * result + (mainPlanType?.hashCode() ?: 0)
    result = 31 * result + (referenceProductId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AcademySubscriptionConfig(" +
      "monthlySku=$monthlySku, " +
      "halfYearlySku=$halfYearlySku, " +
      "yearlySku=$yearlySku, " +
      "allValidSkus=$allValidSkus, " +
      "freeTimeUnit=$freeTimeUnit, " +
      "freeTimeAmount=$freeTimeAmount, " +
      "mainPlanType=$mainPlanType, " +
      "referenceProductId=$referenceProductId" +
      ")"
  }

  companion object {
    /**
     * Here the YEARLY entry of referenceProductId differs from yearlySku, and both strings appear
     * in allValidSkus; freeTimeAmount is 7 with freeTimeUnit day.
     */
    val default =
      AcademySubscriptionConfig(
        referenceProductId =
          mapOf(
            PlanType.MONTHLY to "letras_academy_mensal",
            PlanType.HALF_YEARLY to "letras_academy_semestral",
            PlanType.YEARLY to "letras_academy_anual",
          ),
        monthlySku = "letras_academy_mensal",
        halfYearlySku = "letras_academy_semestral",
        yearlySku = "letras_academy_anual_69_90",
        allValidSkus =
          listOf(
            "letras_academy_anual_promocional",
            "letras_academy_anual",
            "letras_academy_anual_69_90",
            "letras_academy_mensal",
            "letras_academy_semestral",
          ),
        freeTimeUnit = "day",
        freeTimeAmount = 7,
        mainPlanType = PlanType.YEARLY,
      )

    /**
     * Declared as a getter, so each read builds a new Gson instance and serializes default again.
     */
    val defaultJson: String get() =
      GsonBuilder()
        .create()
        .toJson(default)

    /**
     * Any Exception from Gson, or the NullPointerException from !! when fromJson yields null, is
     * caught and default is returned, so the caller never sees the failure.
     */
    fun parseOrDefault(json: String): AcademySubscriptionConfig =
      try {
        GsonBuilder()
          .create()
          .fromJson(json, AcademySubscriptionConfig::class.java)!!
      } catch (e: Exception) {
        default
      }
  }
}
