/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

/** A symbol known by its name alone; symbols are interned through readResolve. */
public class SimpleSymbol extends Symbol {
    private static final ConcurrentHashMap<String, SimpleSymbol> table = new ConcurrentHashMap<>();

    private final String name;

    public SimpleSymbol(String name) {
        this.name = name;
    }

    /** The one shared symbol of this name. */
    public Object readResolve() {
        SimpleSymbol shared = table.putIfAbsent(name, this);
        return shared == null ? this : shared;
    }

    @Override
    public String toString() {
        return name;
    }
}
