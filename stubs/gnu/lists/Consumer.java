/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.lists;

/** Receives the values a computation writes. */
public interface Consumer {
    void writeObject(Object value);
}
