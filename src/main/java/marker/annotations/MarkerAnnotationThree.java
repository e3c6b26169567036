/*
 * Declares a documented, memberless marker annotation for types; with CLASS retention it stays in
 * class files and is not visible to runtime reflection.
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
public @interface MarkerAnnotationThree {
}
