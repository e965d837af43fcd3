// Stand-in for com.useinsider.insider.IntegrationWizard (Insider mobile SDK, not served): the
// attribute type names that user attributes are logged with, and the API token of the partner's
// Insider account (none on this machine).
package com.useinsider.insider;

public class IntegrationWizard {

    public static final String STRING = "string";
    public static final String BOOLEAN = "boolean";
    public static final String NUMBER = "number";
    public static final String ARRAY = "array";
    public static final String DATE = "date";

    public static String apiToken = "";

    private IntegrationWizard() {}
}
