/*
 * Empty subtype of ReflectAnnotatedBase, so it is also a KAnnotatedElement.
 */
package app.reflect;

public interface ReflectAnnotatedSub extends ReflectAnnotatedBase {
}
