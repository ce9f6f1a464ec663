/*
 * Collects a descriptor's elements in four parallel lists (name, descriptor, annotations and
 * optional flag), where one position describes one element in insertion order. elementNameSet
 * keeps names unique: a repeated name throws IllegalArgumentException before any list changes, so
 * the lists stay aligned. The getters return the live lists rather than copies.
 */
package serialization.descriptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ElementRegistry {
    private final List elementAnnotations;
    private final List elementNames;
    private final List elementDescriptors;
    private final List elementOptionals;
    private final String name;
    private List annotations;
    private final Set elementNameSet;

    // Bits 4 and 8 of the mask select the default annotations and optional flag.
    public static void addElementDefaults(
            ElementRegistry registry,
            String elementName,
            SerialDescriptor descriptor,
            List elementAnnotations,
            boolean isOptional,
            int mask,
            Object marker
    ) {
        // Bit 4 replaces the given annotations with an empty list, and bit 8 forces isOptional to
        // false. Mask 12 does both, and mask 0 passes the arguments through unchanged.
        if ((mask & 4) != 0) {
            elementAnnotations = CollectionsKt.emptyList();
        }

        if ((mask & 8) != 0) {
            isOptional = false;
        }

        registry.addElement(elementName, descriptor, elementAnnotations, isOptional);
    }

    public ElementRegistry(String name) {
        this.name = name;
        // Class-level annotations start empty until setAnnotations replaces them.
        this.annotations = CollectionsKt.emptyList();
        this.elementNames = (List) (new ArrayList());
        this.elementNameSet = (Set) (new HashSet());
        this.elementDescriptors = (List) (new ArrayList());
        this.elementAnnotations = (List) (new ArrayList());
        this.elementOptionals = (List) (new ArrayList());
    }

    public final void addElement(
            String elementName,
            SerialDescriptor descriptor,
            List elementAnnotations,
            boolean isOptional
    ) {
        // Set.add returns false for a name that is already present, so the duplicate check and the
        // insert happen in one step.
        if (!this.elementNameSet.add(elementName)) {
            throw new IllegalArgumentException(
                    ("Element with name '" + elementName + "' is already registered").toString()
            );
        } else {
            this.elementNames.add(elementName);
            this.elementDescriptors.add(descriptor);
            this.elementAnnotations.add(elementAnnotations);
            Boolean optional = isOptional;
            this.elementOptionals.add(optional);
        }
    }


    public final List getAnnotations() {
        return this.annotations;
    }

    public final void setAnnotations(List annotations) {
        this.annotations = annotations;
    }


    public final List getElementAnnotations() {
        return this.elementAnnotations;
    }

    public final List getElementDescriptors() {
        return this.elementDescriptors;
    }

    public final List getElementNames() {
        return this.elementNames;
    }

    public final List getElementOptionals() {
        return this.elementOptionals;
    }
}
