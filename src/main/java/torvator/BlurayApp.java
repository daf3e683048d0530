package torvator;

/**
 * Has no members, so nothing can call into or depend on an instance of it.
 */
public class BlurayApp {
}
