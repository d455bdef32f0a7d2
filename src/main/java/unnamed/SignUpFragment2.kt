/*
 * Runs a sign up form: onCreateView binds the views, applies theme colors, wires listeners and
 * starts fetching the country list, which is fetched again after a delay while errors continue and
 * the fragment stays attached. Country and city are chosen through reusable picker fragments added
 * over this one, which report back through onOptionSelected and onCitySelected. The birth date
 * comes from a date dialog, and a Facebook login can prefill the fields, including a downloaded
 * profile picture. On finalize, validateInputs copies checked values into the shared userData and
 * shows the last error found. The request runs only if the terms box is checked and every check
 * passes, and its result either leaves the screen with a toast or marks the offending fields.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.PixelSize
import coil.transform.CircleCropTransformation

import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.API.SignUpApiRequest
import com.fennenex.loginccid.Backend.CityData
import com.fennenex.loginccid.Backend.CitySearchManager
import com.fennenex.loginccid.Backend.CountryDataOption
import com.fennenex.loginccid.Backend.SignUpData
import com.fennenex.loginccid.Backend.Validator
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.CustomView.CustomLoadButton
import com.fennenex.loginccid.CustomView.CustomTopBar

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

/*
   Sign up screen: collects the user's data and sends the sign up request.
   Country and city are chosen through fragments shown on top of it.
*/
class SignUpFragment2 : ProfileImageFragment(), OptionsListFragment.OptionSelectListener, CitySearchFragment.OnCitySelectedListener {

    // Data
    lateinit var userData: SignUpData
    /**
     * Wait before each new countries fetch after a failed one. The sleep runs on a worker thread
     * started by loadCountries, so the UI thread is not held.
     */
    private val retryDelayMillis = 5000L

    // Data fetching
    lateinit var imageLoader : ImageLoader

    // Options
    var cities: ArrayList<TextProvider>? = null

    /**
     * Created once with the fragment and reused on every country field tap. onCountryFieldClick
     * adds it to the container only while it is not yet added, so later taps just show it again.
     */
    private val countryPicker = OptionsListFragment()
    /**
     * Reused on every city field tap in the same way as countryPicker, so at most one instance
     * sits in fragment_container.
     */
    private val cityPicker = CitySearchFragment()

    /**
     * Shown as the initial country and compared by exact text in onOptionSelected, validateInputs
     * and fillFromFacebook to decide whether a city is asked for, so the fetched option text must
     * equal it.
     */
    private val defaultCountry = "Brasil"
    /**
     * Paired with defaultCountry to build the initial selectedCountry, so countryID is set even if
     * the user never opens the picker.
     */
    private val defaultCountryId = 27

    // Selected country and city
    private var selectedCountry : CountryDataOption? = null
    /**
     * Filled by onCitySelected or by the Facebook city search. validateInputs copies its id into
     * userData only while the city field has text, and leaves cityID unchanged while this is still
     * null.
     */
    var selectedCity : CityData? = null

    // Top Bar
    lateinit var topBar : CustomTopBar

    // Scroll View
    lateinit var scrollView: ScrollView

    // Legal
    lateinit var termsCheckBox: CheckBox
    lateinit var legalDescriptionText: TextView

    // Inputs
    lateinit var inputName: CustomInputText
    lateinit var inputLastName: CustomInputText
    lateinit var inputEmail: CustomInputText
    lateinit var inputPassword: CustomInputText
    lateinit var inputCheckPassword: CustomInputText
    lateinit var inputCity : TextView
    lateinit var inputCountry: TextView
    lateinit var inputDay: CustomInputText

    // City container
    lateinit var cityContainer : View

    // Facebook Data Button
    lateinit var facebookData : View

    // User photo and its selector
    lateinit var photoSelector : View

    // Signup button
    lateinit var finalizeButton: CustomLoadButton

    // Error text for validation and API errors
    lateinit var errorText: TextView

    /**
     * Fetches the country options into cities. Any result is dropped once the fragment is
     * detached, which also ends the retry chain. On any error a new thread sleeps retryDelayMillis
     * and calls this method again, so failures repeat every 5 seconds while the fragment stays
     * added.
     */
    private fun loadCountries() {
        AuthManager.fetchCountries(object : AuthManager.AuthListener {
            override fun onRequestResult(error: ApiCode, data: Any?) {
                if (isAdded) {
                    when (error) {
                        ApiCode.NO_ERROR -> {
                            // Unchecked cast: the fetch must hand back a list of TextProvider
                            // items, and findCountryId further needs CountryDataOption entries to
                            // yield an id.
                            cities = data as ArrayList<TextProvider>
                        }
                        else -> {
                            // Retries after a delay on a background thread
                            Thread { retryLoadCountries(this@SignUpFragment2) }.start()
                        }
                    }
                }
            }
        })
    }

    /**
     * Blocks the calling thread, so it is only run on the worker thread started in loadCountries;
     * the fragment argument only supplies the delay.
     */
    private fun retryLoadCountries(fragment : SignUpFragment2) {
        Thread.sleep(fragment.retryDelayMillis)
        loadCountries()
    }

    /**
     * Called by countryPicker; the cast throws unless the option is a CountryDataOption. The city
     * row shows only for defaultCountry. Hiding it keeps selectedCity as it is, but validateInputs
     * then writes a null cityID because the country text no longer matches.
     */
    override fun onOptionSelected(option: TextProvider) {
        selectedCountry = option as CountryDataOption
        inputCountry.text = option.text
        if (option.text != defaultCountry) {
            cityContainer.visibility = View.GONE
        } else {
            cityContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Called by cityPicker; the cast needs a CityData option. Only the shown text and selectedCity
     * change here, and userData.cityID is filled later in validateInputs.
     */
    override fun onCitySelected(option: TextProvider) {
        selectedCity = option as CityData
        inputCity.text = option.text
    }

    /**
     * Returns the countryID of the first entry in cities whose text equals name. It returns -1
     * when cities is null, when no entry matches, or when the match is not a CountryDataOption.
     * fillFromFacebook treats any negative result as not found.
     */
    private fun findCountryId(name : String) : Int {
        // Checking if given country exists in the list from Sign Up Options
        val country = cities?.firstOrNull { it.text == name }
        if (country is CountryDataOption) {
            return country.countryID
        }

        return -1
    }

    /**
     * Builds the view and its state. Every call creates a fresh userData, so values stored before
     * a view recreation are not kept in it. Needs LoginCcidManager's theme to be set, since it is
     * read with !!, and an attached context for requireContext and context!!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.fragment_sign_up, container, false)
        // Runs only while imageLoader is uninitialized, so a recreated view does not repeat it.
        // imageLoader must be set before fillFromFacebook enqueues its picture request.
        if (!::imageLoader.isInitialized) ListenerAssigner.setListener(this, Coil.imageLoader(requireContext()))

        // Layout
        scrollView = view.findViewById(ResIds.data_scroll_view)

        // Facebook data
        facebookData = view.findViewById(ResIds.facebook_data_button)

        // Inputs
        inputName = view.findViewById(ResIds.name)
        inputLastName = view.findViewById(ResIds.last_name)
        inputEmail = view.findViewById(ResIds.email)
        inputPassword = view.findViewById(ResIds.password)
        inputCheckPassword = view.findViewById(ResIds.check_password)

        inputCity = view.findViewById(ResIds.city)
        inputCity.setupAsSelector()

        cityContainer = view.findViewById(ResIds.city_selector_container)

        inputCountry = view.findViewById(ResIds.country)
        inputCountry.setupAsSelector()

        errorText = view.findViewById(ResIds.error)
        errorText.visibility = View.INVISIBLE

        // Loading feedback
        progressBar = view.findViewById(ResIds.progress_bar)
        progressBar?.visibility = View.GONE

        // User photo
        photoSelector = view.findViewById(ResIds.userPhoto)

        imageView = view.findViewById(ResIds.user_photo)

        // Terms of use and privacy policy
        termsCheckBox = view.findViewById(ResIds.checkbox_terms)
        // The checkbox drives the finalize button: checking enables it and unchecking disables it
        // again.
        termsCheckBox.setOnCheckedChangeListener { button, isChecked -> onTermsCheckedChanged(button, isChecked) }
        legalDescriptionText = view.findViewById(ResIds.terms_text)

        // Top bar
        topBar = view.findViewById(ResIds.top_bar)
        topBar.setLeftButtonClickListener(Runnable { onTopBarLeftClick() })

        // Theme colors retrieval
        val loginCcid = LoginCcidManager.getInstance()
        val theme = loginCcid.theme!!

        // Top bar color
        val barColor = theme.barColor
        // A theme without barColor falls back to primaryColor, while the status bar below falls
        // back to secondaryColor instead.
        if (barColor != null) {
            topBar.setBarColor(barColor)
        } else {
            topBar.setBarColor(theme.primaryColor)
        }

        // Others
        inputDay = view.findViewById(ResIds.day)
        finalizeButton = view.findViewById(ResIds.finalize)

        Analytics.trackSignUpScreen()
        
        // CCID data retrieval
        loadCountries()

        // Status bar color
        val statusBarColor = theme.statusBarColor
        if (statusBarColor != null) {
            setStatusBarColor(statusBarColor)
        } else {
            setStatusBarColor(theme.secondaryColor)
        }

        // Init user data irrespective of authentication way
        userData = SignUpData()

        // Theme customization
        val buttonCornerRadius : Float = resources.getDimensionPixelSize(Dimens.button_corner_radius).toFloat()
        // Finalize button background built from the theme's two main colors, with the dimension's
        // corner radius in pixels.
        finalizeButton.background = ButtonStyles.createBackground(theme.primaryColor, theme.secondaryColor, buttonCornerRadius)

        // Chain used to move on from one field to the next: name to last name, birth date to
        // email, email to password, and password to its confirmation. Last name and the
        // confirmation get no next field here.
        inputName.nextEditTextToSelect = inputLastName

        inputDay.nextEditTextToSelect = inputEmail

        inputEmail.nextEditTextToSelect = inputPassword

        inputPassword.nextEditTextToSelect = inputCheckPassword

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            theme.primaryColor,
            ContextColors.getColor(context!!, ColorRes.checkbox_unchecked)
        )

        val colorStateList = ColorStateList(states, colors)

        // A single Calendar shared by the date listener and the dialog. It starts at today and
        // keeps the last picked date, so the dialog reopens on it.
        val calendar = Calendar.getInstance()
        val dateSetListener = DatePickerDialog.OnDateSetListener { datePicker: DatePicker, year: Int, month: Int, day: Int ->
            onDatePicked(calendar, datePicker, year, month, day)
        }

        // Fields that open pickers take no typed input
        inputDay.setInputType(InputType.TYPE_NULL)
        // No input type keeps the keyboard from opening, since these values come from the pickers.
        inputCountry.setInputType(InputType.TYPE_NULL)
        inputCity.setInputType(InputType.TYPE_NULL)

        inputCity.setOnClickListener { onCityFieldClick(it) }
        inputCountry.setOnClickListener { onCountryFieldClick(it) }
        // Starts on the default country, matching the selectedCountry set further below, so the
        // country check passes without any picker tap.
        inputCountry.text = defaultCountry
        inputDay.setOnClickListener { onBirthdayFieldClick(dateSetListener, calendar, it) }

        // Terms of use and privacy policy
        setupLegalText()

        // Calling signUp on the Back-end
        finalizeButton.setOnClickListener { onFinalizeClick(it) }

        // Initially unchecked
        termsCheckBox.isChecked = false

        // Finalize button disabled until the terms are accepted
        finalizeButton.setButtonEnabled(false)

        // Facebook data button hidden
        facebookData.visibility = View.GONE

        // Sign up using FBSDK feature
        facebookData.setOnClickListener { onPhotoFacebookClick(it) }

        // Cancel button toggles the photo selector
        view.findViewById<View>(ResIds.cancel_photo)?.setOnClickListener { onCancelClick(it) }

        // Photo selector toggles the photo selection
        photoSelector.setOnClickListener { onPhotoSelectorClick(it) }

        // Eye on the password fields
        inputPassword.setOnTouchListener(NoOpTouchListener())
        inputCheckPassword.setOnTouchListener(NoOpTouchListener())

        // Default option for country
        selectedCountry = CountryDataOption(defaultCountry, defaultCountryId)

        // Regex format for password validation 
        inputPassword.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.PASSWORD))

        inputCheckPassword.scrollView = scrollView
        inputCheckPassword.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.PASSWORD))

        inputEmail.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.EMAIL))
        inputName.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.DEFAULT))
        inputLastName.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.DEFAULT))
        inputDay.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.DEFAULT))

        return view
    }

    /**
     * Does the same as a tap on the photo selector: both call checkStoragePermissionAndPick.
     */
    private fun onCancelClick(v : View) {
        checkStoragePermissionAndPick()
    }

    private fun onTermsCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        finalizeButton.setButtonEnabled(isChecked)
        termsCheckBox.isChecked = isChecked
    }

    /**
     * The left top bar button closes this screen through dismissFragment.
     */
    private fun onTopBarLeftClick() {
        dismissFragment()
    }

    /**
     * DatePicker months are zero-based, so month + 1 goes to updateBirthday while the Calendar
     * keeps the zero-based value. Example: picking 5 March 1990 delivers month 2, stores 3 in
     * userData and shows "5 / 3 / 1990 ".
     */
    private fun onDatePicked(calendar : Calendar, datePicker: DatePicker, year : Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        // Updates the inputBirthday with the user's birth date
        updateBirthday(day, month + 1, year)
    }

    /**
     * Shows the city search over this screen in fragment_container. The listener is set again on
     * each tap so results return here. Adding only when not yet added avoids a second instance,
     * and the back stack entry under this fragment's tag lets back undo the show. Needs an
     * attached fragmentManager, read with !!.
     */
    private fun onCityFieldClick(v : View) {
        // Selection comes back to this fragment
        cityPicker.setOnCitySelectedListener(this)

        // Showing the list
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

        // Guarantees fragment is added to the FragmentManager, this way appearing only once
        if (!cityPicker.isAdded) {
            fragmentTransaction.add(ResIds.fragment_container, cityPicker)
        }

        // Show the fragment that is associated with the FragmentManager
        fragmentTransaction.show(cityPicker)

        // Adding the current transaction to the back stack
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    private fun onCountryFieldClick(v : View) {
        // Opens the picker only once cities has at least one entry. Otherwise it starts a new
        // fetch and shows nothing, so the user must tap again after the fetch succeeds.
        if (cities != null && cities!!.count() > 0) {
            // Options to list
            countryPicker.options = cities

            // Selection comes back to this fragment
            countryPicker.listener = this

            // Showing the list
            val fragmentTransaction = fragmentManager!!.beginTransaction()

            // Guarantees fragment is added to the FragmentManager, this way appearing only once
            if (!countryPicker.isAdded) {
                fragmentTransaction.add(ResIds.fragment_container, countryPicker)
            }

            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

            // Show the fragment that is associated with the FragmentManager
            fragmentTransaction.show(countryPicker)

            // Adding the current transaction to the back stack
            fragmentTransaction.addToBackStack(tag)
            fragmentTransaction.commit()
        } else {
            // Retrieves the list again
            AuthManager.fetchCountries(object : AuthManager.AuthListener {
                override fun onRequestResult(error: ApiCode, data: Any?) {
                    when (error) {
                        ApiCode.NO_ERROR -> {
                            // This fetch stores the list without an isAdded check and does nothing
                            // on error, so a failure leaves cities unchanged.
                            cities = data as ArrayList<TextProvider>
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Opens a dialog seeded from the shared calendar, which is today at first. The date the user
     * confirms goes to datePickerListener, which forwards it to onDatePicked.
     */
    private fun onBirthdayFieldClick(datePickerListener : DatePickerDialog.OnDateSetListener, calendar: Calendar, v : View) {
        val datePickerDialog = DatePickerDialog(requireContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, datePickerListener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH])

        // Transparent background
        datePickerDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Not allowing future dates
        datePickerDialog.datePicker.maxDate = Date().time

        datePickerDialog.show()
    }

    /**
     * Validation runs only when the terms box is checked, because && stops before validateInputs
     * otherwise. validateInputs also fills userData, so the request must be built after it.
     * Example: with the terms unchecked, fill_all_fields shows and no field is marked; with the
     * terms checked and a bad email, validateInputs' own message stays.
     */
    private fun onFinalizeClick(v : View) {
        // Checking if terms were accepted
        val termsAccepted = termsCheckBox.isChecked

        if (termsAccepted && validateInputs()) {
            // The button shows its loading state and the inputs stop taking clicks until the
            // result arrives.
            finalizeButton.setLoadAnimation(true)
            setInputsClickable(false)

            // Signing up to Back-end server
            val request = SignUpApiRequest(userData, object : SignUpApiRequest.OnSignUpListener {
                // Restores the button and inputs first, then handles the code on the UI thread.
                // The isAdded check drops results that arrive after the fragment has left.
                override fun onSignUpResult(user: UserProfile, error: ApiCode) {
                    if (isAdded) {
                        finalizeButton.setLoadAnimation(false)
                        setInputsClickable(true)

                        activity?.runOnUiThread {
                            showSignUpError(error, this@SignUpFragment2)
                        }
                    }
                }

                // NO_ERROR and IMAGE_NOT_UPLOADED both end the flow with a toast and
                // dismissFragment. Every other code keeps the screen and shows its string
                // resource; the name and email codes also mark the matching inputs invalid.
                private fun showSignUpError(error: ApiCode, fragment : SignUpFragment2) {
                    when (error) {
                        ApiCode.NO_ERROR -> {
                            // Successful sign up: shows a toast and leaves the screen
                            activity?.runOnUiThread {
                                showSuccessToast(fragment)
                            }
                            // This block already runs on the UI thread, so runOnUiThread shows the
                            // toast at once, before dismissFragment.
                            dismissFragment()
                        }
                        ApiCode.IMAGE_NOT_UPLOADED -> {
                            // Shows a toast and leaves the screen
                            activity?.runOnUiThread {
                                showErrorToast(fragment)
                            }
                            dismissFragment()
                        }
                        ApiCode.DUPLICATED_EMAIL -> {
                            // An email already in use marks only the email field.
                            errorText.text = resources.getString(error.resource)
                            errorText.visibility = View.VISIBLE
                            inputEmail.setValidInput(false)
                        }
                        ApiCode.INVALID_NAME -> {
                            errorText.text = resources.getString(error.resource)
                            errorText.visibility = View.VISIBLE
                            inputName.setValidInput(false)
                            inputLastName.setValidInput(false)
                        }
                        ApiCode.INVALID_EMAIL -> {
                            errorText.text = resources.getString(error.resource)
                            errorText.visibility = View.VISIBLE
                            inputEmail.setValidInput(false)
                        }
                        else -> {
                            // Any other code only shows its text, without marking a field.
                            errorText.text = resources.getString(error.resource)
                            errorText.visibility = View.VISIBLE
                        }
                    }
                }

                private fun showSuccessToast(fragment: SignUpFragment2) {
                    Toast.makeText(activity, fragment.resources.getText(AppStrings.sign_up_success), Toast.LENGTH_SHORT).show()
                }

                private fun showErrorToast(fragment: SignUpFragment2) {
                    Toast.makeText(activity, fragment.resources.getText(AppStrings.image_not_uploaded), Toast.LENGTH_SHORT).show()
                }
            })

            // The request is started by calling run on it, and its outcome comes back through
            // onSignUpResult.
            request.run()
        } else {
            // Also reached when the terms are accepted but a field failed. That case keeps the
            // message validateInputs set, so fill_all_fields appears only when the terms are
            // unchecked.
            if (!termsAccepted && isAdded) {
                errorText.text = resources.getString(AppStrings.fill_all_fields)
                errorText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Starts a Facebook SDK login with the activity, which must be attached. On success the
     * returned FacebookUserData prefills the form, and any error leaves the form untouched.
     */
    private fun onPhotoFacebookClick(v: View) {
        AuthManager.startFacebookSdkLogin(activity!!, object : AuthManager.AuthListener {
            override fun onRequestResult(error: ApiCode, data: Any?) {
                when (error) {
                    ApiCode.NO_ERROR -> {
                        // Successful authentication through Facebook. Filling the inputs with Facebook user data
                        data as FacebookUserData
                        fillFromFacebook(data)
                    }
                    else -> {
                        // Remain on the SignUp Flow
                    }
                }
            }
        })
    }

    private fun onPhotoSelectorClick(v: View) {
        checkStoragePermissionAndPick()
    }

    /**
     * Builds the legal sentence from read_terms_and_policy, using the terms label and the privacy
     * label plus a trailing space, then turns parts of it into links. When a privacy policy URL
     * exists, each label links to its own URL. Otherwise one link covers everything from the terms
     * label to the privacy label.
     */
    private fun setupLegalText() {
        val privacyPolicy = resources.getString(AppStrings.privacy_policy)
        val termsOfUse = resources.getString(AppStrings.terms_of_use)

        val termsAndPolicyLabel = resources.getString(AppStrings.read_terms_and_policy)

        val formattedTermsAndPolicy = String.format(termsAndPolicyLabel, termsOfUse, "$privacyPolicy ")
        legalDescriptionText.text = formattedTermsAndPolicy
        // LinkMovementMethod makes the spans added below react to taps.
        legalDescriptionText.movementMethod = LinkMovementMethod.getInstance()

        // Linkify builds each link as the scheme plus the transformed text. With the empty text
        // from noLinkTransform, the link is just the URL given as the scheme, not the matched
        // words.
        val transformFilter = Linkify.TransformFilter { match, url -> noLinkTransform(match, url) }

        val loginCcid = LoginCcidManager.getInstance()

        if (loginCcid.privacyPolicy != null) {
            // Matching Terms of Use
            val pattern = Pattern.compile(termsOfUse)
            // Every match of the terms label in the text links to the terms URL.
            Linkify.addLinks(legalDescriptionText, pattern, loginCcid.termsOfUse, null, transformFilter)

            // Matching Privacy Policy alone the string
            val patternPrivacy = Pattern.compile(privacyPolicy)
            Linkify.addLinks(legalDescriptionText, patternPrivacy, loginCcid.privacyPolicy, null, transformFilter)
        } else {
            // Privacy Policy URL not provided: the whole span links to the Terms of Use
            val patternAll  = Pattern.compile("${termsOfUse}.*${privacyPolicy}")
            // The greedy .* joins the terms label and the privacy label into one match, so a
            // single link covering both points to the terms URL.
            Linkify.addLinks(legalDescriptionText, patternAll, loginCcid.termsOfUse, null, transformFilter)
        }
    }

    /**
     * Ignores the match and the url and returns an empty string, so Linkify's link equals its
     * scheme argument alone.
     */
    private fun noLinkTransform(match: Matcher?, url: String?): String {
        return ""
    }

    /**
     * Writes the bitmap as name.jpg at JPEG quality 100 into the app's files directory, replacing
     * any file of that name, and returns its file Uri. Any exception while writing yields null
     * instead. Needs an attached activity.
     */
    fun saveBitmapToCache(bitmap: Bitmap, name: String): Uri? {
        val context = activity!!

        val directory = context.filesDir

        // Image file inside the app's files directory
        val path = File(directory, "$name.jpg")
        var fos: OutputStream?
        var uri : Uri?

        try {
            fos = FileOutputStream(path)

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            uri = Uri.fromFile(path)
        } catch (e: Exception) {
            uri = null
        }

        return uri
    }

    /**
     * Stores the 1-based month, so a picked date never leaves a zero month. validateInputs reads a
     * zero day, month or year as not set.
     */
    private fun updateBirthday(day: Int, month: Int, year: Int) {
        userData.day = day
        userData.month = month
        userData.year = year

        // Shows the date as "d / m / y " with spaces, while fillFromFacebook writes "d/m/y "
        // without them.
        inputDay.setText(day.toString() + " / " + month + " / " + year + " ")

        inputDay.focusEditTextAndShowKeyboard(inputEmail)
    }

    /**
     * A null text gives a null length, which is not 0, so null counts as not empty.
     */
    private fun isInputEmpty(input: CustomInputText): Boolean {
        return input.getText()?.length == 0
    }

    /**
     * Every check runs even after a failure, so all bad fields get marked. Each failing check
     * overwrites errorText, so the last one wins. Example: a bad name plus mismatched passwords
     * show the password confirmation message. Valid values are written into userData as each check
     * passes.
     */
    private fun validateInputs(): Boolean {
        var allValid  = true

        // Birth date must be set
        if (userData.day != 0 && userData.month != 0 && userData.year != 0) {
            inputDay.setValidInput(true)
        } else {
            inputDay.setValidInput(false)
            allValid  = false
            errorText.text = resources.getString(ApiCode.INVALID_DATE.resource)
            errorText.visibility  = View.VISIBLE
        }

        if (inputName!!.isValid() && inputLastName!!.isValid()) {
            // The full name is the first and last names joined by one space, e.g. "A" and "B"
            // become "A B".
            userData.name = "${inputName!!.getText()} ${inputLastName.getText()}"
        } else {
            // Marks each field by emptiness alone: an empty field is shown invalid and a non-empty
            // one valid.
            inputName!!.setValidInput(!isInputEmpty(inputName!!))
            inputLastName!!.setValidInput(!isInputEmpty(inputLastName))
            allValid  = false
            errorText.text = resources.getString(ApiCode.INVALID_NAME.resource)
            errorText.visibility  = View.VISIBLE
        }

        if (!inputEmail!!.isValid()) {
            errorText.text = resources.getString(ApiCode.INVALID_EMAIL.resource)
            errorText.visibility  = View.VISIBLE
            inputEmail!!.setValidInput(false)
            allValid  = false
        } else {
            userData.email = inputEmail!!.getText().toString()
        }

        val password : String
        val passwordConfirmation : String
        // Both fields must pass isValid before their texts are compared. Failing either gives
        // password_required and a mismatch gives the confirmation error; both cases mark the two
        // fields invalid.
        if (inputPassword!!.isValid() && inputCheckPassword!!.isValid()) {
            password = inputPassword!!.getText().toString()
            passwordConfirmation = inputCheckPassword!!.getText().toString()

            // Password and Password Confirmation should be equals
            if (password == passwordConfirmation) {
                userData.password = password
            } else {
                errorText.text = resources.getString(ApiCode.INVALID_PASSWORD_CONFIRMATION.resource)
                errorText.visibility = View.VISIBLE
                inputPassword!!.setValidInput(false)
                inputCheckPassword!!.setValidInput(false)
                allValid  = false
            }
        } else {
            errorText.text = resources.getString(AppStrings.password_required)
            errorText.visibility = View.VISIBLE
            inputPassword!!.setValidInput(false)
            inputCheckPassword!!.setValidInput(false)
            allValid  = false
        }

        // A city is required only while the country text equals defaultCountry and inputCity is
        // visible; any other country clears cityID. A non-empty city text with no selectedCity
        // leaves cityID unchanged.
        if (inputCountry.text.toString() == defaultCountry && inputCity.visibility == View.VISIBLE) {
            if (inputCity.text == null || inputCity.text.isEmpty()) {
                inputCity.setValidState(false)
                allValid  = false
                errorText.text = resources.getString(ApiCode.INVALID_CITY.resource)
                errorText.visibility = View.VISIBLE
            } else {
                inputCity.setValidState(true)
                if (selectedCity != null) {
                    userData.cityID = selectedCity!!.id
                }
            }

        } else {
            userData.cityID = null
        }

        // The country check fails only while its text equals the select_country string. It sets no
        // errorText, so an earlier message stays.
        if (inputCountry!!.text == getString(AppStrings.select_country)) {
            inputCountry.setValidState(false)
            allValid  = false
        } else {
            inputCountry.setValidState(true)
            // UserData Model needs the ID of the given Country
            if (selectedCountry != null) {
                // countryID comes from selectedCountry, which starts as the default pair and is
                // replaced by a picker or Facebook choice.
                userData.countryID = selectedCountry!!.countryID
            }
        }

        // Photo chosen by the user, if any
        val image = imageUri

        // userData gets an image only when imageUri is set.
        if (image != null) {
            userData.imageURI = image
        }

        return allValid
    }

    /**
     * Toggles clickability of the eight inputs while the request runs. The country TextView uses
     * the isClickable property; the rest use setClickable.
     */
    private fun setInputsClickable(clickable: Boolean) {
        inputName!!.setClickable(clickable)
        inputCity!!.setClickable(clickable)
        inputDay!!.setClickable(clickable)
        inputEmail!!.setClickable(clickable)
        inputPassword!!.setClickable(clickable)
        inputCheckPassword!!.setClickable(clickable)
        inputCountry!!.isClickable = clickable
        inputLastName!!.setClickable(clickable)
    }

    /**
     * Prefills the form from Facebook data. The birth date is used only when all three parts are
     * non-empty, and each part is parsed with toInt. The country is applied only if findCountryId
     * finds it in cities, so it is skipped while the list has not been fetched.
     */
    fun fillFromFacebook(data: FacebookUserData) {
        // Birth date, when Facebook provides all of its parts
        if (data.day.length > 0 && data.month.length > 0 && data.year.length > 0) {
            inputDay.setText("${data.day}/${data.month}/${data.year} ")

            userData.day = data.day.toInt()
            userData.month = data.month.toInt()
            userData.year = data.year.toInt()
        }

        inputName.setText(data.firstName)
        inputLastName.setText(data.lastName)
        inputEmail.setText(data.email)

        // Checking if the country from Facebook is valid
        val countryID = findCountryId(data.countryName)
        if (countryID >= 0) {
            inputCountry.text = data.countryName

            // Updates an existing selectedCountry in place rather than replacing it.
            if (selectedCountry == null) {
                selectedCountry = CountryDataOption(data.countryName, countryID)
            } else {
                selectedCountry!!.countryID = countryID
                selectedCountry!!.name = data.countryName
            }

            // Only for the default country, the Facebook city name is searched, and it must match
            // a result's name exactly.
            if (data.countryName == defaultCountry) {

                val listener = object : CitySearchManager.CitySearchListener {
                    override fun onCitySearchResult(list: java.util.ArrayList<CityData?>?, error: ApiCode) {
                        if (error == ApiCode.NO_ERROR && list != null) {
                            list.filterNotNull().forEach { city ->
                                if (city.name == data.cityName) {
                                    inputCity.text = data.cityName
                                    if (selectedCity == null) {
                                        selectedCity = CityData(city.id, data.cityName)
                                    } else {
                                        selectedCity?.let {
                                            it.name = data.cityName
                                            it.id = city.id
                                        }
                                    }
                                    // Non-local return from onCitySearchResult, allowed because
                                    // forEach is inline; it stops at the first city with that
                                    // name.
                                    return
                                }
                            }
                        }
                    }
                }

                CitySearchManager(listener).search(data.cityName)
            }
        }

        // Loading Facebook's picture
        if (data.pictureUrl.length > 0) {
            val context = requireContext()

            val request = ImageRequest.Builder(context)
                .data(data.pictureUrl)
                .size(PixelSize(300, 300))
                .transformations(CircleCropTransformation())
                .target(onStart = {}, onError = {}, onSuccess = { result: Drawable ->
                        val bitmap = ((result as? BitmapDrawable)?.bitmap)

                        if (bitmap != null) {
                            val cachedUri = saveBitmapToCache(bitmap, "UserImage")
                            if (cachedUri != null) {
                                // The saved picture becomes the profile picture to upload
                                handleCroppedImage(cachedUri, 0, 1)
                            }
                        }
                    })
                .build()

            // Uses imageLoader, which must be initialized by now, or the lateinit access throws.
            imageLoader.enqueue(request)
        }
    }

}
