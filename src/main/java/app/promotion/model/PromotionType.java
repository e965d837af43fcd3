/*
 * Lists promotion kinds, each paired with a fixed integer code held in value.
 */
package app.promotion.model;

public enum PromotionType {
    FEATURE(1),
    PARTNER(2),
    POPUP(3),
    DYNAMICPRICING(4);

    public final int value;

    PromotionType(int value) {
        this.value = value;
    }
}
