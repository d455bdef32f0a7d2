/*
 * Runs a sign-up form screen. Creating the view starts loading the country list, binds the inputs,
 * applies theme colours, wires a country list picker, a city search picker and a birthdate dialog,
 * and prefills values from the stored user profile. Choices are written into userData as they
 * happen. The finalize button checks connectivity, then validateInputs flags errors and copies the
 * remaining fields before signUp is sent; its result is handled back on the UI thread. The city
 * field only matters when the country text equals defaultCountry, and optionsLoadId together with
 * isAdded ends stale country-retry loops.
 */
package unnamed

import com.fennenex.player.letras.utils.CheckNetworkConnectivity
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.fennenex.loginccid.R
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.CityData
import com.fennenex.loginccid.Backend.CountryDataOption
import com.fennenex.loginccid.Backend.SignUpData
import com.fennenex.loginccid.Backend.Validator
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.CustomView.CustomLoadButton
import com.fennenex.loginccid.CustomView.CustomTopBar

import java.util.Calendar
import java.util.Date

class SignUpFragment : BaseFragment3(), OptionsListFragment.OptionSelectListener, CitySearchFragment.OnCitySelectedListener {

    lateinit var inputName: CustomInputText
    lateinit var inputPassword: CustomInputText
    lateinit var inputCountry: TextView
    lateinit var inputCity: TextView
    lateinit var cityContainer: View
    lateinit var inputDay: CustomInputText

    lateinit var topBar: CustomTopBar

    lateinit var error: TextView

    lateinit var finalizeButton: CustomLoadButton

    /**
     * Set by prefill or by the selector callbacks, and read by validateInputs to copy the country
     * ID into userData.
     */
    private var selectedCountry: CountryDataOption? = null
    /**
     * Stays null unless a city is picked in the search, so a city ID copied in by prefill is kept
     * through validation.
     */
    private var selectedCity: CityData? = null

    /**
     * Recreated on every onCreateView; prefill, setDate and validateInputs all write into this
     * instance, which signUp sends.
     */
    lateinit var userData: SignUpData

    /**
     * Null until a country fetch succeeds; the country field only opens the list when this is
     * non-null and non-empty.
     */
    private var dataOptions: ArrayList<CountryDataOption>? = null

    /**
     * Pause between failed country fetches in loadDataOptions; retries continue until one
     * succeeds, the fragment is removed or its view is created again.
     */
    private val retryDelayMs: Long = 5000 // 5 secs

    /**
     * Raised on each onCreateView. Each loadDataOptions chain captures the value, and its retry
     * thread stops once the value differs, so only the newest view keeps retrying. It is volatile
     * because that thread reads it.
     */
    @Volatile
    private var optionsLoadId = 0

    /**
     * Both selectors are kept across taps: added to the container once, then only shown again.
     */
    private var countrySelector = OptionsListFragment()
    private var citySelector = CitySearchFragment()

    /**
     * Only this country shows and requires a city; all checks compare display text, not IDs.
     */
    private val defaultCountry = "Brasil"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mainView = inflater.inflate(R.layout.fragment_sign_up, container, false)

        Analytics.trackSignUpScreen()

        // Raised before loading so any retry loop from an earlier view sees a different id and
        // stops.
        optionsLoadId++
        loadDataOptions()

        userData = SignUpData()
        val borderRadius = resources.getDimensionPixelSize(R.dimen.border_radius).toFloat()

        inputName = mainView.findViewById(R.id.name)
        inputPassword = mainView.findViewById(R.id.password)
        inputCity = mainView.findViewById(R.id.city)
        inputCity.setupAsSelector()
        cityContainer = mainView.findViewById(R.id.city_selector_container)
        inputCountry = mainView.findViewById(R.id.country)
        inputCountry.setupAsSelector()
        error = mainView.findViewById(R.id.error)
        error.visibility = View.INVISIBLE
        topBar = mainView.findViewById(R.id.top_bar)

        // The theme must be set, since every access uses !!. The status bar prefers statusBarColor
        // and falls back to primaryDarkColor; the top bar below prefers topBarColor and falls back
        // to primaryColor.
        if (LoginCcidManager.getInstance().theme!!.statusBarColor != null) {
            setStatusBarColor(LoginCcidManager.getInstance().theme!!.statusBarColor!!)
        } else {
            setStatusBarColor(LoginCcidManager.getInstance().theme!!.primaryDarkColor)
        }

        if (LoginCcidManager.getInstance().theme!!.topBarColor != null) {
            topBar.setBarColor(LoginCcidManager.getInstance().theme!!.topBarColor!!)
        } else {
            topBar.setBarColor(LoginCcidManager.getInstance().theme!!.primaryColor)
        }

        topBar.setLeftButtonClickListener { dismissFragment() }

        inputDay = mainView.findViewById(R.id.day)

        finalizeButton = mainView.findViewById(R.id.finalize)
        finalizeButton!!.setBackground(ButtonStyles.createRoundedBackground(LoginCcidManager.getInstance().theme!!.primaryColor, LoginCcidManager.getInstance().theme!!.primaryDarkColor, borderRadius))

        // Chains focus from name to birthdate to password.
        inputName.nextEditTextToSelect = inputDay
        inputDay.nextEditTextToSelect = inputPassword

        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                LoginCcidManager.getInstance().theme!!.primaryColor, ContextCompat.getColor(context!!, R.color.ccid_light_gray)
            )
        )

        val c = Calendar.getInstance()

        // DatePicker months are 0-based, so setDate gets monthOfYear + 1; picking May gives
        // monthOfYear 4, stored as 5.
        val dateSet = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            c.set(Calendar.YEAR, year)
            c.set(Calendar.MONTH, monthOfYear)
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            setDate(dayOfMonth, monthOfYear + 1, year)
        }

        // TYPE_NULL keeps the soft keyboard away, so these fields act only as tap targets for the
        // pickers.
        inputDay.setInputType(InputType.TYPE_NULL)
        inputCountry.setInputType(InputType.TYPE_NULL)
        inputCity.setInputType(InputType.TYPE_NULL)

        // The listener is set again on every tap. The selector is added only the first time,
        // because adding an already-added fragment throws. It is then shown, and the back stack
        // entry lets Back dismiss it.
        inputCity.setOnClickListener {
            citySelector.setOnCitySelectedListener(this)

            val manager = fragmentManager!!
            // Instancia uma transação para o `FragmentManager`
            val transaction = manager.beginTransaction()

            transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

            if (citySelector.isAdded == false) {
                transaction.add(R.id.fragment_container, citySelector)
            }

            transaction.show(citySelector)
            transaction.addToBackStack(tag)

            transaction.commit()
        }

        inputCountry.setOnClickListener {
            // If countries are not loaded yet, this tap starts one more fetch and only stores the
            // result, with no retry; the list opens on a later tap.
            if (dataOptions != null && dataOptions!!.size > 0) {
                countrySelector!!.options = ArrayList<TextProvider>(dataOptions!!)
                countrySelector!!.listener = this

                val manager = fragmentManager!!
                // Instancia uma transação para o `FragmentManager`
                val transaction = manager.beginTransaction()

                if (countrySelector!!.isAdded == false) {
                    transaction.add(R.id.fragment_container, countrySelector!!)
                }

                transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                transaction.show(countrySelector!!)
                transaction.addToBackStack(tag)

                transaction.commit()
            } else {
                AuthManager.fetchCountries(object : AuthManager.AuthListener {

                    override fun onRequestResult(
                        code: ApiCode,
                        element: Any?
                    ) {
                        when (code) {
                            ApiCode.NO_ERROR -> {
                                // Unchecked cast; a successful fetch is expected to return a
                                // country list.
                                dataOptions = element as ArrayList<CountryDataOption>
                            }
                            else -> {}
                        }
                    }
                })
            }
        }

        inputDay.setOnClickListener {
            // Opens at the stored date, with month - 1 turning the stored 1-based month back into
            // the picker's 0-based one. maxDate set to now blocks future birthdates.
            val dialog = DatePickerDialog(
                activity!!,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                dateSet,
                userData.year,
                userData.month - 1,
                userData.day
            )
            val window = dialog.getWindow()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.getDatePicker().maxDate = Date().time
            dialog.show()
        }

        finalizeButton.setOnClickListener {
            // Validation runs only when online, because of short-circuit evaluation. When it
            // fails, validateInputs has already shown its message; offline shows the no-connection
            // message instead.
            val isConnected = CheckNetworkConnectivity().isConnected(requireContext())
            if (isConnected && validateInputs()) {
                // The spinner shows and the selectable fields are blocked until onResult
                // re-enables them.
                finalizeButton.setLoadAnimation(true)
                setFormEnabled(false)

                AccountApiManager.getInstance().signUp(
                    userData,
                    object : AccountApiManager.ApiCallback {
                        override fun onResult(code: ApiCode) {
                            // Ignore the result if the fragment is no longer attached
                            if (isAdded) {
                                activity?.runOnUiThread {
                                    finalizeButton.setLoadAnimation(false)
                                    setFormEnabled(true)
                                    handleResult(code)
                                }
                            }
                        }

                        private fun handleResult(code: ApiCode) {
                            when (code) {
                                // On success: toast, close this screen, then notify listener if
                                // one is set.
                                ApiCode.NO_ERROR -> {
                                    Toast.makeText(
                                        activity,
                                        resources.getText(R.string.sign_up_success),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                    dismissFragment()
                                    listener?.onSignUpCompleted()
                                }

                                ApiCode.INVALID_NAME -> {
                                    activity?.runOnUiThread {
                                        showInvalidName(code)
                                    }
                                }

                                ApiCode.INVALID_PASSWORD -> {
                                    activity?.runOnUiThread {
                                        showInvalidPassword(code)
                                    }
                                }

                                // An unauthorized reply also marks the password field invalid, the
                                // same as INVALID_PASSWORD.
                                ApiCode.UNAUTHORIZED -> {
                                    activity?.runOnUiThread {
                                        showUnauthorized(code)
                                    }
                                }

                                else -> {
                                    // Every other code shows the string resource carried by the
                                    // ApiCode.
                                    error.text = resources.getString(code.resource)
                                    error.visibility = View.VISIBLE
                                }
                            }
                        }

                        private fun showInvalidName(code: ApiCode) {
                            inputName.setValidInput(false)
                            error.text = resources.getString(code.resource)
                            error.visibility = View.VISIBLE
                        }

                        private fun showInvalidPassword(code: ApiCode) {
                            inputPassword.setValidInput(false)
                            error.text = resources.getString(code.resource)
                            error.visibility = View.VISIBLE
                        }

                        private fun showUnauthorized(code: ApiCode) {
                            inputPassword.setValidInput(false)
                            error.text = resources.getString(code.resource)
                            error.visibility = View.VISIBLE
                        }
                    }
                )
            } else if (!isConnected && isAdded) {
                error.text = resources.getString(R.string.no_internet_connection)
                error.visibility = View.VISIBLE
            }
        }

        // Returns false so normal touch handling continues. performClick fires on both down and
        // up, which is twice per tap.
        inputPassword.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {

                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        v?.performClick()
                    }
                    MotionEvent.ACTION_DOWN -> {
                        v?.performClick()
                    }
                }

                return false
            }
        })

        // Name and birthdate use the default pattern, which is what inputName.isValid checks in
        // validateInputs.
        inputName.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.DEFAULT))
        inputDay.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.DEFAULT))

        // Prefill copies country, city text, name and IDs, but neither the password nor
        // selectedCity.
        val prefilledData: UserProfile? = LoginCcidManager.getInstance().userData

        if (prefilledData != null) {
            selectedCountry = CountryDataOption(
                prefilledData.countryName,
                prefilledData.countryId
            )

            inputCountry.text = prefilledData.countryName

            // City text is shown only for defaultCountry, formatted as "city / state initials",
            // for example "Recife / PE".
            if (prefilledData.countryName == defaultCountry) {
                if (prefilledData.cityName.isNullOrEmpty()) {
                    inputCity.text = ""
                } else {
                    inputCity.text = String.format("%s / %s", prefilledData.cityName, prefilledData.stateInitials)
                }
            } else {
                inputCity.text = ""
            }

            inputName.setText(prefilledData.name)

            userData.cityID = prefilledData.cityId
            userData.countryID = prefilledData.countryId
            userData.name = prefilledData.name

            // A value like "1990-05-17T00:00:00" splits into "1990-05-17" and a time, then into
            // year 1990, month 5 and day 17, shown as "17/05/1990". Without a "T" the date stays
            // unset, and parseInt throws on non-numeric parts.
            val dateString: Array<String> = prefilledData.birthdate.split("T").toTypedArray()

            if (dateString.size > 1) {
                val parts: Array<String> = dateString[0].split("-").toTypedArray()
                if (parts.size == 3) {
                    userData.day = Integer.parseInt(parts[2])
                    userData.month = Integer.parseInt(parts[1])
                    userData.year = Integer.parseInt(parts[0])

                    inputDay.setText(
                        String.format(
                            "%02d/%02d/%d",
                            userData.day,
                            userData.month,
                            userData.year
                        )
                    )
                }
            }
        }

        return mainView
    }

    /**
     * True only for length 0; if getText() returns null, the comparison is false, so the input
     * counts as non-empty.
     */
    fun isInputEmpty(input: CustomInputText): Boolean {
        return input.getText()?.length == 0
    }

    @SuppressLint("SetTextI18n")
    fun setDate(day: Int, month: Int, year: Int) {
        userData.day = day
        userData.month = month
        userData.year = year

        inputDay.setText("$day / $month / $year ")
    }

    /**
     * Captures the current load id. On any failure a new thread sleeps retryDelayMs and then
     * fetches again, but only if the fragment is still added and no newer view has raised the id;
     * a success ends the chain.
     */
    fun loadDataOptions() {
        val loadId = optionsLoadId
        AuthManager.fetchCountries(object : AuthManager.AuthListener {

            private fun retryLoadDataOptions() {
                Thread.sleep(retryDelayMs)
                if (isAdded && loadId == optionsLoadId) {
                    loadDataOptions()
                }
            }

            override fun onRequestResult(
                code: ApiCode,
                element: Any?
            ) {
                when (code) {
                    ApiCode.NO_ERROR -> {
                        dataOptions = element as ArrayList<CountryDataOption>
                    }

                    else -> {
                        Thread { retryLoadDataOptions() }.start()
                    }
                }
            }

        })
    }

    /**
     * Stores the pick and shows the city container only when the country text equals
     * defaultCountry. An earlier selectedCity is not cleared.
     */
    override fun onOptionSelected(data: TextProvider) {
        selectedCountry = data as CountryDataOption
        inputCountry.text = data.text

        if (data.text != defaultCountry) {
            cityContainer.visibility = View.GONE
        } else {
            cityContainer.visibility = View.VISIBLE
        }
    }

    override fun onCitySelected(data: TextProvider) {
        selectedCity = data as CityData
        inputCity.text = data.text
    }

    /**
     * Runs every check without stopping early. Each failure overwrites the error text, so the last
     * failing check's message is shown; for example, a missing date plus an empty password shows
     * the password message.
     */
    fun validateInputs(): Boolean {
        var isValid = true

        error.visibility = View.INVISIBLE

        val day = userData.day
        val year = userData.year
        val month = userData.month
        // A zero in any part counts as no date picked.
        if (day == 0 || month == 0 || year == 0) {
            inputDay.setValidInput(false)
            error.text = resources.getString(ApiCode.INVALID_DATE.resource)
            error.visibility = View.VISIBLE
            isValid = false
        } else {
            inputDay.setValidInput(true)
        }

        if (!inputName.isValid()) {
            error.text = resources.getString(ApiCode.INVALID_NAME.resource)
            error.visibility = View.VISIBLE
            isValid = false
            inputName.setValidInput(!isInputEmpty(inputName))
        } else {
            userData.name = inputName.getText().toString()
        }

        if (isInputEmpty(inputPassword)) {
            error.text = resources.getString(ApiCode.INVALID_PASSWORD.resource)
            error.visibility = View.VISIBLE
            isValid = false
            inputPassword.setValidInput(false)
        } else {
            userData.password = inputPassword.getText().toString()
        }

        // A city is required only for defaultCountry while inputCity is visible. Otherwise cityID
        // is set to null so no city is sent.
        if (inputCountry.getText().toString() == defaultCountry
                && inputCity.visibility == View.VISIBLE) {
            if (inputCity.text == null || inputCity.text?.length == 0) {
                inputCity.setValidState(false)
                error.text = resources.getString(ApiCode.INVALID_CITY.resource)
                error.visibility = View.VISIBLE
                isValid = false
            } else {
                inputCity.setValidState(true)
                selectedCity?.let { userData.cityID = it.id }
            }
        } else {
            userData.cityID = null
        }

        // The country counts as chosen when its text differs from the select_country placeholder.
        // In the placeholder case only the field is marked; no error message is set.
        if (inputCountry.getText() != getString(R.string.select_country)) {
            selectedCountry?.let { userData.countryID = it.countryID }
        } else {
            inputCountry.setValidState(false)

            isValid = false
        }

        return isValid
    }

    /**
     * Called with false while signUp runs and with true when its result arrives.
     */
    fun setFormEnabled(value: Boolean) {
        inputName.setClickable(value)
        inputCity.setClickable(value)
        inputDay.setClickable(value)
        inputCountry.setClickable(value)
    }
}
