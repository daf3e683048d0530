/*
 * Builds an EventRegistry from a screen description delivered tag by tag. Attributes fill the
 * button, image, text, font or progress object under construction. On its end tag each finished
 * object is attached and replaced by a fresh one. A stack of the open ui, progress and button
 * elements decides where an image goes: onto the root, into the progress card or into the current
 * button. Relative uris are joined to the base uri given at construction. getRoot returns a
 * complete registry only after parsing has finished.
 */
package torvator;

import java.io.File;
import java.util.Stack;
import java.util.StringTokenizer;

public class ScreenParser extends BaseResponseHandler {
	private EventRegistry root = new EventRegistry();
	/**
	 * Objects under construction. Each is handed on when its element ends and then replaced, so
	 * later attributes never change one already attached.
	 */
	private ButtonItem button = new ButtonItem();
	private ImageLocation image = new ImageLocation();
	private TextItem text = new TextItem();
	private PlaylistConfig font = new PlaylistConfig();
	private PairBuffer progressCard = new PairBuffer();

	/**
	 * Names of the currently open ui, progress and button elements, with the innermost on top.
	 */
	private Stack containerStack = new Stack();
	private String baseUri;

	public ScreenParser(String baseUri) {
		this.baseUri = baseUri;
	}

	@Override
	public void startElement(String name) throws Exception {
		super.startElement(name);

		if (currentElement.equals("ui")) {
			containerStack.push(name);
		} else if (currentElement.equals("progress")) {
			containerStack.push(name);
		} else if (currentElement.equals("button")) {
			containerStack.push(name);
		}
	}

	@Override
	public void endElement(String name) {
		// Popping before the attach step is harmless, because a button is attached to the root and
		// not to its container.
		if (name.equals("ui") || name.equals("progress") || name.equals("button")) {
			containerStack.pop();
		}

		if (name.equals("button")) {
			root.addButton(button);
			button = new ButtonItem();
		} else if (name.equals("text")) {
			root.addText(text);
			text = new TextItem();
		} else if (name.equals("image")) {
			// The innermost open container decides the image's destination. An image in a button
			// inside a ui goes to the button, because "button" is on top. An image outside all
			// three containers makes peek throw EmptyStackException.
			if (containerStack.peek().equals("ui")) {
				root.addImage(image);
			} else if (containerStack.peek().equals("progress")) {
				progressCard.add(image);
			} else if (containerStack.peek().equals("button")) {
				button.addImage(image);
			}
			image = new ImageLocation();
		} else if (name.equals("font")) {
			root.setFont(font);
			font = new PlaylistConfig();
		} else if (name.equals("progress")) {
			root.setProgress(progressCard);
			progressCard = new PairBuffer();
		}
	}

	@Override
	public void setAttribute(String name, String value) throws Exception {
		super.setAttribute(name, value);

		// Attributes are routed by currentElement. The button, progress and remaining image
		// branches all read uri, x and y the same way, so an image is filled alike wherever it
		// sits.
		if (name.equals("name") && currentElement.equals("button")) {
			button.setName(value);
		} else if (currentElement.equals("image")
				&& containerStack.peek().equals("button")) {
			// Coordinates and the font space use Integer.parseInt, so a non-numeric value throws
			// NumberFormatException out of the parser.
			if (name.equals("uri")) {
				image.setUri(resolveUri(value));
			} else if (name.equals("x")) {
				image.setX(Integer.parseInt(value));
			} else if (name.equals("y")) {
				image.setY(Integer.parseInt(value));
			}
		} else if (currentElement.equals("image")
				&& containerStack.peek().equals("progress")) {
			if (name.equals("uri")) {
				image.setUri(resolveUri(value));
			} else if (name.equals("x")) {
				image.setX(Integer.parseInt(value));
			} else if (name.equals("y")) {
				image.setY(Integer.parseInt(value));
			}
		} else if (currentElement.equals("text")) {
			if (name.equals("name")) {
				text.setName(value);
			} else if (name.equals("x")) {
				text.setX(Integer.parseInt(value));
			} else if (name.equals("y")) {
				text.setY(Integer.parseInt(value));
			}

		} else if (currentElement.equals("font")) {
			if (name.equals("uri")) {
				font.setImageUri(resolveUri(value));
			} else if (name.equals("widths")) {
				font.setWidths(value);
			} else if (name.equals("characters")) {
				// The characters attribute holds escaped code points, which are decoded before the
				// font stores them.
				font.setCharacters(unescape(value));
			} else if (name.equals("advances")) {
				font.setAdvances(value);
			} else if (name.equals("kerning")) {
				font.setKerning(value);
			} else if (name.equals("space")) {
				font.setSpaceWidth(Integer.parseInt(value));
			}
		} else if (currentElement.equals("image")) {
			if (name.equals("uri")) {
				image.setUri(resolveUri(value));
			} else if (name.equals("x")) {
				image.setX(Integer.parseInt(value));
			} else if (name.equals("y")) {
				image.setY(Integer.parseInt(value));
			}

		}
	}

	private String unescape(String escapedString) {
		String realString = "";

		for (StringTokenizer st = new StringTokenizer(escapedString, "\\"); st
				.hasMoreTokens();) {
			String token = st.nextToken();

			int code = Integer.parseInt(token.substring(
					token.indexOf('u') + 1, token.length()), 16);
			realString += (char) code;
		}

		return realString;
	}

	public EventRegistry getRoot() {
		return root;
	}

	// Joins the base uri of this parser and a local path.
	private String resolveUri(String localPath) {
		// The platform separator is the default, and the http or https check ignores case.
		String separator = File.separator;

		// If the base uri of this Parser is HTTP, then just stick to using the
		// forward slash.
		if (baseUri
				.toLowerCase().startsWith("http:")
				|| baseUri.toLowerCase().startsWith("https:")) {
			separator = "/";
		}

		// Plain concatenation, so a separator already ending baseUri or starting localPath stays
		// and gives two in a row.
		return baseUri + separator + localPath;
	}
}
