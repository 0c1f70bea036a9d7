package com.draneza.socialsecurity.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field that InitViewUtil fills with the view of the given id. When click names a
 * method of the owner taking a View (usually "onClick"), a click on the view calls it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {

	int id();

	String click() default "";
}
