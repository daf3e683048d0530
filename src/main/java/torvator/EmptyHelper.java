/*
 * Declares no members and holds no state or behaviour.
 */
package torvator;

class EmptyHelper {
}
