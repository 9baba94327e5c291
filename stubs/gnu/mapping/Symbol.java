/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.mapping;

/** A Scheme symbol. */
public abstract class Symbol {
}
