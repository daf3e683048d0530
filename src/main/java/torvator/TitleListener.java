/*
 * Receives notice, by number, when a title starts or is destroyed.
 */
package torvator;

public interface TitleListener {
    void onTitleStarted(int titleNumber);
    
    void onTitleDestroyed(int titleNumber);
}
