/*
 * Formats libphonenumber's example number for a region and number type, defaulting to the device
 * locale's country, the national format and mobile numbers.
 */
package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.util.Locale

fun PhoneNumberUtil.formatExample(
    countryCode: String = Locale.getDefault().country,
    phoneNumberFormat: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberUtil.PhoneNumberFormat.NATIONAL,
    phoneNumberType: PhoneNumberUtil.PhoneNumberType = PhoneNumberUtil.PhoneNumberType.MOBILE
): String = format(getExampleNumberForType(countryCode, phoneNumberType), phoneNumberFormat)
