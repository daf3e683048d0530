package torvator;

/**
 * Static application log: writes each message at or below the log level to a LoadCallback sink,
 * standard output once init() has run.
 */
public class Logger {
    
    /** highest level that is written. */
    private static int level = 1;
    
    private static LoadCallback sink;
    
    public static void init() {
        sink = new SystemOutLogger();
    }
    
    public static void flush() {
        // The sink is read into a local once, so a concurrent init cannot swap it between the
        // check and the call.
        LoadCallback s = sink;
        if (s != null) {
            s.finish();
        }
    }
    
    public static void log(int lvl, String msg) {
        LoadCallback s = sink;
        // Nothing is written before init, and levels above 1 are dropped.
        if (s != null && lvl <= level) {
            s.showMessage(msg);
        }
    }
    
    public static void log(int lvl, String msg, Object arg) {
        // The message is built even when it will be dropped.
        log(lvl, msg + " " + arg);
    }
    
    public static void log(int lvl, String msg, boolean arg) {
        log(lvl, msg + " " + arg);
    }
    
    public static void log(int lvl, String msg, Object arg1, Object arg2) {
        log(lvl, msg + " " + arg1 + " " + arg2);
    }
}
