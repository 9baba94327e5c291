/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.kawa.functions;

/** Scheme's format, with the one directive this app uses. */
public class Format {
    /** Fills each ~A of format with the display text of the next argument. */
    public static String formatToString(int column, String format, Object... args) {
        StringBuilder text = new StringBuilder();
        int next = 0;
        int start = 0;
        for (int at = format.indexOf("~A"); at >= 0; at = format.indexOf("~A", start)) {
            text.append(format, start, at).append(args[next++]);
            start = at + 2;
        }
        return text.append(format.substring(start)).toString();
    }
}
