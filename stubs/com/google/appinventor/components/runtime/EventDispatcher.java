/* A small replacement of the screen runtime: only what this app calls. */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Hands the events of components to the delegates registered for them. */
public class EventDispatcher {
    /** Event name, then delegate, then the component names it registered for that event. */
    private static final HashMap<String, LinkedHashMap<HandlesEventDispatching, Set<String>>> registry = new HashMap<>();

    public static void registerEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
        registry.computeIfAbsent(eventName, name -> new LinkedHashMap<>())
                .computeIfAbsent(delegate, d -> new LinkedHashSet<>()).add(componentName);
    }

    public static void unregisterEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
        Map<HandlesEventDispatching, Set<String>> delegates = registry.get(eventName);
        if (delegates != null && delegates.containsKey(delegate)) {
            delegates.get(delegate).remove(componentName);
        }
    }

    /** The name under which a form binds the handler of a component's event. */
    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }

    /**
     * Offers the event to each delegate once with each component name it registered for it, and
     * says whether one handled it. A delegate may unregister a name meanwhile, so this walks a copy.
     */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        for (Map.Entry<HandlesEventDispatching, Set<String>> entry
                : new ArrayList<>(registry.getOrDefault(eventName, new LinkedHashMap<>()).entrySet())) {
            for (String componentName : new ArrayList<>(entry.getValue())) {
                handled |= entry.getKey().dispatchEvent(component, componentName, eventName, args);
            }
        }
        return handled;
    }
}
