/*
 * Immutable wrapper around a single int, set once in the constructor.
 */
package elvavex.video.filmmaker.model;

public class IntHolder {
    int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
