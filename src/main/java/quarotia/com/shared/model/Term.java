/*
 * Plain mutable holder for two string values. Each value is read and written through its own
 * getter and setter, with no checks.
 */
package quarotia.com.shared.model;

public class Term {
    
    /**
     * Stays null until its setter is called.
     */
    private String pnrTipKurallar;
    
    private String seyahatTipKurallar;

    public String getPnrTipKurallar() {
        return pnrTipKurallar;
    }

    public String getSeyahatTipKurallar() {
        return seyahatTipKurallar;
    }

    public void setPnrTipKurallar(String pnrTipKurallar) {
        this.pnrTipKurallar = pnrTipKurallar;
    }

    public void setSeyahatTipKurallar(String seyahatTipKurallar) {
        this.seyahatTipKurallar = seyahatTipKurallar;
    }
    
}
