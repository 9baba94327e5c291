/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.expr;

/** A language the runtime evaluates in. */
public abstract class Language {
    /** Accepted; this runtime evaluates in Scheme alone, so the choice is not kept. */
    public static void setDefaults(Language language) {
    }
}
