/*
 * Plain mutable holder for one promotion's texts, its discount and condition settings, and a list
 * of integer type codes; it carries no JSON annotations. Each integer code constant for the type,
 * condition and discount fields sits beside a string constant. The class does no conversion
 * between codes and strings, so callers must keep the two matched. State is filled through setters
 * after the no-argument constructor, except the types list, which addType can also grow one entry
 * at a time.
 */
package quarotia.com.shared.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Promo implements Serializable {

    /**
     * Codes meant for the types list. Each int has a matching _VALUE string; for example, TYPE_IDO
     * is 5 and is paired with TYPE_IDO_VALUE.
     */
    public static final int TYPE_BUS = 1;
    public static final String TYPE_BUS_VALUE = "otobus";

    public static final int TYPE_FLIGHT = 2;
    public static final String TYPE_FLIGHT_VALUE = "ucak";

    public static final int TYPE_DOMESTIC_FLIGHT = 3;
    public static final String TYPE_DOMESTIC_FLIGHT_VALUE = "yiciucak";

    public static final int TYPE_ABROAD_FLIGHT = 4;
    public static final String TYPE_ABROAD_FLIGHT_VALUE = "ydisiucak";

    public static final int TYPE_IDO = 5;
    public static final String TYPE_IDO_VALUE = "ido";

    /**
     * Codes for conditionType. A new Promo has conditionType 0, which matches none of these three
     * until setConditionType runs.
     */
    public static final int CONDITION_TYPE_G = 1;
    public static final String CONDITION_TYPE_G_VALUE = "buyuk";
    public static final int CONDITION_TYPE_L = 2;
    public static final String CONDITION_TYPE_L_VALUE = "kucuk";
    public static final int CONDITION_TYPE_E = 3;
    public static final String CONDITION_TYPE_E_VALUE = "esit";

    /**
     * Codes for discountType. Like conditionType, it starts at 0, outside this 1 to 3 range, until
     * setDiscountType runs.
     */
    public static final int DISCOUNT_TYPE_PERCENTAGE = 1;
    public static final String DISCOUNT_TYPE_PERCENTAGE_VALUE = "yuzde";
    public static final int DISCOUNT_TYPE_VALUE = 2;
    public static final String DISCOUNT_TYPE_VALUE_VALUE = "deger";
    public static final int DISCOUNT_TYPE_NET = 3;
    public static final String DISCOUNT_TYPE_NET_VALUE = "net";

    public static final String NAME_KEY = "ad";
    public static final String CODE_KEY = "kod";
    public static final String DISCOUNT_KEY = "indirim";
    public static final String DISCOUNT_VALUE_KEY = "indirimdeger";
    public static final String CONDITION_KEY = "kosul";
    public static final String CONDITION_VALUE_KEY = "kosuldeger";
    public static final String TYPE_KEY = "tur";

    private String promoCode;
    private String promoOffer;
    private String promoText;
    private String promoName;
    private String promoNameLong;
    private String promoConfirmText;
    private int discountType;
    private double discountValue;
    private String loginText;
    /**
     * Null until addType or setTypes runs, so getTypes returns null on a fresh Promo.
     */
    private ArrayList<Integer> types;
    private int conditionType;
    private double conditionPrice;
    private String discountText;
    private boolean isServisUcret = false;

    public Promo() {
    }

    /**
     * Creates the list on first use so the append cannot hit a null list. Duplicates are kept:
     * calling addType(TYPE_BUS) twice and then addType(TYPE_IDO) leaves [1, 1, 5].
     */
    public void addType(int type){
        if(types== null){
            types = new ArrayList<>();
        }
        types.add(type);
    }

    public double getConditionPrice() {
        return conditionPrice;
    }

    public int getConditionType() {
        return conditionType;
    }

    public String getDiscountText() {
        return discountText;
    }

    public int getDiscountType() {
        return discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public String getLoginText() {
        return loginText;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoConfirmText() {
        return promoConfirmText;
    }

    public String getPromoName() {
        return promoName;
    }

    public String getPromoNameLong() {
        return promoNameLong;
    }

    public String getPromoOffer() {
        return promoOffer;
    }

    public String getPromoText() {
        return promoText;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this Promo. It may be
     * null.
     */
    public ArrayList<Integer> getTypes() {
        return types;
    }

    public boolean isServisUcret() {
        return isServisUcret;
    }

    public void setConditionPrice(double conditionPrice) {
        this.conditionPrice = conditionPrice;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public void setLoginText(String loginText) {
        this.loginText = loginText;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoConfirmText(String promoConfirmText) {
        this.promoConfirmText = promoConfirmText;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public void setPromoNameLong(String promoNameLong) {
        this.promoNameLong = promoNameLong;
    }

    public void setPromoOffer(String promoOffer) {
        this.promoOffer = promoOffer;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public void setServisUcret(boolean isServisUcret) {
        this.isServisUcret = isServisUcret;
    }

    /**
     * Stores the reference passed in, so a later addType appends to the caller's list. Passing
     * null makes the next addType start a fresh list.
     */
    public void setTypes(ArrayList<Integer> types) {
        this.types = types;
    }

}
