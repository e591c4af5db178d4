package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 申請結果を表す VO クラスです。<br/>
 * このクラスはプログラマが使用する想定ではありません。
 *
 */
public class ApplyResultModel {
    /** システム案件ID */
    private String systemMatterId;

    /** ユーザ案件ID */
    private String userDataId;

    /** 案件番号 */
    private String matterNumber;

    /**
     * getSystemMatterId<br/>
     * @return systemMatterId
     */
    public String getSystemMatterId() {
        // This class has no DAO annotations, so its values are set only through these setters and
        // stay null until then.
        return systemMatterId;
    }

    /**
     * setSystemMatterId<br/>
     * @param systemMatterId systemMatterId
     */
    public void setSystemMatterId(final String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

    /**
     * getUserDataId<br/>
     * @return userDataId
     */
    public String getUserDataId() {
        return userDataId;
    }

    /**
     * setUserDataId<br/>
     * @param userDataId userDataId
     */
    public void setUserDataId(final String userDataId) {
        this.userDataId = userDataId;
    }

    /**
     * getMatterNumber<br/>
     * @return matterNumber
     */
    public String getMatterNumber() {
        // Matter number. It may still be null after setup when no number was assigned.
        return matterNumber;
    }

    /**
     * setMatterNumber<br/>
     * @param matterNumber matterNumber
     */
    public void setMatterNumber(final String matterNumber) {
        this.matterNumber = matterNumber;
    }
}
