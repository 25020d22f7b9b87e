/*
 * Defines a run-time class annotation whose only attribute names an init method, defaulting to an
 * empty string.
 */
package com.calvilia.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Processor {
	String initMethod() default "";
}
