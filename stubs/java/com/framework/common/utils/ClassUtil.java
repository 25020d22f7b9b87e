/*
 * Stand-in for the shared utility library com.framework.common.utils, which no registry serves:
 * only the members this project calls, with the scan handed on to ClassGraph.
 */
package com.framework.common.utils;

import java.lang.annotation.Annotation;
import java.util.List;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

public class ClassUtil {

	/**
	 * The classes on the classpath in the package, or below it, that carry the annotation.
	 */
	public static List<Class<?>> getByPackageAndAnnotation(Package pkg, Class<? extends Annotation> annotation) {
		try (ScanResult scan = new ClassGraph().enableAnnotationInfo().acceptPackages(pkg.getName()).scan()) {
			return scan.getClassesWithAnnotation(annotation.getName()).loadClasses();
		}
	}
}
