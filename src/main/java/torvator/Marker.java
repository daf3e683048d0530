/*
 * Package-private class with no fields or methods.
 */
package torvator;

class Marker {
	
}
