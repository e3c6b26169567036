/*
 * Validates and formats phone numbers with Google's libphonenumber, parsing each input against a
 * region code before checking or formatting it. Parse failures are caught and logged through
 * AndroidUtilAPI's logger rather than thrown. In that case the check returns false and the two
 * formatters return the input unchanged. removePlusSymbol is a plain string helper that does not
 * use the library. The class cannot be initialized until AndroidUtilAPI is.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilAPI;

public final class SSPhoneNumberUtil
{
    /**
     * Throws during class initialization when AndroidUtilAPI is not ready, which happens before
     * any method below can run.
     */
    static
    {
        // Verify that this library has been initialized before using it
        if (!AndroidUtilAPI.isInit())
        {
            throw new IllegalStateException("Invalid initialization of ssmobile-androidutil-engine");
        }
    }

    // Disable instantiation
    private SSPhoneNumberUtil()
    {
    }

    /**
     * True only when the parsed number is valid and getNumberType returns exactly MOBILE. A number
     * typed FIXED_LINE_OR_MOBILE, or any other type, gives false, and so does any input the parser
     * rejects.
     */
    public static final boolean checkMobileNumberFormat(String mobileNumber, String countryISOCode)
    {
        boolean checkMobilePattern = false;

        // Check if number is in correct format
        try
        {
            // The raw input number and region are written to the debug log before parsing.
            AndroidUtilAPI.getLogger().debug("checkMobileNumberFormat:[" + mobileNumber + "] - " + countryISOCode);
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parseAndKeepRawInput(mobileNumber, countryISOCode);
            boolean isPossible = PhoneNumberUtil.getInstance().isValidNumber(phoneNumber);
            PhoneNumberUtil.PhoneNumberType isMobile = PhoneNumberUtil.getInstance().getNumberType(phoneNumber);

            AndroidUtilAPI.getLogger().debug("checkMobileNumberFormat: isValidNumber - " + String.valueOf(isPossible));
            AndroidUtilAPI.getLogger().debug("checkMobileNumberFormat: getNumberType - " + isMobile.name());

            checkMobilePattern = isPossible && (isMobile == PhoneNumberUtil.PhoneNumberType.MOBILE);
        }
        catch (NumberParseException e)
        {
            // Print exception
            AndroidUtilAPI.getLogger().error("NumberParseException was thrown: " + e.toString());
        }

        return checkMobilePattern;
    }

    /**
     * On success returns the E.164 form: a plus sign, the country code and the national number,
     * with no spaces or punctuation. Validity is not checked first, so any input that parses gets
     * formatted.
     */
    public static final String formatMobileNumberIntoE164Standard(String mobileNumber, String countryISOCode)
    {
        String formattedNumber = mobileNumber;

        try
        {
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parseAndKeepRawInput(mobileNumber, countryISOCode);
            formattedNumber = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            AndroidUtilAPI.getLogger().debug("formattedNumber : " + formattedNumber);
        }
        catch (NumberParseException e)
        {
            // Print exception
            AndroidUtilAPI.getLogger().error("NumberParseException was thrown: " + e.toString());
        }

        return formattedNumber;
    }

    /**
     * Same flow as the E.164 formatter but uses the INTERNATIONAL pattern, which keeps the
     * library's spacing between digit groups. Input that fails to parse is returned unchanged.
     */
    public static final String formatMobileNumberIntoIntlStandard(String mobileNumber, String countryISOCode)
    {
        String formattedNumber = mobileNumber;

        try
        {
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parseAndKeepRawInput(mobileNumber, countryISOCode);
            formattedNumber = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            AndroidUtilAPI.getLogger().debug("formattedNumber : " + formattedNumber);
        }
        catch (NumberParseException e)
        {
            // Print exception
            AndroidUtilAPI.getLogger().error("NumberParseException was thrown: " + e.toString());
        }

        return formattedNumber;
    }

    /**
     * Strips only one leading plus: "+6012" becomes "6012" and "++1" becomes "+1". An empty string
     * is returned as it is, and a null argument throws NullPointerException from isEmpty.
     */
    public static String removePlusSymbol(String mobileNumber) {
        if (!mobileNumber.isEmpty() && mobileNumber.charAt(0) == '+') {
            mobileNumber = mobileNumber.substring(1);
        }
        return mobileNumber;
    }
}
