/*
 * Holds the start and completion task statuses and two flags for a main processing action, on top
 * of what CommonParams carries. The setters store values as given, null included, and nothing here
 * validates them.
 */
package jp.co.eldeto.system.workflow.internal.manager.action;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;

/**
 * メインの処理系のパラメータのラッパクラス<br>
 * 
 */
public class ProcessParams extends CommonParams {

    /**
     * Status to apply on completion; it stays null until setCompleteStatus is called.
     */
    private TaskStatus completeStatus;
    private TaskStatus startStatus;
    /**
     * Both flags are kept as plain strings, and this class neither interprets nor checks their
     * values.
     */
    private String lumpProcessFlag;
    private String autoProcessFlag;

    /**
     * @return completeStatus
     */
    public TaskStatus getCompleteStatus() {
        return completeStatus;
    }

    /**
     * @param completeStatus
     *            セットする completeStatus
     */
    public void setCompleteStatus(TaskStatus completeStatus) {
        this.completeStatus = completeStatus;
    }

    /**
     * @return startStatus
     */
    public TaskStatus getStartStatus() {
        return startStatus;
    }

    /**
     * @param startStatus
     *            セットする startStatus
     */
    public void setStartStatus(TaskStatus startStatus) {
        this.startStatus = startStatus;
    }

    /**
     * @return lumpProcessFlag
     */
    public String getLumpProcessFlag() {
        return lumpProcessFlag;
    }

    /**
     * @param lumpProcessFlag
     *            セットする lumpProcessFlag
     */
    public void setLumpProcessFlag(String lumpProcessFlag) {
        this.lumpProcessFlag = lumpProcessFlag;
    }

    /**
     * @return autoProcessFlag
     */
    public String getAutoProcessFlag() {
        return autoProcessFlag;
    }

    /**
     * @param autoProcessFlag
     *            セットする autoProcessFlag
     */
    public void setAutoProcessFlag(String autoProcessFlag) {
        this.autoProcessFlag = autoProcessFlag;
    }

}
