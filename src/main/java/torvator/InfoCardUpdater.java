package torvator;

/**
 * Action that starts the download in state 0 and fails in state 1.
 */
public class InfoCardUpdater extends ActionBase {
    public InfoCardUpdater(TorvaTorController context, long timeoutA, long timeoutB, long timeoutC) {
        super(context, timeoutA, timeoutB, timeoutC);
    }

    public void dispatchAction() {
        if (getState() == 0) {
            owner.startDownload();
        } else if (getState() == 1) {
            owner.fail();
        }
    }

    public void execute() {
        owner.getContext().bsLog("UpdateInfoCard doing silentAction");
        // The silent action always forces state 0, so it always starts the download.
        setState(0);
        dispatchAction();
    }
}
