package jp.co.eldeto.foundation.workflow.application.model;

/**
 * MatterHandleAuthModel.
 */
public class MatterHandleAuthModel {

    /**
     * All flags are Strings with no fixed value set here, and an unset flag reads as null.
     */
    private String changeUserFlag;

    /**
     * The delete and undelete flags are independent; nothing checks that they agree.
     */
    private String deleteDynamicNodeFlag;

    private String expandUserFlag;

    /**
     * The handle level is text with no parsing or range check in this model.
     */
    private String handleLevel;

    private String handleMoveBackwardFlag;

    private String handleMoveForwardFlag;

    private String handleTerminateFlag;

    /**
     * The horizontal and vertical config flags are set separately, with no dependency between
     * them.
     */
    private String horizontalNodeConfigFlag;

    /**
     * A single PluginModel, unlike the plugin arrays elsewhere; null until set.
     */
    private PluginModel matterHandleUserInfo;

    private String reserveCancelFlag;

    private String undeleteDynamicNodeFlag;

    private String verticalNodeConfigFlag;

    public String getChangeUserFlag() {
        return changeUserFlag;
    }

    public void setChangeUserFlag(String changeUserFlag) {
        this.changeUserFlag = changeUserFlag;
    }

    public String getDeleteDynamicNodeFlag() {
        return deleteDynamicNodeFlag;
    }

    public void setDeleteDynamicNodeFlag(String deleteDynamicNodeFlag) {
        this.deleteDynamicNodeFlag = deleteDynamicNodeFlag;
    }

    public String getExpandUserFlag() {
        return expandUserFlag;
    }

    public void setExpandUserFlag(String expandUserFlag) {
        this.expandUserFlag = expandUserFlag;
    }

    public String getHandleLevel() {
        return handleLevel;
    }

    public void setHandleLevel(String handleLevel) {
        this.handleLevel = handleLevel;
    }

    public String getHandleMoveBackwardFlag() {
        return handleMoveBackwardFlag;
    }

    public void setHandleMoveBackwardFlag(String handleMoveBackwardFlag) {
        this.handleMoveBackwardFlag = handleMoveBackwardFlag;
    }

    public String getHandleMoveForwardFlag() {
        return handleMoveForwardFlag;
    }

    public void setHandleMoveForwardFlag(String handleMoveForwardFlag) {
        this.handleMoveForwardFlag = handleMoveForwardFlag;
    }

    public String getHandleTerminateFlag() {
        return handleTerminateFlag;
    }

    public void setHandleTerminateFlag(String handleTerminateFlag) {
        this.handleTerminateFlag = handleTerminateFlag;
    }

    public String getHorizontalNodeConfigFlag() {
        return horizontalNodeConfigFlag;
    }

    public void setHorizontalNodeConfigFlag(String horizontalNodeConfigFlag) {
        this.horizontalNodeConfigFlag = horizontalNodeConfigFlag;
    }

    public PluginModel getMatterHandleUserInfo() {
        return matterHandleUserInfo;
    }

    public void setMatterHandleUserInfo(PluginModel matterHandleUserInfo) {
        this.matterHandleUserInfo = matterHandleUserInfo;
    }

    public String getReserveCancelFlag() {
        return reserveCancelFlag;
    }

    public void setReserveCancelFlag(String reserveCancelFlag) {
        this.reserveCancelFlag = reserveCancelFlag;
    }

    public String getUndeleteDynamicNodeFlag() {
        return undeleteDynamicNodeFlag;
    }

    public void setUndeleteDynamicNodeFlag(String undeleteDynamicNodeFlag) {
        this.undeleteDynamicNodeFlag = undeleteDynamicNodeFlag;
    }

    public String getVerticalNodeConfigFlag() {
        return verticalNodeConfigFlag;
    }

    public void setVerticalNodeConfigFlag(String verticalNodeConfigFlag) {
        this.verticalNodeConfigFlag = verticalNodeConfigFlag;
    }

}
