/*
 * Runtime-retained annotation carrying one double value that reflection can read.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleConstraint {
    double value();
}
