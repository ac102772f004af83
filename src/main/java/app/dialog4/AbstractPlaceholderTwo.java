/*
 * Declares an empty abstract type with no fields, methods or constructors.
 */
package app.dialog4;

public abstract class AbstractPlaceholderTwo {
}
