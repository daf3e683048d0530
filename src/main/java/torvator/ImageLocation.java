/*
 * Mutable holder for an image's uri and its x and y position, filled through setters.
 */
package torvator;

public class ImageLocation {

	private String uri;

	private int x;

	private int y;

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

}
