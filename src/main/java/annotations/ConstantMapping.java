package annotations;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only annotation that maps a method to a named value, with optional
 * integer-to-name entries.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface ConstantMapping {

  /**
   * Name of the mapped value.
   */
  @NonNull
  String value();

  /**
   * Integer values mapped to names.
   */
  @NonNull
  MappingEntry[] intMapping() default {};

  /**
   * A single integer value with its name and optional mask.
   */
  @Retention(RetentionPolicy.SOURCE)
  @Target({})
  @interface MappingEntry {
    // The empty @Target lets this type appear only as a value inside another annotation, such as
    // intMapping, never directly on a declaration.
    @NonNull
    String name();

    int value();

    int mask() default 0;
  }
}
