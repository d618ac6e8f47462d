// Stand-in for the hellocharts fork's SelectedValue (third argument an int type).
package lecho.lib.hellocharts.model;

public class SelectedValue {
    public final int firstIndex, secondIndex, type;

    public SelectedValue(int firstIndex, int secondIndex, int type) {
        this.firstIndex = firstIndex; this.secondIndex = secondIndex; this.type = type;
    }
}
