/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.mapping;

import gnu.lists.Consumer;

/** Multiple values; the only one made here is the empty one, the result of a statement. */
public class Values {
    public static final Values empty = new Values();

    private Values() {
    }

    /** Writes each of the values to the consumer: none for empty, else the value itself. */
    public static void writeValues(Object value, Consumer out) {
        if (value != empty) {
            out.writeObject(value);
        }
    }
}
