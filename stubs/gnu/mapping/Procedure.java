/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.mapping;

/**
 * A Scheme procedure. One of fixed counts overrides the applyK of each count it takes, and applyN
 * spreads to them; one of any count overrides applyN, which its applyK hand on to.
 */
public abstract class Procedure {
    public Object apply0() throws Throwable {
        return applyAnyCount(new Object[0]);
    }

    public Object apply1(Object arg1) throws Throwable {
        return applyAnyCount(new Object[] {arg1});
    }

    public Object apply2(Object arg1, Object arg2) throws Throwable {
        return applyAnyCount(new Object[] {arg1, arg2});
    }

    public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
        return applyAnyCount(new Object[] {arg1, arg2, arg3});
    }

    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        return applyAnyCount(new Object[] {arg1, arg2, arg3, arg4});
    }

    public Object applyN(Object[] args) throws Throwable {
        switch (args.length) {
            case 0:
                return apply0();
            case 1:
                return apply1(args[0]);
            case 2:
                return apply2(args[0], args[1]);
            case 3:
                return apply3(args[0], args[1], args[2]);
            case 4:
                return apply4(args[0], args[1], args[2], args[3]);
            default:
                throw wrongCount(args);
        }
    }

    /** Hands the arguments to applyN where this procedure takes any count, else refuses them. */
    private Object applyAnyCount(Object[] args) throws Throwable {
        if (getClass().getMethod("applyN", Object[].class).getDeclaringClass() == Procedure.class) {
            throw wrongCount(args);
        }
        return applyN(args);
    }

    private IllegalArgumentException wrongCount(Object[] args) {
        return new IllegalArgumentException(this + " does not take " + args.length + " arguments");
    }
}
