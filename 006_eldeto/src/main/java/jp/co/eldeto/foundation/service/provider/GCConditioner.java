package jp.co.eldeto.foundation.service.provider;

/**
 * <p>Defines the condition under which the automatic garbage controller performs a cleanup.</p>
 * <p>Instances registered with GarbageController.addConditioner are polled periodically by the automatic controller thread.</p>
 *
 * @see GarbageController
 */
public interface GCConditioner {
	/**
	 * Execute the cleanup judges whether it should be done
	 * @return If true is returned the GarbageController cleanup is called
	 */
	public boolean cleanUp();
}
