/*
 * Checks a card expiry typed as month/year. The text is split on the slash and a leading zero is
 * stripped from the month. The year is checked against the current calendar year and the month
 * against 1 to 12. The first day after the expiry month must then lie in the future. Every failure
 * sets ERROR_TYPE_OTHER, and the parsed parts stay in month and year.
 */
package app.payment.form.errors;

import app.analytics.FieldValidator;
import app.util.TextFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CardExpiryValidator extends FieldValidator {

    public CardExpiryValidator(List<ValidationError> errorMessageIds) {
        super(errorMessageIds);
    }

    @Override
    public boolean validate() {
        if(this.text.contains("/")) {
            String[] monthYear = this.text.split("/");

            this.month = monthYear[0];
            // With no second part, or with extra parts as in a/b/c, year becomes the -1 marker,
            // which the year check rejects before parsing.
            if(monthYear.length == 2) {
                this.year = monthYear[1];
            } else {
                this.year = "-1";
            }

            if (this.month.length() > 1) {
                if ("0".equals(this.month.substring(0, 1))) {
                    this.month = this.month.substring(1, 2);
                }
            }

            // The year is compared as a whole number with the four-digit current year, so a
            // two-digit year such as 30 fails. Non-numeric text throws NumberFormatException.
            boolean isValidYear = !this.year.equals("-1") && (Integer.valueOf(new StringBuilder("").append(this.year).toString()).intValue() >= Calendar.getInstance().get(Calendar.YEAR));
            if (!isValidYear) {
                this.errorCode = ERROR_TYPE_OTHER;
                return false;
            }

            boolean isValidMonth = !TextFormatter.isNullOrEmpty(this.month).booleanValue() && Integer.valueOf(this.month).intValue() <= 12 && Integer.valueOf(this.month).intValue() > 0;
            if (!isValidMonth) {
                this.errorCode = ERROR_TYPE_OTHER;
                return false;
            }

            // The Date constructor takes a 0-based month, so this 1-based month gives the next
            // month: 5 yields June 1, and 12 rolls over to January 1 of the next year.
            int validationMonth = Integer.valueOf(this.month).intValue();
            int validationYear = Integer.valueOf(this.year).intValue();

            // A card is good until the month after its expiry month begins.
            @SuppressWarnings("deprecation")
            Date enteredDate = new Date(validationYear - 1900, validationMonth, 1);

            Date currentDate = Calendar.getInstance().getTime();

            boolean isValidDate = enteredDate.getTime() > currentDate.getTime();
            if (isValidDate) {
                errorCode = ERROR_TYPE_NONE;
                return true;
            }
            errorCode = ERROR_TYPE_OTHER;
            return false;
        } else {
            this.errorCode = ERROR_TYPE_OTHER;
            return false;
        }
    }

    /**
     * Public results of the last validate call: month without its leading zero, and year as typed
     * or -1.
     */
    public String month;
    public String year;

}
