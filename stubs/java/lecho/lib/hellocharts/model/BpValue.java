// Stand-in for the hellocharts fork's BpValue: a blood-pressure pair (high/low) with its date label.
package lecho.lib.hellocharts.model;

public class BpValue {
    private final int high, low;
    private String date;

    public BpValue(int high, int low) { this.high = high; this.low = low; }

    public int getHighValue() { return high; }
    public int getLowValue() { return low; }
    public void setDate(String date) { this.date = date; }
    public String getDate() { return date; }
    public String getShowValue() { return high + "/" + low; }
}
