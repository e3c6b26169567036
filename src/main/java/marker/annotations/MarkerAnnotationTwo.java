/*
 * Declares a documented marker annotation with no members, applicable only to types, kept in class
 * files but not retained for runtime reflection.
 */
package marker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MarkerAnnotationTwo {
}
