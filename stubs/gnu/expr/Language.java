/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.expr;

/** A language the runtime evaluates in. */
public abstract class Language {
    private static Language defaults;

    /** Makes language the one in use. */
    public static void setDefaults(Language language) {
        defaults = language;
    }
}
