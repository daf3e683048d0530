package torvator;

/**
 * Response handler that keeps only the status code of a portal response.
 */
public class ResourceResponseHandler extends BaseResponseHandler
{
}
