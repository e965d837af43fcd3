/*
 * Plain holder for a search entry: an int type code, four strings and two long values, filled
 * through the full constructor or through the setters. It has no serialization annotations.
 */
package quarotia.com.shared.model;

public class SearchHistory {

    /**
     * These codes differ from Promo's. TYPE_IDO is 3 here but 5 in Promo, so the two code sets
     * cannot be compared directly.
     */
    public static final int TYPE_BUS = 1;
    public static final int TYPE_PLANE = 2;
    public static final int TYPE_IDO = 3;

    /**
     * Defaults to TYPE_BUS, so an entry built with the no-argument constructor counts as 1 until
     * setType runs, while fromTime and returnTime start at 0.
     */
    private int type = TYPE_BUS;
    private String from;
    private String where;
    private String fromCode;
    private String whereCode;
    private long fromTime;
    private long returnTime;

    public SearchHistory() {}

    public String getFrom() {
        return from;
    }

    public String getFromCode() {
        return fromCode;
    }

    public long getFromTime() {
        return fromTime;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public int getType() {
        return type;
    }

    public String getWhere() {
        return where;
    }

    public String getWhereCode() {
        return whereCode;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public void setWhereCode(String whereCode) {
        this.whereCode = whereCode;
    }

    /**
     * Copies every argument without checks, so type may be any int, not only the three constants.
     */
    public SearchHistory(int type, String from, String where, String fromCode, String whereCode, long fromTime, long returnTime){
        this.type = type;
        this.from = from;
        this.where = where;
        this.fromCode = fromCode;
        this.whereCode = whereCode;
        this.fromTime = fromTime;
        this.returnTime = returnTime;
    }
}
