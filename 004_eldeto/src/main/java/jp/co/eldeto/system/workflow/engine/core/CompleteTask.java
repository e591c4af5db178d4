/*
 * Holds a completed-task record together with its completed-task user record as a plain pair of
 * fields with getters and setters; both stay null until set, and nothing checks that the two
 * belong together.
 */
package jp.co.eldeto.system.workflow.engine.core;

import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;

/**
 * 完了タスク
 */
public class CompleteTask {
    private ActvCplTaskDataModel taskData     = null;
    private ActvCplUserDataModel taskUserData = null;

    /**
     * 完了タスクデータを取得します。
     */
    public ActvCplTaskDataModel getTaskData() {
        return taskData;
    }
    public void setTaskData(final ActvCplTaskDataModel taskData) {
        this.taskData = taskData;
    }
    /**
     * 完了タスクユーザデータを取得します。
     */
    public ActvCplUserDataModel getTaskUserData() {
        return taskUserData;
    }
    public void setTaskUserData(final ActvCplUserDataModel taskUserData) {
        this.taskUserData = taskUserData;
    }
}
