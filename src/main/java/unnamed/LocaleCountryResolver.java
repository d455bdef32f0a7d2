/*
 * Parses a device configuration value as a language tag, after passing it through lu9.H with "_"
 * and "-". It returns the tag's country as an mob, or null unless mob.d.a accepts that country
 * string.
 */
package unnamed;

import java.util.Locale;

public final class LocaleCountryResolver implements bpb {
    @Override
    public mob a(TextPair deviceConfiguration) {
        yk4.i(deviceConfiguration, "deviceConfiguration");
        Locale locale = Locale.forLanguageTag(
                lu9.H(deviceConfiguration.getValue(), "_", "-", false, 4, null)
        );
        yk4.h(locale, "locale");
        String country = locale.getCountry();
        mob countryCode = null;
        if (mob.d.a(country)) {
            yk4.h(country, "countryCode");
            countryCode = new mob(country);
        }
        return countryCode;
    }
}
