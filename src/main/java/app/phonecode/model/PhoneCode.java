/*
 * Mutable phone-code entry whose public fields, including Selected, the adapter and listener read
 * and set directly.
 */
package app.phonecode.model;

public class PhoneCode {

    public String Value;
    public String Text;
    public String Code;
    public boolean Selected;

    public PhoneCode(){}

    public PhoneCode(String value, String text, String code, boolean selected) {
        Value = value;
        Text = text;
        Code = code;
        Selected = selected;
    }
}
