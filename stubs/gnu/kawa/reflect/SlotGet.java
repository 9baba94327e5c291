/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/** Reads a public field. */
public class SlotGet {
    /** (field object name): the value of object's public field of that name. */
    public static final Procedure field = new Procedure() {
        @Override
        public Object apply2(Object object, Object name) throws Throwable {
            return object.getClass().getField(name.toString()).get(object);
        }
    };
}
