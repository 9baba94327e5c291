/* A small replacement of the Kawa Scheme runtime: only what this app calls. */
package kawa.standard;

import gnu.expr.ModuleInfo;

/** Finds the modules that code requires. */
public class require {
    /** The registered instance of the module class, or a new one, registered. */
    public static Object find(String className) {
        Object module = ModuleInfo.find(className);
        if (module == null) {
            try {
                module = Class.forName(className).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No module " + className, e);
            }
            ModuleInfo.register(module);
        }
        return module;
    }
}
