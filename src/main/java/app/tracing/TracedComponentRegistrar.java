package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

/**
 * Wraps each component from a registrar so that its factory runs inside a trace section named by
 * getName(). Components whose getName() is null pass through unchanged, and list order is kept.
 */
public class TracedComponentRegistrar implements ComponentRegistrarProcessor {
    /**
     * endTrace sits in finally so the section closes even when the factory throws.
     */
    private static Object runTraced(String componentType, Component componentFactory, ComponentContainer componentContainer) {
        try {
            TraceSections.beginTrace(componentType);
            return componentFactory.getFactory().create(componentContainer);
        } finally {
            TraceSections.endTrace();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        List arrayList = new ArrayList();
        for (Component component2 : (List<Component>) (List) componentRegistrar.getComponents()) {
            final String componentType = component2.getName();
            if (componentType != null) {
                // component2 is reassigned below, so the lambda captures this final copy of the
                // original component.
                final Component component = component2;
                component2 = component2.withFactory(componentContainer -> runTraced(componentType, component, componentContainer));
            }
            arrayList.add(component2);
        }
        return arrayList;
    }
}
