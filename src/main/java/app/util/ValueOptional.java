package app.util;

import java.util.NoSuchElementException;
import java.util.function.Consumer;

/**
 * A holder that may be empty and can be filled later. Its calls chain, so a caller can fill an
 * empty holder and then act on what it holds.
 */
public final class ValueOptional {

    private volatile Object value;

    private ValueOptional() {
    }

    public static ValueOptional empty() {
        return new ValueOptional();
    }

    public boolean isPresent() {
        return value != null;
    }

    public Object get() {
        Object current = value;
        if (current == null) {
            throw new NoSuchElementException("No value present");
        }
        return current;
    }

    /**
     * Holds the value; null empties the holder.
     */
    public ValueOptional withValue(Object value) {
        this.value = value;
        return this;
    }

    public Object orElse(Object other) {
        Object current = value;
        return current != null ? current : other;
    }

    public ValueOptional ifPresent(Consumer<Object> action) {
        Object current = value;
        if (current != null) {
            action.accept(current);
        }
        return this;
    }

    public ValueOptional ifEmpty(Runnable action) {
        if (value == null) {
            action.run();
        }
        return this;
    }

    /**
     * Hands this empty holder to the filler, then the chain goes on with whatever it now holds.
     */
    public ValueOptional ifEmptyNotify(Consumer<ValueOptional> filler) {
        if (value == null) {
            filler.accept(this);
        }
        return this;
    }
}
