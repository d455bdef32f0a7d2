/*
 * Renders one editable row per contact platform, using a phone-masked input for the Celular, SMS
 * and WhatsApp names and a plain text input for any other name. Rows arrive through
 * submitPlatforms or submitPlatformsAndTeachers, which replace the platforms list, reset
 * fieldStates to EMPTY per position and rebind everything; in teacher mode each row also gets a
 * subtext naming the teachers with a nonempty identifier on that platform. Each bind attaches a
 * TextWatcher that, on every edit, recomputes the row's FieldState into the shared fieldStates
 * list, reports the identifier through the callback, then publishes fieldConformityChecker over
 * all states to validity. platforms and fieldStates are indexed by the same positions and must
 * stay the same length.
 */
package com.talmeto.teachers.teachers.presenter.adapters

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.talmeto.cosmosdesignsystem.customviews.CosmosTextInputLayout
import com.talmeto.cosmosdesignsystem.customviews.MaskedTextInputEditText
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.ContactsAndClassesPlatforms
import unnamed.compactWhitespace
import unnamed.UserContactsAndClassesPlatformsQuery
import unnamed.WordJoiner
import unnamed.exhaustive
import unnamed.formatExample

/**
 * A RecyclerView adapter for dynamic fields containing custom mask formatting,
 * split into CellPhone, SMS and WhatsApp numbers, as well as any other field.
 *
 * This Adapter keeps track of the name of the field containing the field state ([FieldState.EMPTY],
 * [FieldState.INCOMPLETE], [FieldState.VALID] or [FieldState.INVALID]) of each of the added fields.
 *
 * @property fieldConformityChecker Block to determine the consolidated validity of the
 * field states.
 * @see submitPlatformsAndTeachers
 * @see [validity]
 */
internal class ContactFieldsAdapter(
    private var fieldConformityChecker: (List<FieldState>) -> Boolean,
    private val onPlatformIdentifierTextFieldTextChanged: (platform: ContactsAndClassesPlatforms, identifier: String) -> Unit,
) : RecyclerView.Adapter<ContactFieldsAdapter.ViewHolder>() {

    /**
     * Keyed by platformId and filled only by submitPlatformsAndTeachers; while null,
     * onBindViewHolder treats every platform as having no teachers.
     */
    private var teachersByPlatform: Map<String, List<UserContactsAndClassesPlatformsQuery.Teacher2>>? =
        null
    /**
     * Set true by submitPlatformsAndTeachers and false by submitPlatforms; when true, binding
     * shows the associated-teacher subtext.
     */
    private var groupedByTeacher: Boolean = false
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    /**
     * Starts false, so observers see an invalid form before any row has been bound.
     */
    private val validityLiveData = MutableLiveData(false)
    val validity: LiveData<Boolean>
        get() = validityLiveData
    val platforms = ArrayList<ContactsAndClassesPlatforms>()
    /**
     * Never filled here; it is read only by hasChangedIdentifiers, so callers must populate it for
     * that check to mean anything.
     */
    val originalPlatforms = ArrayList<ContactsAndClassesPlatforms>()

    /**
     * Holds one entry per element of platforms at the same position; both submit methods reset
     * each entry to EMPTY.
     */
    val fieldStates = mutableListOf<FieldState>()

    /**
     * A null userContactPlatforms list yields false, as does a matching platform whose identifier
     * is empty.
     */
    private fun hasPhoneOnPlatform(
        teacher: UserContactsAndClassesPlatformsQuery.Teacher2,
        platformName: String,
    ): Boolean {
        return teacher.user.fragments.userContactInfo.userContactPlatforms?.any { phone ->
            phone.contactPlatform.name == platformName && phone.identifier.isNotEmpty()
        } ?: false
    }

    /**
     * Same check as hasPhoneOnPlatform, but against userClassPlatforms and classPlatform names.
     */
    private fun hasContactOnPlatform(
        teacher: UserContactsAndClassesPlatformsQuery.Teacher2,
        platformName: String,
    ): Boolean {
        return teacher.user.fragments.userContactInfo.userClassPlatforms?.any { contact ->
            contact.classPlatform.name == platformName && contact.identifier.isNotEmpty()
        } ?: false
    }

    /**
     * Resolves the field type based on the [ContactsAndClassesPlatforms.platformName].
     */
    private fun resolveFieldType(platform: ContactsAndClassesPlatforms): FieldType {
        // Matching is an exact string comparison with the labels "Celular", "SMS" and "WhatsApp";
        // any other name, e.g. "Skype", becomes a CustomFieldType whose label is that name.
        return when (platform.platformName) {
            FieldType.CellphoneFieldType.label -> FieldType.CellphoneFieldType
            FieldType.SmsFieldType.label -> FieldType.SmsFieldType
            FieldType.WhatsAppFieldType.label -> FieldType.WhatsAppFieldType
            else -> FieldType.CustomFieldType(platform.platformName)
        }
    }

    /**
     * Whether any platform identifier differs from the one in [originalPlatforms] at the same position.
     */
    fun hasChangedIdentifiers(): Boolean {
        // zip stops at the shorter list, so extra entries in either list are ignored; an empty
        // originalPlatforms always gives false.
        return originalPlatforms.zip(platforms).any { (original, current) ->
            original.identifier != current.identifier
        }
    }

    /**
     * The identifier is shown unchanged, with an email-address keyboard.
     */
    private fun bindPlainField(holder: ViewHolder.PlainViewHolder, platform: ContactsAndClassesPlatforms) {
        holder.editText.setText(platform.identifier)
        holder.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    private fun bindMaskedField(
        holder: ViewHolder.MaskedViewHolder,
        platform: ContactsAndClassesPlatforms,
    ) = with(holder.itemView.resources) {
        val acceptedChars = "0123456789"
        holder.editText.setInputType(InputType.TYPE_CLASS_PHONE)
        holder.editText.setInputtableCharRepresentation('#')
        holder.editText.setKeepHint(true)
        holder.editText.setAllowedChars(acceptedChars)
        // Keeps only digits, e.g. "(11) 98765-4321" becomes "11987654321", so the mask formats
        // bare digits.
        val phone = platform.identifier.filter { it in acceptedChars }
        // Mask and hint are applied before setText so the inserted digits are formatted;
        // getMaskedFieldState may later swap the mask.
        applyPhoneMask(holder)
        holder.editText.setText(phone)
        // Only set here; it appears once refreshField enables the error for an INVALID state.
        holder.layout.setErrorText(getString(R.string.contact_info_field_phone_error))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val platform = platforms[position]
        val fieldType = resolveFieldType(platform)
        // Holders are recycled, so the watcher from a previous position is detached first;
        // otherwise the setText calls below would update the wrong position's state.
        holder.textWatcher?.let { holder.editText.removeTextChangedListener(it) }
        holder.textWatcher = null
        with(holder.itemView.resources) {
            holder.layout.setLabelText(fieldType.label)

            // Teachers are filtered again by platform name, so only those with a nonempty
            // identifier here are joined by WordJoiner into the associated_teacher string;
            // mapNotNull drops any whose compacted name is null.
            if (groupedByTeacher) {
                val teachersGroup = teachersByPlatform?.get(platform.platformId) ?: emptyList()
                val platformName = platform.platformName
                val filteredTeachers = filterTeachersByPlatform(teachersGroup, platformName)
                val teachersNames = filteredTeachers
                    .mapNotNull { it.user.name.compactWhitespace() }

                val labelSubText = getString(
                    R.string.associated_teacher,
                    WordJoiner.joinWords(this, teachersNames)
                )

                holder.layout.setLabelSubText(labelSubText)
                holder.layout.setLabelSubEnabled(true)
            }

            // The casts hold because getItemViewType chose the holder class from the same
            // resolveFieldType result.
            when (fieldType) {
                is FieldType.CellphoneFieldType,
                is FieldType.SmsFieldType,
                is FieldType.WhatsAppFieldType,
                -> {
                    holder as ViewHolder.MaskedViewHolder
                    bindMaskedField(holder, platform)
                }
                is FieldType.CustomFieldType -> {
                    holder as ViewHolder.PlainViewHolder
                    bindPlainField(holder, platform)
                }
            }.exhaustive

            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* unused */
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* unused */
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Uses the position captured at bind time.
                    updateField(holder, position, forceRefresh = false)
                }
            }
            // Added after setText, so binding the text does not fire this watcher.
            holder.editText.addTextChangedListener(textWatcher)
            holder.textWatcher = textWatcher

            // Any focus change forces a refresh, so a partial number that was INCOMPLETE while
            // focused becomes INVALID on leaving; this path does not republish validity or call
            // the identifier callback.
            holder.editText.setOnFocusChangeListener { _, _ ->
                refreshField(holder, position, forceRefresh = true)
            }

            // Brings fieldStates, the callback and validity in line with the text just set, since
            // the watcher missed that setText.
            updateField(holder, position, forceRefresh = false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, which only returns the two constants below.
        return when (viewType) {
            VIEW_TYPE_MASKED -> {
                ViewHolder.MaskedViewHolder(
                    inflater.inflate(
                        R.layout.item_adapter_split_masked_field,
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_PLAIN -> {
                ViewHolder.PlainViewHolder(
                    inflater.inflate(
                        R.layout.item_adapter_split_plain_field,
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    private fun getFieldState(holder: ViewHolder, position: Int): FieldState {
        val platform = platforms[position]
        val fieldType = resolveFieldType(platform)
        return when (fieldType) {
            is FieldType.CellphoneFieldType,
            is FieldType.SmsFieldType,
            is FieldType.WhatsAppFieldType,
            -> {
                holder as ViewHolder.MaskedViewHolder
                getMaskedFieldState(holder)
            }
            is FieldType.CustomFieldType -> {
                holder as ViewHolder.PlainViewHolder
                getPlainFieldState(holder)
            }
        }.exhaustive
    }

    private fun getPlainFieldState(holder: ViewHolder.PlainViewHolder): FieldState {
        val editable = holder.editText.text
        // Any nonblank text is VALID; the content is not checked further.
        return if (editable.isNullOrBlank()) FieldState.EMPTY else FieldState.VALID
    }

    private fun getMaskedFieldState(holder: ViewHolder.MaskedViewHolder): FieldState {
        val rawText = holder.editText.rawText
        // Ten or more characters count as complete, e.g. "1133334444" or "11987654321".
        val isComplete = rawText.length >= 10
        val isEmpty = rawText.isBlank()
        holder.editText.setShouldKeepText(true)
        // Phones with up to 10 digits are assumed to be landline phones.
        if (rawText.length <= 10 && !isEmpty)
            // Any nonempty input up to 10 characters gets this layout, so a mobile number being
            // typed shows it until the 11th digit arrives; empty or longer input gets the 5-4
            // layout.
            holder.editText.setMask("(##) ####-#####")
        else holder.editText.setMask("(##) #####-####")
        // Completeness wins over focus and focus wins over emptiness, so a focused empty field is
        // INCOMPLETE; 7 digits without focus give INVALID.
        return when {
            isComplete -> FieldState.VALID
            holder.editText.hasFocus() -> FieldState.INCOMPLETE
            isEmpty -> FieldState.EMPTY
            else -> FieldState.INVALID // This should go into an 'error state'
        }
    }

    private fun updateField(holder: ViewHolder, position: Int, forceRefresh: Boolean = false) {
        val platform = platforms[position]
        // Masked rows report rawText and plain rows the full text.
        val identifier = when (holder) {
            is ViewHolder.MaskedViewHolder -> holder.editText.rawText
            is ViewHolder.PlainViewHolder -> holder.editText.text.toString()
        }.exhaustive
        // Must run before the checker below, since it writes fieldStates[position], which the
        // checker reads.
        refreshField(holder, position, forceRefresh)
        onPlatformIdentifierTextFieldTextChanged(platform, identifier)
        // Order matters here. (refresh field state FIRST)
        validityLiveData.value = fieldConformityChecker(fieldStates)
    }

    private fun refreshField(holder: ViewHolder, position: Int, forceRefresh: Boolean) {
        // Requires an entry at position, which both submit methods provide by sizing fieldStates
        // to platforms.
        val old = fieldStates[position]
        val new = getFieldState(holder, position)
        val areStatesEqual = old == new
        // An unchanged state skips the layout update unless forced, as on focus changes.
        if (!forceRefresh && areStatesEqual) return
        fieldStates[position] = new
        // Only INVALID turns the error on; the other three states clear it.
        when (fieldStates[position]) {
            FieldState.EMPTY,
            FieldState.INCOMPLETE,
            FieldState.VALID
            -> holder.layout.setErrorEnabled(false)
            FieldState.INVALID -> {
                holder.layout.setErrorEnabled(true)
            }
        }
    }

    private fun filterTeachersByPlatform(
        teachers: List<UserContactsAndClassesPlatformsQuery.Teacher2>,
        platformName: String
    ): List<UserContactsAndClassesPlatformsQuery.Teacher2> {
        return teachers.filter { teacher ->
            val hasContactOnPlatform = hasContactOnPlatform(teacher, platformName)
            val hasPhoneOnPlatform = hasPhoneOnPlatform(teacher, platformName)
            // A teacher is kept if either the contact or the class platform matches.
            hasPhoneOnPlatform || hasContactOnPlatform
        }
    }

    private fun applyPhoneMask(holder: ViewHolder.MaskedViewHolder) {
        val maskX = phoneNumberUtil.formatExample("BR")
        // Turns each digit of the example into "x" and drops everything else, so the hint is one
        // "x" per digit.
        val mask = "\\d".toRegex().replace(maskX, "x").replace("[^x]".toRegex(), "")
        // Starts with the 11-digit layout; getMaskedFieldState swaps it as the text changes.
        holder.editText.setMask("(##) #####-####")
        holder.editText.setHint(mask)
        holder.editText.setKeepHint(false)
    }

    /**
     * Takes a Map of contact platforms to a list with their respective teachers associated,
     * and submits to the adapter the platforms on which at least one of those teachers has a
     * phone or contact, one field per platform.
     */
    fun submitPlatformsAndTeachers(
        platformsAndTeachers: Map<ContactsAndClassesPlatforms, List<UserContactsAndClassesPlatformsQuery.Teacher2>>,
    ) {
        groupedByTeacher = true
        // Platforms where no teacher has an identifier are dropped, so they get neither a row nor
        // a map entry.
        val platformsWithTeachers = platformsAndTeachers.filter { (platform, teachers) ->
            filterTeachersByPlatform(teachers, platform.platformName).isNotEmpty()
        }
        // Keyed by platformId for the lookup in onBindViewHolder; if two platforms share an id,
        // mapKeys keeps the last.
        teachersByPlatform = platformsWithTeachers.mapKeys { (platform, _) -> platform.platformId }
        platforms.clear()
        // Row order follows the map's iteration order.
        platforms.addAll(platformsWithTeachers.keys.toList())

        // Placeholder EMPTY states keep the lists equal in size; notifyDataSetChanged then rebinds
        // the visible rows, which compute the real states.
        fieldStates.clear()
        platforms.forEach { _ ->
            fieldStates.add(FieldState.EMPTY)
        }
        notifyDataSetChanged()
    }

    /**
     * Submits the given platforms to the adapter, one field per platform,
     * without associated teachers.
     */
    fun submitPlatforms(
        platforms: List<ContactsAndClassesPlatforms>,
    ) {
        groupedByTeacher = false
        this.platforms.clear()
        this.platforms.addAll(platforms)
        fieldStates.clear()
        // Iterates the parameter rather than this.platforms; both have the same size after addAll.
        platforms.forEach { _ ->
            fieldStates.add(FieldState.EMPTY)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val platform = platforms[position]
        // Celular, SMS and WhatsApp get VIEW_TYPE_MASKED; any other name gets VIEW_TYPE_PLAIN.
        return if (resolveFieldType(platform).hasMask) VIEW_TYPE_MASKED else VIEW_TYPE_PLAIN
    }

    override fun getItemCount(): Int {
        return platforms.size
    }

    /**
     * Holds the field definitions of Cellphone, SMS and WhatsApp
     * as well as any other "custom" fields.
     */
    sealed class FieldType(val label: String, private val maskEnabled: Boolean) {
        val hasMask get() = maskEnabled

        object CellphoneFieldType : FieldType("Celular", true)

        object SmsFieldType : FieldType("SMS", true)

        object WhatsAppFieldType : FieldType("WhatsApp", true)

        /**
         * A custom "arbitrary" field.
         */
        class CustomFieldType(name: String) : FieldType(name, false)
    }

    /**
     * A "catalog" of base view holders for [ContactFieldsAdapter] fields.
     *
     * Any kind of field shall be an instance of [ViewHolder], which is guaranteed to carry the
     * references for [layout] and [editText].
     */
    sealed class ViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Open so MaskedViewHolder can narrow it to MaskedTextInputEditText; both look up
         * input_edit_text, so each item layout must contain that id and input_layout.
         */
        open val editText: AppCompatEditText =
            itemView.findViewById(R.id.input_edit_text)
        val layout: CosmosTextInputLayout =
            itemView.findViewById(R.id.input_layout)
        /**
         * The watcher attached by the latest bind, kept so the next bind can detach it.
         */
        var textWatcher: TextWatcher? = null

        class MaskedViewHolder(
            itemView: View,
        ) : ViewHolder(itemView) {
            override val editText: MaskedTextInputEditText =
                itemView.findViewById(R.id.input_edit_text)
        }

        class PlainViewHolder(
            itemView: View,
        ) : ViewHolder(itemView)
    }

    enum class FieldState { EMPTY, INCOMPLETE, VALID, INVALID }

    companion object {
        /**
         * The values only need to differ; getItemViewType returns them and onCreateViewHolder
         * switches on them.
         */
        private const val VIEW_TYPE_MASKED = 1
        private const val VIEW_TYPE_PLAIN = 2
    }
}
