package torvator;

/**
 * Receives the callbacks of XmlParser and reports the status code of the parsed response.
 */
public interface Handler {
    void startElement(String name) throws Exception;

    void characters(String text) throws Exception;

    void setAttribute(String name, String value) throws Exception;

    /**
     * Unlike the other callbacks, endElement cannot throw a checked exception.
     */
    void endElement(String name);

    int getId();

    String getContent();

    String getType();
}
