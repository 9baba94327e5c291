/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

/** Java construction from Scheme. */
public class Invoke {
    /** (make class args...): a new instance of the named class, through its public constructor that takes args. */
    public static final Procedure make = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            Class<?> type = Class.forName(args[0].toString());
            Object[] rest = Arrays.copyOfRange(args, 1, args.length);
            for (Constructor<?> constructor : type.getConstructors()) {
                Object[] fitted = fit(constructor.getParameterTypes(), rest);
                if (fitted != null) {
                    try {
                        return constructor.newInstance(fitted);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
            throw new NoSuchMethodException("No constructor of " + type.getName() + " takes these arguments");
        }
    };

    /**
     * The arguments as the parameter types take them, a Number becoming an int where an int is
     * asked for, or null where they don't fit.
     */
    public static Object[] fit(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return null;
        }
        Object[] fitted = args.clone();
        for (int i = 0; i < args.length; i++) {
            if (types[i] == int.class && args[i] instanceof Number) {
                fitted[i] = ((Number) args[i]).intValue();
            } else if (types[i] == boolean.class ? !(args[i] instanceof Boolean)
                    : types[i].isPrimitive() || args[i] != null && !types[i].isInstance(args[i])) {
                return null;
            }
        }
        return fitted;
    }
}
