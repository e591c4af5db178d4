/*
 * Carries one handler entry: a plugin reference plus a handling level and ten flag strings, all
 * stored as given and null until set. Identity rests on the plugin alone, because equals and
 * hashCode read only the plugin. Entries that differ only in level or flags therefore count as the
 * same, and a HashSet or a map keyed by these objects keeps just one of them.
 */
package jp.co.eldeto.system.workflow.internal.manager.flow;

public class MatterHandleUserInfo {

	/**
	 * The only field used by equals and hashCode; changing it after the object is placed in a
	 * hash-based collection changes its hash and can make it unreachable there.
	 */
	private PluginInfo pluginInfo;
	/**
	 * Level and flags are plain strings; no value set or format is checked here.
	 */
	private String handleLevel;
	private String reserveCancelFlag;
	private String changeUserFlag;
	private String expandUserFlag;
	private String deleteDynamicNodeFlag;
	private String undeleteDynamicNodeFlag;
	private String horizontalNodeConfigFlag;
	private String verticalNodeConfigFlag;
	private String handleMoveForwardFlag;
	private String handleMoveBackwardFlag;
	private String handleTerminateFlag;


	/**
	* @return pluginInfo
	*/
	public PluginInfo getPluginInfo() {
		return pluginInfo;
	}
	/**
	* @param pluginInfo pluginInfo
	*/
	public void setPluginInfo(PluginInfo pluginInfo) {
		this.pluginInfo = pluginInfo;
	}
	/**
	* @return handleLevel
	*/
	public String getHandleLevel() {
		return handleLevel;
	}

	/**
	* @param handleLevel handleLevel
	*/
	public void setHandleLevel(String handleLevel) {
		this.handleLevel = handleLevel;
	}


	/**
	 * @return reserveCancelFlag reserveCancelFlag
	 */
	public String getReserveCancelFlag() {
		return reserveCancelFlag;
	}


	/**
	 * @param reserveCancle reserveCancelFlag
	 */
	public void setReserveCancelFlag(String reserveCancle) {
		this.reserveCancelFlag = reserveCancle;
	}


	/**
	 * @return changeUserFlag changeUserFlag
	 */
	public String getChangeUserFlag() {
		return changeUserFlag;
	}


	/**
	 * @param changeUser changeUserFlag
	 */
	public void setChangeUserFlag(String changeUser) {
		this.changeUserFlag = changeUser;
	}


	/**
	 * @return expandUserFlag expandUserFlag
	 */
	public String getExpandUserFlag() {
		return expandUserFlag;
	}


	/**
	 * @param reextendUser expandUserFlag
	 */
	public void setExpandUserFlag(String reextendUser) {
		this.expandUserFlag = reextendUser;
	}


	/**
	 * @return deleteDynamicNodeFlag deleteDynamicNodeFlag
	 */
	public String getDeleteDynamicNodeFlag() {
		return deleteDynamicNodeFlag;
	}


	/**
	 * @param deleteDynamicNode deleteDynamicNodeFlag
	 */
	public void setDeleteDynamicNodeFlag(String deleteDynamicNode) {
		this.deleteDynamicNodeFlag = deleteDynamicNode;
	}


	/**
	 * @return undeleteDynamicNodeFlag undeleteDynamicNodeFlag
	 */
	public String getUndeleteDynamicNodeFlag() {
		return undeleteDynamicNodeFlag;
	}


	/**
	 * @param undeleteDynamicNode undeleteDynamicNodeFlag
	 */
	public void setUndeleteDynamicNodeFlag(String undeleteDynamicNode) {
		this.undeleteDynamicNodeFlag = undeleteDynamicNode;
	}

	/**
	* @return the horizontalNodeConfigFlag
	*/
	public String getHorizontalNodeConfigFlag() {
		return horizontalNodeConfigFlag;
	}
	/**
	* @param horizontalNodeConfigFlag the horizontalNodeConfigFlag to set
	*/
	public void setHorizontalNodeConfigFlag(String horizontalNodeConfigFlag) {
		this.horizontalNodeConfigFlag = horizontalNodeConfigFlag;
	}
	/**
	 * @return verticalNodeConfigFlag
	 */
	public String getVerticalNodeConfigFlag() {
		return verticalNodeConfigFlag;
	}
	/**
	 * @param verticalNodeConfigFlag the verticalNodeConfigFlag to set
	 */
	public void setVerticalNodeConfigFlag(String verticalNodeConfigFlag) {
		this.verticalNodeConfigFlag = verticalNodeConfigFlag;
	}

	/**
	 * @return handleMoveForward handleMoveForwardFlag
	 */
	public String getHandleMoveForwardFlag() {
		return handleMoveForwardFlag;
	}

	/**
	 * @param handleMoveForward handleMoveForwardFlag
	 */
	public void setHandleMoveForwardFlag(String handleMoveForward) {
		this.handleMoveForwardFlag = handleMoveForward;
	}

	/**
	 * @return handleMoveBackward handleMoveBackwardFlag
	 */
	public String getHandleMoveBackwardFlag() {
		return handleMoveBackwardFlag;
	}

	/**
	 * @param handleMoveBackward handleMoveBackwardFlag
	 */
	public void setHandleMoveBackwardFlag(String handleMoveBackward) {
		this.handleMoveBackwardFlag = handleMoveBackward;
	}

	/**
	 * @return the handleTerminateFlag
	 */
	public String getHandleTerminateFlag() {
		return handleTerminateFlag;
	}
	/**
	 * @param handleTerminateFlag the handleTerminateFlag to set
	 */
	public void setHandleTerminateFlag(String handleTerminateFlag) {
		this.handleTerminateFlag = handleTerminateFlag;
	}
	@Override
	public boolean equals(Object obj) {
		// Returns true only when the argument is a MatterHandleUserInfo whose plugin is non-null
		// and equal by PluginInfo.equals to this one's; a null argument fails the instanceof test.
		// When the argument's plugin is null the result is false, even for an object compared with
		// itself.
		if(!(obj instanceof MatterHandleUserInfo)) {
			return false;
		} else {
			MatterHandleUserInfo check = (MatterHandleUserInfo)obj;
			if(check.getPluginInfo() != null
					&& check.getPluginInfo().equals(getPluginInfo())) return true;
			return false;
		}
	}
	@Override
	public int hashCode() {
		// Starts at 17 and adds 31 times the plugin's hash, or 0 when there is no plugin; a plugin
		// hashing to 5 gives 17 + 155 = 172, and no plugin gives 17. Objects that equals accepts
		// share plugins that PluginInfo.equals accepts, and those plugins hash alike, so the
		// objects hash alike too.
		int result = 17;
		result += 31 * (getPluginInfo() == null ? 0 : getPluginInfo().hashCode());
		return result;
	}

}
