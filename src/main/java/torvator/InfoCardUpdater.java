/*
 * An action whose Enter press starts a download in state 0 or reports an error in state 1. execute
 * logs a line, sets state 0 and then takes the same Enter path.
 */
package torvator;

public class InfoCardUpdater extends ActionBase {
    public InfoCardUpdater(TorvaTorController controller, long id, long firstFireTime, long repeatDelay) {
        super(controller, id, firstFireTime, repeatDelay);
    }

    public void onEnterPressed() {
        if (getState() == 0) {
            controller.startDownload();
        } else if (getState() == 1) {
            controller.reportError();
        }
    }

    public void execute() {
        controller.getTorvaTor().bsLog("UpdateInfoCard doing silentAction");
        setState(0);
        onEnterPressed();
    }
}
