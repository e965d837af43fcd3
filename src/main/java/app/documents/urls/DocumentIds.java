/*
 * Holds numeric document ids and help-site addresses. The addresses are built at class
 * initialization from CYTAVEX_URL.
 */
package app.documents.urls;

/**
 * Document ids and document urls
 */
public class DocumentIds {

    public static int DOCUMENT_ID_TERMS_OF_USAGE = 2;
    public static int DOCUMENT_ID_PRIVACY = 3;
    public static int DOCUMENT_ID_ABOUT_CYTAVEX = 17;
    public static int DOCUMENT_ID_KVKK_ILLUMINATION = 109;
    public static int DOCUMENT_ID_FLIGHT_TERMS_OF_USE = 113;
    public static int DOCUMENT_ID_BUS_TERMS_OF_USE = 112;
    public static int DOCUMENT_ID_SEA_TERMS_OF_USE = 114;


    public static String CYTAVEX_URL = "travelshop.example";
    public static String CONTACT_URL = "https://yardim." + CYTAVEX_URL;
    public static String CONTACT_URL_WITHOUT_HTTP = "yardim." + CYTAVEX_URL;
    public static String VOUCHER_OPENED_TICKET_DETAIL_URL_QUAROTIA =
            "https://yardim.travelshop.example/hc/tr/articles/4413501544988";
    /**
     * This address extends CONTACT_URL with an article path. It is computed once, so reassigning
     * CYTAVEX_URL later does not change it.
     */
    public static String VOUCHER_OPENED_TICKET_DETAIL_URL = CONTACT_URL + "/articles/360019537337";
}
