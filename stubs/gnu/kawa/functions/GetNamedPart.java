/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package gnu.kawa.functions;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** object:name, a method of a Java object as a procedure. */
public class GetNamedPart {
    /** (getNamedPart object name): a procedure that calls object's public method of that name. */
    public static final Procedure getNamedPart = new Procedure() {
        @Override
        public Object apply2(Object object, Object name) {
            return new Procedure() {
                @Override
                public Object applyN(Object[] args) throws Throwable {
                    for (Method method : object.getClass().getMethods()) {
                        Object[] fitted = method.getName().equals(name.toString())
                                ? Invoke.fit(method.getParameterTypes(), args) : null;
                        if (fitted != null) {
                            try {
                                return method.invoke(object, fitted);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    }
                    throw new NoSuchMethodException(object.getClass().getName() + " has no method " + name
                            + " of " + args.length + " arguments");
                }
            };
        }
    };
}
