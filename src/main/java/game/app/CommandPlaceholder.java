/*
 * Declares an empty public class with no fields, methods or explicit constructors.
 */
package game.app;

public class CommandPlaceholder {

}
