package torvator;

/**
 * The Live Extras request: posts the disc's identity headers to the portal host and asks for
 * the list in one language, at /liveextras/<language>.xml.
 */
public class FeatureDataRequest extends ContentCard {
    private String host;
    private String language;

    public FeatureDataRequest(String host, String language, ServiceListener listener) {
        super(listener);
        this.host = host;
        this.language = language;
    }

    /**
     * Takes effect from the next request.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public void request(Handler handler) throws Exception {
        request(new StringBuffer().append("http://").append(host).append("/liveextras/")
                .append(language).append(".xml").toString(), "", handler);
    }
}
