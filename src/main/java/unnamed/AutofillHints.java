/*
 * Converts a fixed list of autofill hint strings into HintType values by passing each one to
 * InteropUtils.toLocalizedString, once, inside the static initializer that runs when the class is
 * first initialized. Only the password, email address and phone number results are kept in fields;
 * the remaining hints go through the same call in the same pass. The class also holds one shared
 * instance, created before any hint is converted.
 */
package unnamed;

public final class AutofillHints {
    /**
     * Shared instance, assigned first in the static block and never reassigned.
     */
    public static final AutofillHints INSTANCE;
    /**
     * Each of the three HintType fields is set exactly once, from the conversion of its matching
     * hint string, during class initialization.
     */
    public static final HintType PASSWORD;
    public static final HintType EMAIL_ADDRESS;
    public static final HintType PHONE_NUMBER;

    static {
        // One local is reused for every literal; each use casts it back to String for the call.
        CharSequence hint;
        // The instance is created before the conversions, so it is already set when the hint calls
        // run.
        INSTANCE = new AutofillHints();
        hint = "username";
        InteropUtils.toLocalizedString((String)hint);
        hint = "password";
        // The value returned for "password" becomes PASSWORD; EMAIL_ADDRESS and PHONE_NUMBER are
        // captured the same way from their own strings.
        PASSWORD = InteropUtils.toLocalizedString((String)hint);
        hint = "emailAddress";
        EMAIL_ADDRESS = InteropUtils.toLocalizedString((String)hint);
        hint = "newUsername";
        InteropUtils.toLocalizedString((String)hint);
        hint = "newPassword";
        InteropUtils.toLocalizedString((String)hint);
        hint = "postalAddress";
        InteropUtils.toLocalizedString((String)hint);
        hint = "postalCode";
        InteropUtils.toLocalizedString((String)hint);
        hint = "creditCardNumber";
        InteropUtils.toLocalizedString((String)hint);
        hint = "creditCardSecurityCode";
        InteropUtils.toLocalizedString((String)hint);
        hint = "creditCardExpirationDate";
        InteropUtils.toLocalizedString((String)hint);
        hint = "creditCardExpirationMonth";
        InteropUtils.toLocalizedString((String)hint);
        hint = "creditCardExpirationYear";
        InteropUtils.toLocalizedString((String)hint);
        hint = "creditCardExpirationDay";
        InteropUtils.toLocalizedString((String)hint);
        hint = "addressCountry";
        InteropUtils.toLocalizedString((String)hint);
        hint = "addressRegion";
        InteropUtils.toLocalizedString((String)hint);
        hint = "addressLocality";
        InteropUtils.toLocalizedString((String)hint);
        hint = "streetAddress";
        InteropUtils.toLocalizedString((String)hint);
        hint = "extendedAddress";
        InteropUtils.toLocalizedString((String)hint);
        hint = "extendedPostalCode";
        InteropUtils.toLocalizedString((String)hint);
        hint = "personName";
        InteropUtils.toLocalizedString((String)hint);
        hint = "personGivenName";
        InteropUtils.toLocalizedString((String)hint);
        hint = "personFamilyName";
        InteropUtils.toLocalizedString((String)hint);
        hint = "personMiddleName";
        InteropUtils.toLocalizedString((String)hint);
        hint = "personMiddleInitial";
        InteropUtils.toLocalizedString((String)hint);
        hint = "personNamePrefix";
        InteropUtils.toLocalizedString((String)hint);
        hint = "personNameSuffix";
        InteropUtils.toLocalizedString((String)hint);
        hint = "phoneNumber";
        // PHONE_NUMBER is taken from the "phoneNumber" result, which comes after the person name
        // hints in the conversion order.
        PHONE_NUMBER = InteropUtils.toLocalizedString((String)hint);
        hint = "phoneNumberDevice";
        InteropUtils.toLocalizedString((String)hint);
        hint = "phoneCountryCode";
        InteropUtils.toLocalizedString((String)hint);
        hint = "phoneNational";
        InteropUtils.toLocalizedString((String)hint);
        hint = "gender";
        InteropUtils.toLocalizedString((String)hint);
        hint = "birthDateFull";
        InteropUtils.toLocalizedString((String)hint);
        hint = "birthDateDay";
        InteropUtils.toLocalizedString((String)hint);
        hint = "birthDateMonth";
        InteropUtils.toLocalizedString((String)hint);
        hint = "birthDateYear";
        InteropUtils.toLocalizedString((String)hint);
        hint = "smsOTPCode";
        InteropUtils.toLocalizedString((String)hint);
    }
}
