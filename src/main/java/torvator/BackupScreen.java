package torvator;

/**
 * The backdrop behind the Live Lookup menus.
 */
public class BackupScreen extends MenuController {
}
