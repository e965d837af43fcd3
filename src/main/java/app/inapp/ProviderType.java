/*
 * Push provider kinds; value is written as the provider device attribute.
 */
package app.inapp;

public enum ProviderType {
    GOOGLE("google"),
    OTHER("other");

    public String value;

    ProviderType(String value){
        this.value = value;
    }
}
