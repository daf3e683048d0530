/*
 * Card action for missing storage. Pressing enter in state 0 proceeds through the controller, and
 * in state 1 it retries. execute forces state 0 first, so a silent run always proceeds.
 */
package torvator;

public class StorageNotPresentCard extends ActionBase {

	public StorageNotPresentCard(TorvaTorController controller, long id,
			long firstFireTime, long repeatDelay) {
		super(controller, id, firstFireTime, repeatDelay);
		this.id = id;
	}

	public void onEnterPressed() {
		// Enter is ignored in any state other than 0 and 1.
		if (getState() == 0) {
			controller.getTorvaTor().bsLog(
					"StorageNotPresent:: enter pressed on continue!");
			controller.proceed();
		} else if (getState() == 1) {
			controller.getTorvaTor().bsLog(
					"StorageNotPresent:: enter pressed on try again!");
			controller.retry();
		}
	}

	public void execute() {
		controller.getTorvaTor().bsLog("StorageNotPresentCard doing silentAction");
		setState(0);
		onEnterPressed();
	}
}
