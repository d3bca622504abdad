/*
 * Pairs a label with a count, which default to null and 0.
 */
package app.media.adapter;

public class SpinnerItem {
    public String label = null;
    public int count = 0;

    public SpinnerItem() {
    }

    public SpinnerItem(String label, int count) {
        this.label = label;
        this.count = count;
    }

}
