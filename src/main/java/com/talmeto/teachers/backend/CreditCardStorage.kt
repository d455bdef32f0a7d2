/*
 * Persists a single credit card, its holder's contact data and an optional billing address in a
 * Preferences DataStore, storing every field as a Base64 string. It also rebuilds an in-memory
 * CreditCardForm from those stored strings. One instance is shared through getInstance. On first
 * access, the store migrates the same keys out of the app's default shared preferences.
 * addCreditCard writes fields, updateCardData reads them into card, and deleteCreditCard wipes
 * both the store and card.
 */
package com.talmeto.teachers.backend

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.talmeto.teachers.teachers.payment.utils.Brand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.BrazilianAddress
import kotlinx.coroutines.Dispatchers
import unnamed.Cpf
import unnamed.CreditCardForm
import unnamed.getValueFlow

class CreditCardStorage private constructor(context: Context){

    companion object {

        /**
         * Keys for the card and holder fields, which addCreditCard writes on every call.
         */
        private val NAME_KEY = stringPreferencesKey("spk_credit_card_name")
        private val NUMBER_KEY = stringPreferencesKey("spk_credit_card_number")
        private val EXPIRATION_DATE_KEY = stringPreferencesKey("spk_credit_card_expiration_date")
        private val CPF_KEY = stringPreferencesKey("spk_credit_card_cpf")

        /**
         * Keys for phone and billing address. addCreditCard writes the address keys only when
         * antiFraud is true, but updateCardData reads them every time.
         */
        private val PHONE_KEY = stringPreferencesKey("spk_credit_card_phone")
        private val ZIP_CODE_KEY = stringPreferencesKey("spk_credit_card_zip_code")
        private val ADDRESS_KEY = stringPreferencesKey("spk_credit_card_address")
        private val ADDRESS_NUMBER_KEY = stringPreferencesKey("spk_credit_card_address_number")
        private val ADDRESS_DETAILS_KEY = stringPreferencesKey("spk_credit_card_address_details")
        private val ADDRESS_DISTRICT_KEY = stringPreferencesKey("spk_credit_card_address_district")
        private val ADDRESS_CITY_KEY = stringPreferencesKey("spk_credit_card_address_city")
        private val ADDRESS_STATE_KEY = stringPreferencesKey("spk_credit_card_address_state")

        private val BRAND_NAME_KEY = stringPreferencesKey("spk_credit_card_brand_name")
        private val EMAIL_KEY = stringPreferencesKey("spk_credit_card_email")

        private var instance: CreditCardStorage? = null
        @Synchronized
        fun getInstance(context: Context): CreditCardStorage {
            return instance ?: CreditCardStorage(context).also { instance = it }
        }
    }

    // Moves the card fields out of the app's default shared preferences
    private object CardPreferenceFactory : (Context) -> List<DataMigration<Preferences>>{
        /**
         * SharedPreferencesMigration copies just the listed key names into the new store and then
         * removes them from the source file. Any other entries in the default preferences are left
         * where they are.
         */
        override fun invoke(context: Context): List<DataMigration<Preferences>> {
            return listOf(
                SharedPreferencesMigration(
                    context,
                    "${context.packageName}_preferences",
                    setOf(
                        NAME_KEY.name,
                        NUMBER_KEY.name,
                        EMAIL_KEY.name,
                        EXPIRATION_DATE_KEY.name,
                        CPF_KEY.name,
                        PHONE_KEY.name,
                        BRAND_NAME_KEY.name,

                        ZIP_CODE_KEY.name,
                        ADDRESS_KEY.name,
                        ADDRESS_NUMBER_KEY.name,
                        ADDRESS_DETAILS_KEY.name,
                        ADDRESS_DISTRICT_KEY.name,
                        ADDRESS_CITY_KEY.name,
                        ADDRESS_STATE_KEY.name
                    )
                )
            )
        }
    }

    /**
     * The delegate creates the DataStore lazily on first access, and the migration from
     * CardPreferenceFactory runs before the first read or write completes.
     */
    private val Context._dataStore by preferencesDataStore(
        name = "credit_card_storage",
        produceMigrations = CardPreferenceFactory
    )

    /**
     * The DataStore is captured once at construction, so the passed context is not kept beyond
     * this point.
     */
    private val dataStoreFlow = context._dataStore

    /**
     * One flow per stored key, each built with an empty-string second argument. updateCardData
     * only ever takes the first value of each.
     */
    private val nameFlow = dataStoreFlow.getValueFlow(NAME_KEY, "")
    private val emailFlow = dataStoreFlow.getValueFlow(EMAIL_KEY, "")
    private val numberFlow = dataStoreFlow.getValueFlow(NUMBER_KEY, "")
    private val expirationDateFlow = dataStoreFlow.getValueFlow(EXPIRATION_DATE_KEY, "")
    private val cpfFlow = dataStoreFlow.getValueFlow(CPF_KEY, "")
    private val brandNameFlow = dataStoreFlow.getValueFlow(BRAND_NAME_KEY, "")
    private val phoneFlow = dataStoreFlow.getValueFlow(PHONE_KEY, "")

    private val zipCodeFlow = dataStoreFlow.getValueFlow(ZIP_CODE_KEY, "")
    private val addressFlow = dataStoreFlow.getValueFlow(ADDRESS_KEY, "")
    private val addressNumberFlow = dataStoreFlow.getValueFlow(ADDRESS_NUMBER_KEY, "")
    private val addressDetailsFlow = dataStoreFlow.getValueFlow(ADDRESS_DETAILS_KEY, "")
    private val districtFlow = dataStoreFlow.getValueFlow(ADDRESS_DISTRICT_KEY, "")
    private val cityFlow = dataStoreFlow.getValueFlow(ADDRESS_CITY_KEY, "")
    private val stateFlow = dataStoreFlow.getValueFlow(ADDRESS_STATE_KEY, "")

    /**
     * Cached card, set by updateCardData when a stored number exists and cleared by
     * deleteCreditCard. addCreditCard does not change it.
     */
    var card: CreditCardForm? = null

    /**
     * All writes happen in one edit transaction, so readers see either the old fields or the new
     * ones together. Each string is turned into bytes and Base64-encoded with Base64.DEFAULT
     * before it is stored.
     */
    suspend fun addCreditCard(card: CreditCardForm?, antiFraud: Boolean){
        dataStoreFlow.edit {
            it[NAME_KEY] = Base64.encodeToString(card?.ownerName?.toByteArray(), Base64.DEFAULT)
            it[NUMBER_KEY] = Base64.encodeToString(card?.number?.toByteArray(), Base64.DEFAULT)
            it[EXPIRATION_DATE_KEY] = Base64.encodeToString(card?.expirationDate?.toByteArray(), Base64.DEFAULT)
            it[CPF_KEY] = Base64.encodeToString(card?.cpf?.value?.toByteArray(), Base64.DEFAULT)
            it[BRAND_NAME_KEY] = Base64.encodeToString(card?.brand?.name?.toByteArray(), Base64.DEFAULT)
            it[EMAIL_KEY] = Base64.encodeToString(card?.email?.toByteArray(), Base64.DEFAULT)
            it[PHONE_KEY] = Base64.encodeToString(card?.phone?.toByteArray(), Base64.DEFAULT)

            // With antiFraud false, the address keys are not touched, so any address saved earlier
            // stays in the store.
            if(antiFraud){
                it[ZIP_CODE_KEY] = Base64.encodeToString(card?.address?.cep?.toByteArray(), Base64.DEFAULT)
                it[ADDRESS_KEY] = Base64.encodeToString(card?.address?.street?.toByteArray(), Base64.DEFAULT)
                it[ADDRESS_NUMBER_KEY] = Base64.encodeToString(card?.address?.addressNumber?.toByteArray(), Base64.DEFAULT)
                it[ADDRESS_DETAILS_KEY] = Base64.encodeToString(card?.address?.details?.toByteArray(), Base64.DEFAULT)
                it[ADDRESS_DISTRICT_KEY] = Base64.encodeToString(card?.address?.district?.toByteArray(), Base64.DEFAULT)
                it[ADDRESS_CITY_KEY] = Base64.encodeToString(card?.address?.city?.toByteArray(), Base64.DEFAULT)
                it[ADDRESS_STATE_KEY] = Base64.encodeToString(card?.address?.state?.toByteArray(), Base64.DEFAULT)
            }

        }
    }

    /**
     * Blocks the calling thread until the clear has been committed, and only then resets card.
     * clear() removes every key in this store, including the address keys.
     */
    fun deleteCreditCard(){
        runBlocking {
            withContext(Dispatchers.Default){
                dataStoreFlow.edit {
                    it.clear()
                }
            }
        }
        card = null
    }

    /**
     * Takes the current value of each key in turn and Base64-decodes it back to a string. For
     * example, a stored value "MTIz\n" decodes to "123".
     */
    suspend fun updateCardData(){

        val email = String(Base64.decode(emailFlow.first(), Base64.DEFAULT))
        val name = String(Base64.decode(nameFlow.first(), Base64.DEFAULT))
        val number = String(Base64.decode(numberFlow.first(), Base64.DEFAULT))
        val expirationDate = String(Base64.decode(expirationDateFlow.first(), Base64.DEFAULT))
        val cpf = String(Base64.decode(cpfFlow.first(), Base64.DEFAULT))
        val brandName = String(Base64.decode(brandNameFlow.first(), Base64.DEFAULT))
        val phone = String(Base64.decode(phoneFlow.first(), Base64.DEFAULT))

        val zipCode = String(Base64.decode(zipCodeFlow.first(), Base64.DEFAULT))
        val address = String(Base64.decode(addressFlow.first(), Base64.DEFAULT))
        val addressNumber = String(Base64.decode(addressNumberFlow.first(), Base64.DEFAULT))
        val addressDetails = String(Base64.decode(addressDetailsFlow.first(), Base64.DEFAULT))
        val district = String(Base64.decode(districtFlow.first(), Base64.DEFAULT))
        val city = String(Base64.decode(cityFlow.first(), Base64.DEFAULT))
        val state = String(Base64.decode(stateFlow.first(), Base64.DEFAULT))

        // When the decoded number is empty, card keeps its previous value instead of being set to
        // null. That can happen after deleteCreditCard or before any save.
        if(number.isNotEmpty()){
            // The CVV is never stored, so the rebuilt card always has an empty cvv. A brand name
            // that Brand.fromName does not resolve falls back to Brand.UNKNOWN. The address is
            // always attached, even if it was never saved.
            card = CreditCardForm(
                cpf = Cpf(cpf),
                number = number,
                ownerName = name,
                expirationDate = expirationDate,
                cvv = "",
                brand = Brand.fromName(brandName) ?: Brand.UNKNOWN,
                phone = phone,
                address = BrazilianAddress(
                    zipCode, address, addressNumber, addressDetails, district, city, state
                ),
                email = email
            )
        }
    }
}
