// Stand-in for the Blu-ray player's BD-J platform class org.havi.ui.HSceneFactory (stubs/: the platform stand-in).
package org.havi.ui;

/**
 * Gives the xlets' HScene, which the player shows in its window.
 */
public class HSceneFactory {
    private static final HSceneFactory instance = new HSceneFactory();

    private HScene scene;

    public static HSceneFactory getInstance() {
        return instance;
    }

    public synchronized HScene getDefaultHScene() {
        if (scene == null) {
            scene = new HScene();
        }
        return scene;
    }
}
