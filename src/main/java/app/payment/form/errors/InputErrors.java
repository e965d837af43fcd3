package app.payment.form.errors;

import android.content.Context;

import app.analytics.FieldValidator;
import app.analytics.FieldValidator.ValidationError;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hata üreten elemanlara ait hata mesajlarını toplayacak sınıftır.
 *
 * @see app.analytics.FieldValidator
 */
public class InputErrors {

    /**
     * Kredi kartı numarası için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz kredi kartı numarası için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getCardNumberErrors(Context context) {
        // Each call builds a new list, so a caller can change what it gets without affecting any
        // other field's list. Messages are looked up through TextFormatter.translate on every
        // call, so the text follows the language active at that moment rather than at class load.
        List<ValidationError> errors = new ArrayList<>();
        // Each entry pairs a FieldValidator error type with the text shown for it. The card number
        // list covers an empty value, a value that is too short or too long, and any other
        // failure.
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_card_number_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MIN_LENGTH, TextFormatter.translate("input_card_number_missing_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MAX_LENGTH, TextFormatter.translate("input_card_number_over_error_message")));
        // ERROR_TYPE_OTHER is the catch-all type for failures that are not about emptiness or
        // length.
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_card_number_invalid_error_message")));
        return errors;
    }

    /**
     * CVC için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz CVC için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getCvcErrors(Context context) {
        // The CVC list has only emptiness and length rules and no ERROR_TYPE_OTHER entry, so any
        // other error type has no message in this list.
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_cvc_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MIN_LENGTH, TextFormatter.translate("input_cvc_missing_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MAX_LENGTH, TextFormatter.translate("input_cvc_over_error_message")));
        return errors;
    }

    /**
     * EMail için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz EMail için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getEmailErrors(Context context) {
        // Email, expiry date and the name fields only tell empty apart from invalid; length types
        // have no entry of their own in these lists.
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_email_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_email_invalid_error_message")));
        return errors;
    }

    /**
     * Kredi kartı son kullanım tarihi için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz Kredi kartı son kullanım tarihi için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getExpDateErrors(Context context) {
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_exp_date_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_exp_date_invalid_error_message")));
        return errors;
    }

    /**
     * Tam isim için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz Tam isim için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getFullNameErrors(Context context) {
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_full_name_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_full_name_invalid_error_message")));
        return errors;
    }

    /**
     * HES kodu için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz HES kodu için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getHesCodeErrors(Context context) {
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_hes_code_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MIN_LENGTH, TextFormatter.translate("input_hes_code_missing_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MAX_LENGTH, TextFormatter.translate("input_hes_code_over_error_message")));
        return errors;
    }

    /**
     * İsim için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz İsim için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getNameErrors(Context context) {
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_name_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_name_invalid_error_message")));
        return errors;
    }

    /**
     * Pasaport numarası için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz Pasaport numarası için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getPassportNumberErrors(Context context) {
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_passport_number_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MIN_LENGTH, TextFormatter.translate("input_passport_number_missing_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MAX_LENGTH, TextFormatter.translate("input_passport_number_over_error_message")));
        return errors;
    }

    /**
     * Şifre için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz Şifre için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getPasswordErrors(Context context) {
        // Entries keep their insertion order. Here ERROR_TYPE_OTHER comes before
        // ERROR_TYPE_MIN_LENGTH, the reverse of the card number order; the phone list uses the
        // same order.
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_password_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_password_invalid_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MIN_LENGTH, TextFormatter.translate("input_password_missing_error_message")));
        return errors;
    }

    /**
     * Telefon için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz Telefon için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getPhoneErrors(Context context) {
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_phone_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_phone_invalid_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MIN_LENGTH, TextFormatter.translate("input_phone_missing_error_message")));
        return errors;
    }

    /**
     * Soy isim için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz Soy isim için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getSurnameErrors(Context context) {
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_surname_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_surname_invalid_error_message")));
        return errors;
    }

    /**
     * TC Kimlik numarası için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz TC Kimlik numarası için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getTcErrors(Context context) {
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_tc_empty_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_tc_invalid_error_message")));
        // This is the only list that uses ERROR_TYPE_ONLY_LENGTH instead of separate minimum and
        // maximum types, and it pairs that type with the "missing" message key.
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_ONLY_LENGTH, TextFormatter.translate("input_tc_missing_error_message")));
        return errors;
    }

    /**
     * Posta kodu için hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context Context
     * @return Önceden belirlediğimiz Posta kodu için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getZipCodeErrors(Context context) {
        List<ValidationError> errors = new ArrayList<>();
        // All three zip code types share one key, so the user sees the same text whichever rule
        // failed.
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_zip_code_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MIN_LENGTH, TextFormatter.translate("input_zip_code_error_message")));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MAX_LENGTH, TextFormatter.translate("input_zip_code_error_message")));
        return errors;
    }


    /**
     * Varsayılan ve en az uzunluk hata mesajlarını döndürdüğümüz metottur.
     *
     * @param context   Context
     * @param minLength Uzunluk değeri.
     * @return Önceden belirlediğimiz String dizisi uzunluğu için hata mesajlarımızı döndürdüğümüz listedir.
     */
    public static List<ValidationError> getMinLengthErrors(Context context, int minLength) {
        // The same list serves any field that only needs an emptiness check and a minimum length,
        // with the limit supplied by the caller.
        List<ValidationError> errors = new ArrayList<>();
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("input_default_empty_error_message")));
        // minLength is put into the translated template with String.format; for example, a
        // minLength of 3 fills the template's placeholder with "3". The template must hold a
        // specifier that accepts an int, such as %d; a specifier like %c makes String.format throw
        // IllegalFormatConversionException, and a template with no specifier simply drops the
        // number.
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MIN_LENGTH, String.format(TextFormatter.translate("input_min_length_error_message"), minLength)));
        errors.add(new ValidationError(FieldValidator.ERROR_TYPE_MAX_LENGTH, TextFormatter.translate("input_default_empty_error_message")));
        return errors;
    }
}
