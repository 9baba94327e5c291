/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.expr;

import gnu.mapping.Procedure;

/** A procedure of a module, run by the module's frame under its selector number. */
public class ModuleMethod extends Procedure {
    public final int selector;
    private final ModuleBody module;
    private final Object name;

    /**
     * numArgs packs the maximum argument count above bit 12 and the minimum below it; the frame
     * checks the count by the apply method it has for the selector.
     */
    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    /** Accepted; nothing here reads a procedure's properties, such as its source location. */
    public void setProperty(Object key, Object value) {
    }

    /** Hands the arguments, spread by their count, to the frame. */
    @Override
    public Object applyN(Object[] args) throws Throwable {
        switch (args.length) {
            case 0:
                return module.apply0(this);
            case 1:
                return module.apply1(this, args[0]);
            case 2:
                return module.apply2(this, args[0], args[1]);
            case 4:
                return module.apply4(this, args[0], args[1], args[2], args[3]);
            default:
                return super.applyN(args);
        }
    }

    @Override
    public String toString() {
        return "#<procedure " + name + ">";
    }
}
