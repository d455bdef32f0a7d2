/*
 * Keeps the user's boleto billing details (CPF, phone, email, name and a Brazilian address) in a
 * Preferences DataStore named "boleto_storage", with one string key per field and each value
 * Base64-encoded. Callers get the shared object from getInstance and write with addBoletoInfo.
 * They must then call updateBoletoData to load the stored values into the in-memory boleto
 * snapshot, which is what isBoletoComplete checks. deleteBoletoInfo empties both the store and the
 * snapshot. When the store is first created, the same key names are moved over from the app's
 * default shared preferences file.
 */
package com.talmeto.teachers.backend

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.BoletoInfo
import unnamed.BrazilianAddress
import unnamed.Cpf
import unnamed.getValueFlow

class BoletoStorage(context: Context) {
        companion object {
                private var instance: BoletoStorage? = null

                /**
                 * These key names are the persisted format and also the names copied from shared
                 * preferences, so renaming one leaves values already stored under the old name
                 * unread.
                 */
                private val cpfKey = stringPreferencesKey("spk_boleto_cpf")
                private val phoneKey = stringPreferencesKey("spk_phone")
                private val emailKey = stringPreferencesKey("spk_email")
                private val nameKey = stringPreferencesKey("spk_name")
                private val cepKey = stringPreferencesKey("spk_boleto_address_cep")
                private val streetKey = stringPreferencesKey("spk_boleto_address_street")
                private val numberKey = stringPreferencesKey("spk_boleto_address_number")
                private val detailsKey = stringPreferencesKey("spk_boleto_address_details")
                private val districtKey = stringPreferencesKey("spk_boleto_address_district")
                private val cityKey = stringPreferencesKey("spk_boleto_address_city")
                private val stateKey = stringPreferencesKey("spk_boleto_address_state")

                /**
                 * Synchronized so two threads racing on first use cannot both construct an object;
                 * the context passed to any later call is ignored, because the stored instance is
                 * returned as it is.
                 */
                @Synchronized
                fun getInstance(context: Context): BoletoStorage {
                        val storage = instance ?: BoletoStorage(context)
                        instance = storage
                        return storage
                }
        }

        // Migrates the boleto keys from the app's default shared preferences.
        private object DataStoreInitializer : Function1<Context, List<DataMigration<Preferences>>> {
                /**
                 * Invoked by the preferencesDataStore delegate when it builds the store; DataStore
                 * runs these migrations before it hands out the first data, and only the listed
                 * key names are copied.
                 */
                override fun invoke(context: Context): List<DataMigration<Preferences>> =
                        listOf(
                                SharedPreferencesMigration(
                                        context = context,
                                        sharedPreferencesName =
                                                context.packageName + "_preferences",
                                        keysToMigrate =
                                                setOf(
                                                        cpfKey.name,
                                                        emailKey.name,
                                                        phoneKey.name,
                                                        nameKey.name,
                                                        cepKey.name,
                                                        streetKey.name,
                                                        numberKey.name,
                                                        detailsKey.name,
                                                        districtKey.name,
                                                        cityKey.name,
                                                        stateKey.name,
                                                )
                                )
                        )
        }

        /**
         * The delegate belongs to each BoletoStorage object, so every instance opens its own
         * DataStore on "boleto_storage". DataStore rejects two active stores on the same file, so
         * instances should come only from getInstance.
         */
        private val Context._dataStore: DataStore<Preferences>
                by preferencesDataStore(
                        name = "boleto_storage",
                        produceMigrations = DataStoreInitializer,
                )

        /**
         * Resolved once at construction from the constructor's context; every flow below and every
         * edit and clear go through this one store.
         */
        private val dataStore = context._dataStore

        // Stored values are Base64-encoded.
        private val cpfFlow = dataStore.getValueFlow(cpfKey, "")
        /**
         * Each flow watches a single key and is given "" as its second argument; updateBoletoData
         * takes one value from each.
         */
        private val phoneFlow = dataStore.getValueFlow(phoneKey, "")
        private val emailFlow = dataStore.getValueFlow(emailKey, "")
        private val nameFlow = dataStore.getValueFlow(nameKey, "")
        private val cepFlow = dataStore.getValueFlow(cepKey, "")
        private val streetFlow = dataStore.getValueFlow(streetKey, "")
        private val numberFlow = dataStore.getValueFlow(numberKey, "")
        private val detailsFlow = dataStore.getValueFlow(detailsKey, "")
        private val districtFlow = dataStore.getValueFlow(districtKey, "")
        private val cityFlow = dataStore.getValueFlow(cityKey, "")
        private val stateFlow = dataStore.getValueFlow(stateKey, "")

        /**
         * A snapshot, not a live view: it starts empty and changes only in updateBoletoData and
         * deleteBoletoInfo, so after addBoletoInfo it keeps the old values until updateBoletoData
         * runs again.
         */
        var boleto: BoletoInfo = BoletoInfo()
                private set

        /**
         * Writes all eleven keys inside one edit block, so DataStore commits them together. Each
         * string is turned into UTF-8 bytes by toByteArray and encoded with Base64.DEFAULT, which
         * appends a line break. For example, the name "Ana" is stored as "QW5h\n".
         */
        suspend fun addBoletoInfo(boleto: BoletoInfo?) {
                dataStore.edit { prefs ->
                        prefs[cpfKey] =
                                Base64.encodeToString(
                                        boleto?.cpf?.value?.toByteArray(),
                                        Base64.DEFAULT
                                )
                        prefs[phoneKey] =
                                Base64.encodeToString(boleto?.phone?.toByteArray(), Base64.DEFAULT)
                        prefs[emailKey] =
                                Base64.encodeToString(boleto?.email?.toByteArray(), Base64.DEFAULT)
                        prefs[nameKey] =
                                Base64.encodeToString(boleto?.name?.toByteArray(), Base64.DEFAULT)
                        prefs[cepKey] =
                                Base64.encodeToString(
                                        boleto?.address?.cep?.toByteArray(),
                                        Base64.DEFAULT
                                )
                        prefs[streetKey] =
                                Base64.encodeToString(
                                        boleto?.address?.street?.toByteArray(),
                                        Base64.DEFAULT
                                )
                        prefs[numberKey] =
                                Base64.encodeToString(
                                        boleto?.address?.addressNumber?.toByteArray(),
                                        Base64.DEFAULT
                                )
                        prefs[detailsKey] =
                                Base64.encodeToString(
                                        boleto?.address?.details?.toByteArray(),
                                        Base64.DEFAULT
                                )
                        prefs[districtKey] =
                                Base64.encodeToString(
                                        boleto?.address?.district?.toByteArray(),
                                        Base64.DEFAULT
                                )
                        prefs[cityKey] =
                                Base64.encodeToString(
                                        boleto?.address?.city?.toByteArray(),
                                        Base64.DEFAULT
                                )
                        prefs[stateKey] =
                                Base64.encodeToString(
                                        boleto?.address?.state?.toByteArray(),
                                        Base64.DEFAULT
                                )
                }
        }

        fun deleteBoletoInfo() {
                // runBlocking makes the caller's thread wait until the clear has been committed.
                // clear removes every key in "boleto_storage", not only the ones listed in the
                // companion.
                runBlocking { withContext(Dispatchers.Default) { dataStore.edit { it.clear() } } }
                // Reset only after the clear has finished, so the snapshot does not keep showing
                // data that has just been removed.
                boleto = BoletoInfo()
        }

        /**
         * Reads the current value of each of the eleven flows one after another with first. It
         * then Base64-decodes each value and builds the string as UTF-8, reversing addBoletoInfo:
         * "QW5h\n" decodes back to "Ana". Base64.decode throws IllegalArgumentException on input
         * that is not valid Base64, and nothing here catches it, so the snapshot stays unchanged.
         */
        suspend fun updateBoletoData() {
                // The whole BoletoInfo is built first and assigned once, so readers of boleto see
                // either the old snapshot or the fully decoded new one.
                this.boleto =
                        BoletoInfo(
                                name = String(Base64.decode(nameFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                email =
                                        String(Base64.decode(emailFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                phone =
                                        String(Base64.decode(phoneFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                cpf =
                                        Cpf(String(Base64.decode(cpfFlow.first(), Base64.DEFAULT), Charsets.UTF_8)),
                                address =
                                        BrazilianAddress(
                                                cep =
                                                        String(Base64.decode(cepFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                                street =
                                                        String(Base64.decode(streetFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                                addressNumber =
                                                        String(Base64.decode(numberFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                                details =
                                                        String(Base64.decode(detailsFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                                district =
                                                        String(Base64.decode(districtFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                                city =
                                                        String(Base64.decode(cityFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                                state =
                                                        String(Base64.decode(stateFlow.first(), Base64.DEFAULT), Charsets.UTF_8),
                                        )
                        )
        }

        /**
         * Looks only at the cached snapshot, so the answer is as fresh as the last
         * updateBoletoData or deleteBoletoInfo. Each of the four text fields must hold at least
         * one non-whitespace character; a name of "  " makes the result false. The address adds
         * its own isComplete rule on top.
         */
        fun isBoletoComplete(): Boolean =
                !boleto.cpf.value.isBlank() &&
                        !boleto.email.isBlank() &&
                        !boleto.phone.isBlank() &&
                        !boleto.name.isBlank() &&
                        boleto.address.isComplete()
}
