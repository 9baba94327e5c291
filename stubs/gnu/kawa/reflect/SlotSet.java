/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/** Writes a public field. */
public class SlotSet {
    /** (set-field! object name value). */
    public static final Procedure set$Mnfield$Ex = new Procedure() {
        @Override
        public Object apply3(Object object, Object name, Object value) throws Throwable {
            object.getClass().getField(name.toString()).set(object, value);
            return null;
        }
    };
}
