/*
 * Runtime-visible annotation holding one double, so reflective code can read it.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleSetting {
    double value();
}
