package com.welnevo;

/**
 * What a test reports with an error: named values such as the status it ended with.
 */
public final class ErrorContext {
    private ErrorContext() {
    }

    public static final class Attribute {
        public final String name;
        public final Object value;

        public Attribute(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return name + "=" + value;
        }
    }
}
