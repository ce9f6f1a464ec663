/*
 * Base encoder that routes every primitive write through a tag. Value-style calls such as
 * encodeInt pop the top of a tag stack. Element-style calls instead get their tag from elementTag
 * for the descriptor and index, without touching the stack. Serializable and inline elements push
 * a tag, which the nested value's first value-style write or endStructure later pops. Subclasses
 * decide what a tag is and how each typed value is written for it. A value-style write with
 * nothing pushed throws SerializationException.
 */
package app.serialization2;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class TaggedEncoder implements Encoder, CompositeEncoder {
    /**
     * Tags waiting for nested values. The last element is the top, and each push should be matched
     * by exactly one pop.
     */
    private final ArrayList<Object> tagStack = new ArrayList<>();

    /**
     * Subclass hook that turns an element of a descriptor into the tag for it.
     */
    protected abstract Object elementTag(SerialDescriptor descriptor, int index);

    protected abstract void encodeBooleanTag(Object tag, boolean value);

    protected abstract void encodeByteTag(Object tag, byte value);

    protected abstract void encodeCharTag(Object tag, char value);

    protected abstract void encodeDoubleTag(Object tag, double value);

    protected abstract void encodeEnumTag(Object tag, SerialDescriptor descriptor, int ordinal);

    protected abstract void encodeFloatTag(Object tag, float value);

    protected abstract void encodeIntTag(Object tag, int value);

    protected abstract void encodeLongTag(Object tag, long value);

    protected abstract void encodeShortTag(Object tag, short value);

    protected abstract void encodeStringTag(Object tag, String value);

    /**
     * The interface default chooses between writing a null marker and calling
     * encodeSerializableValue.
     */
    public void encodeNullableSerializableValue(SerializationStrategy serializer, Object value) {
        Encoder.DefaultImpls.encodeNullableSerializableValue(this, serializer, value);
    }

    @Override
    public abstract void encodeSerializableValue(SerializationStrategy serializer, Object value);

    /**
     * Pushes the tag and returns this same encoder, so the next value-style write on it pops that
     * tag. Subclasses can override this to return a different encoder.
     */
    protected Encoder pushTagged(Object tag, SerialDescriptor descriptor) {
        pushTag(tag);
        return this;
    }

    /**
     * The interface default handles collections by opening a structure.
     */
    public CompositeEncoder beginCollection(SerialDescriptor descriptor, int i) {
        return Encoder.DefaultImpls.beginCollection(this, descriptor, i);
    }

    public final void encodeByte(byte value) {
        // Consumes the most recently pushed tag, for example the one that
        // encodeSerializableElement pushed for the enclosing element.
        encodeByteTag(popTag(), value);
    }

    public final void encodeByteElement(SerialDescriptor descriptor, int index, byte value) {
        // Element writes never use the stack, so they work even when it is empty.
        encodeByteTag(elementTag(descriptor, index), value);
    }

    public final void encodeChar(char value) {
        encodeCharTag(popTag(), value);
    }

    public final void encodeCharElement(SerialDescriptor descriptor, int index, char value) {
        encodeCharTag(elementTag(descriptor, index), value);
    }

    public final void encodeBoolean(boolean value) {
        encodeBooleanTag(popTag(), value);
    }

    public final void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        encodeBooleanTag(elementTag(descriptor, index), value);
    }

    public final void encodeDouble(double value) {
        encodeDoubleTag(popTag(), value);
    }

    public final void encodeDoubleElement(SerialDescriptor descriptor, int index, double value) {
        encodeDoubleTag(elementTag(descriptor, index), value);
    }

    public final void encodeFloat(float value) {
        encodeFloatTag(popTag(), value);
    }

    public final void encodeFloatElement(SerialDescriptor descriptor, int index, float value) {
        encodeFloatTag(elementTag(descriptor, index), value);
    }

    public final void encodeInt(int value) {
        encodeIntTag(popTag(), value);
    }

    public final void encodeIntElement(SerialDescriptor descriptor, int index, int value) {
        encodeIntTag(elementTag(descriptor, index), value);
    }

    public final void encodeLong(long value) {
        encodeLongTag(popTag(), value);
    }

    public final void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        encodeLongTag(elementTag(descriptor, index), value);
    }

    public final void encodeShort(short value) {
        encodeShortTag(popTag(), value);
    }

    public final void encodeShortElement(SerialDescriptor descriptor, int index, short value) {
        encodeShortTag(elementTag(descriptor, index), value);
    }

    public final void encodeString(String value) {
        encodeStringTag(popTag(), value);
    }

    public final void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        encodeStringTag(elementTag(descriptor, index), value);
    }

    public final void encodeEnum(SerialDescriptor descriptor, int index) {
        // The ordinal and its enum descriptor are passed to the subclass as given.
        encodeEnumTag(popTag(), descriptor, index);
    }

    public final Encoder encodeInline(SerialDescriptor descriptor) {
        // The popped tag is pushed straight back, so the inline value's own write finds the same
        // tag.
        return pushTagged(popTag(), descriptor);
    }

    public final Encoder encodeInlineElement(SerialDescriptor descriptor, int index) {
        // Pushes the element's tag together with that element's own descriptor rather than the
        // outer one. The returned encoder's next write pops it.
        return pushTagged(elementTag(descriptor, index), descriptor.getElementDescriptor(index));
    }

    public final void endStructure(SerialDescriptor descriptor) {
        // Pops the top tag if there is one, then runs the subclass hook. With an empty stack only
        // the hook runs, so endStructure2 runs exactly once per call either way.
        if (!tagStack.isEmpty()) { popTag(); }
        endStructure2(descriptor);
    }

    /**
     * Subclass hook, called after any pending tag has been popped.
     */
    protected abstract void endStructure2(SerialDescriptor descriptor);

    @Override
    public void encodeNullableSerializableElement(SerialDescriptor descriptor, int i, SerializationStrategy serializationStrategy, Object obj) {
        // pushTagOf always returns true, so the value is always encoded. The pushed tag is popped
        // by that value's first value-style write.
        if (pushTagOf(descriptor, i)) {
            encodeNullableSerializableValue(serializationStrategy, obj);
        }
    }

    @Override
    public void encodeSerializableElement(SerialDescriptor serialDescriptor, int i, SerializationStrategy serializationStrategy, Object obj) {
        // The element's tag is pushed before the nested serializer runs, so its writes see that
        // tag on top.
        if (pushTagOf(serialDescriptor, i)) {
            encodeSerializableValue(serializationStrategy, obj);
        }
    }

    /**
     * Always returns true after pushing the tag.
     */
    private final boolean pushTagOf(SerialDescriptor descriptor, int index) {
        pushTag(elementTag(descriptor, index));
        return true;
    }

    /**
     * Returns the most recently pushed tag without removing it. CollectionsKt.last throws
     * NoSuchElementException when the stack is empty.
     */
    protected final Object firstTag() {
        return CollectionsKt.last(tagStack);
    }

    /**
     * Reads the same top tag as firstTag, but returns null when the stack is empty.
     */
    protected final Object lastTag() {
        return CollectionsKt.lastOrNull(tagStack);
    }

    protected final Object popTag() {
        // An empty stack gets a SerializationException with a message rather than an index error.
        if (tagStack.isEmpty()) {
            throw new SerializationException("No tag in stack for requested element");
        }
        ArrayList<Object> arrayList = tagStack;
        // Removes at the last index, which gives last-in, first-out order: after pushing A and
        // then B, pops return B and then A.
        return arrayList.remove(CollectionsKt.getLastIndex(arrayList));
    }

    protected final void pushTag(Object tag) {
        // Appends at the end, which makes the tag the new top.
        tagStack.add(tag);
    }
}
