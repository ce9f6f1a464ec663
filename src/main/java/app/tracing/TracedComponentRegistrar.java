package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import s7.c_2;
import s7.e_2;
import s7.j_2;

/**
 * Wraps each component from a registrar so that its factory runs inside a trace section named by
 * i(). Components whose i() is null pass through unchanged, and list order is kept.
 */
public class TracedComponentRegistrar implements j_2 {
    /**
     * endTrace sits in finally so the section closes even when the factory throws.
     */
    private static Object runTraced(String componentType, c_2 componentFactory, e_2 componentContainer) {
        try {
            TraceSections.beginTrace(componentType);
            return componentFactory.h().a(componentContainer);
        } finally {
            TraceSections.endTrace();
        }
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        List arrayList = new ArrayList();
        for (c_2 component2 : (List<c_2>) componentRegistrar.getComponents()) {
            final String componentType = component2.i();
            if (componentType != null) {
                // component2 is reassigned below, so the lambda captures this final copy of the
                // original component.
                final c_2 component = component2;
                component2 = component2.t(componentContainer -> runTraced(componentType, component, componentContainer));
            }
            arrayList.add(component2);
        }
        return arrayList;
    }
}
