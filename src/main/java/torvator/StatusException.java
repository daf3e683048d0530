package torvator;

/**
 * A portal response whose status code is neither 100 nor of type Information or Warning.
 */
public class StatusException extends Exception {
    /**
     * Code 500, type "Error" and content "busy" give "Status 500 Error: busy".
     */
    public StatusException(int code, String type, String content) {
        super(new StringBuffer().append("Status ").append(code).append(" ").append(type)
                .append(": ").append(content).toString());
    }
}
