/*
 * Holds an editable Brazilian address and checks it. isComplete tests the required fields, and
 * each validate method passes one field to an AddressValidator, a new one unless the caller
 * supplies one. The companion turns a UF code into a localized string through a table of resource
 * entry names to string ids, which is built on first use and then cached.
 */
package unnamed

import android.content.res.Resources
import com.talmeto.teachers.utils.forminput.FormInputValidationResult

data class BrazilianAddress(
    var cep: String = "",   // Código de Endereçamento Postal (código postal)
    var street: String = "",
    var addressNumber: String = "",
    var details: String = "",   // Complemento
    var district: String = "",  // Bairro
    var city: String = "",
    var state: String = ""  // UF
) {

    /**
     * details is not checked, so an address without a complement still counts as complete; a
     * whitespace-only value counts as filled because only emptiness is tested.
     */
    fun isComplete(): Boolean =
        cep.isNotEmpty() &&
            street.isNotEmpty() &&
            addressNumber.isNotEmpty() &&
            district.isNotEmpty() &&
            city.isNotEmpty() &&
            state.isNotEmpty()

    /**
     * Supplying a validator lets one instance serve several checks; the default builds a new
     * AddressValidator on every call.
     */
    fun validateStreet(validator: AddressValidator = AddressValidator()): FormInputValidationResult =
        validator.validateStreet(street)

    fun validateAddressNumber(validator: AddressValidator = AddressValidator()): FormInputValidationResult =
        validator.validateAddressNumber(addressNumber)

    fun validateCep(validator: AddressValidator = AddressValidator()): FormInputValidationResult =
        validator.validateCep(cep)

    fun validateCity(validator: AddressValidator = AddressValidator()): FormInputValidationResult =
        validator.validateCity(city)

    fun validateDistrict(validator: AddressValidator = AddressValidator()): FormInputValidationResult =
        validator.validateDistrict(district)

    fun validateState(validator: AddressValidator = AddressValidator()): FormInputValidationResult =
        validator.validateState(state)

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun resolveUf(uf: String, resources: Resources): String =
            loadUfResIds(resources)[uf]?.let { resources.getString(it) } ?: uf

        // Null until loadUfResIds first runs, after which every call reuses the same map.
        private var ufResIds: Map<String, Int>? = null

        @Suppress("UNCHECKED_CAST")
        internal fun loadUfResIds(resources: Resources): Map<String, Int> =
            ufResIds ?: run {
                val array = listOf(
                    R.string.AC,
                    R.string.AL,
                    R.string.AP,
                    R.string.AM,
                    R.string.BA,
                    R.string.CE,
                    R.string.DF,
                    R.string.ES,
                    R.string.GO,
                    R.string.MA,
                    R.string.MT,
                    R.string.MS,
                    R.string.MG,
                    R.string.PA,
                    R.string.PB,
                    R.string.PR,
                    R.string.PE,
                    R.string.PI,
                    R.string.RJ,
                    R.string.RN,
                    R.string.RS,
                    R.string.RO,
                    R.string.RR,
                    R.string.SC,
                    R.string.SP,
                    R.string.SE,
                    R.string.TO
                )

                // Keys are the resource entry names, so R.string.SP is stored under "SP"; the 27
                // ids give 27 entries.
                val result = array.associate { resources.getResourceEntryName(it) to it }

                // The map is cached before returning, so later calls skip the lookups even when
                // given a different Resources.
                ufResIds = result
                result
            }
    }
}
