/* A small replacement of the screen runtime's Scheme module: only what this app calls. */
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.expr.ModuleBody;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import kawa.standard.Scheme;

/**
 * The runtime the screen's code calls: it sets properties, calls methods and builds components
 * by their names in the current form. It reaches the form's own members by name, as Scheme code
 * does.
 */
public class runtime extends ModuleBody implements Runnable {
    /** FALSE in an installed app; the live companion sets it TRUE. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

    /** The current form. */
    public static Object $Stthis$Mnform$St;

    /** The definitions above are made when the class loads, so running the module again does nothing more. */
    @Override
    public void run() {
    }

    /** The active form becomes the current form. */
    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    /** Readies the runtime for the screen whose definitions have just been made. */
    public static void initRuntime() {
        setThisForm();
    }

    /** Sets the named component's property to the value, coerced to the property's type. */
    public static Object setAndCoerceProperty$Ex(Object componentName, Object propertyName, Object value, Object type) throws Throwable {
        return call(componentName, propertyName, "property", new Object[] {value}, new Object[] {type});
    }

    /** Calls the named component's method with the arguments, each coerced to its type. */
    public static Object callComponentMethod(Object componentName, Object methodName, Object argList, Object typeList) throws Throwable {
        return call(componentName, methodName, "method", ((LList) argList).toArray(), ((LList) typeList).toArray());
    }

    /** Binds the name in the current form's environment. */
    public static Object addToCurrentFormEnvironment(Object name, Object value) throws Throwable {
        return member($Stthis$Mnform$St, "addToFormEnvironment").apply2(name, value);
    }

    /**
     * Builds the component at once in its container, stores it in the form's field and
     * environment, sets its properties through initThunk unless it is FALSE, then initializes it.
     */
    public static Object addComponentWithinRepl(Object containerName, Object className, Object componentName, Object initThunk) throws Throwable {
        Object component = Invoke.make.apply2(className, lookupComponent(containerName));
        SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
        addToCurrentFormEnvironment(componentName, component);
        if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
        }
        ((Form) $Stthis$Mnform$St).callInitialize(component);
        return component;
    }

    private static Object call(Object componentName, Object memberName, String kind, Object[] args, Object[] types) throws Throwable {
        Object component = lookupComponent(componentName);
        for (int i = 0; i < args.length; i++) {
            args[i] = coerce(args[i], types[i]);
        }
        try {
            return member(component, memberName).applyN(args);
        } catch (NoSuchMethodException e) {
            throw new YailRuntimeError("Component " + componentName + " has no " + kind + " " + memberName, "Invalid " + kind);
        }
    }

    /** The component bound under the name in the current form; the form's own name gives the form. */
    private static Object lookupComponent(Object name) throws Throwable {
        Object component = member($Stthis$Mnform$St, "lookupInFormEnvironment").apply1(name);
        if (component == Boolean.FALSE && name == SlotGet.field.apply2($Stthis$Mnform$St, "formNameSymbol")) {
            component = $Stthis$Mnform$St;
        }
        if (component == Boolean.FALSE) {
            throw new YailRuntimeError("No component named " + name, "Unbound component");
        }
        return component;
    }

    /** The object's public method of that name, as a procedure. */
    private static Procedure member(Object object, Object name) throws Throwable {
        return (Procedure) GetNamedPart.getNamedPart.apply2(object, name);
    }

    /** The value as its type asks: text a String, boolean a Boolean, number a Number. */
    private static Object coerce(Object value, Object type) {
        switch (type.toString()) {
            case "text":
                return value == null ? null : value.toString();
            case "boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                break;
            case "number":
                if (value instanceof Number) {
                    return value;
                }
                break;
            default:
                return value;
        }
        throw new YailRuntimeError("Cannot coerce " + value + " to " + type, "Invalid argument");
    }
}
