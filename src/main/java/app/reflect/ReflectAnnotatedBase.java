/*
 * Marker interface extending Kotlin's KAnnotatedElement, declaring no members of its own.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;

public interface ReflectAnnotatedBase extends KAnnotatedElement {
}
