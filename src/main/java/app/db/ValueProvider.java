/*
 * Declares a single-method contract that supplies a value of type R without arguments.
 */
package app.db;

public interface ValueProvider<R> {
    R provide();
}
