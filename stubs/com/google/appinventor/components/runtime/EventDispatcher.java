// Stand-in for App Inventor's runtime EventDispatcher: hands a component's event to each form that
// registered a handler name for it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * An event goes to every registered form, not, as in App Inventor, only to the component's own
 * form.
 */
public final class EventDispatcher {
    private static final Map<Form, Map<String, Set<String>>> registry = new WeakHashMap<>();

    private EventDispatcher() {
    }

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        registry.computeIfAbsent(form, f -> new HashMap<>()).computeIfAbsent(eventName, e -> new HashSet<>()).add(componentName);
    }

    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        for (Map.Entry<Form, Map<String, Set<String>>> forms : new ArrayList<>(registry.entrySet())) {
            for (String componentName : forms.getValue().getOrDefault(eventName, Set.of())) {
                handled |= forms.getKey().dispatchEvent(component, componentName, eventName, args);
            }
        }
        return handled;
    }
}
