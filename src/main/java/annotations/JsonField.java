/*
 * Runtime annotation giving a required name plus optional alternate names, empty by default.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonField {
    String[] alternate() default {};

    String value();
}
