/*
 * Holds one row of imw_t_actv_executable_user, keyed by system matter ID, node ID, user code and
 * locale ID, plus an in-memory array of organization models that has no column annotation. setUser
 * resets the object and fills the key and name fields. After that, the six-argument
 * addAuthUserOrganization appends organization entries that inherit those keys and get a fresh
 * management number, while the one-argument overload appends a prebuilt entry as it is. equals and
 * hashCode use only user code and locale ID, whereas equals2 matches all four keys against a
 * joined result row.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;

/**
 * 実行ユーザモデルクラス
 * テーブル名：imw_t_actv_executable_user
 */
@WorkflowDAOClass(tableName = "imw_t_actv_executable_user", mapping = { MappingType.PARAMETER, MappingType.RESULT })
public class ActvExecutableUserDataModel {

    // -----------------------------------------------------------------------------
    // 主キー
    // -----------------------------------------------------------------------------
    /** システム案件ID */
    @WorkflowDAOPrimaryField(columnName = "SYSTEM_MATTER_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT })
    private String systemMatterId;

    /** ノードID */
    @WorkflowDAOPrimaryField(columnName = "NODE_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT })
    private String nodeId;

    /** 実行可能ユーザコード */
    @WorkflowDAOPrimaryField(columnName = "AUTH_USER_CODE", mapping = { MappingType.PARAMETER, MappingType.RESULT })
    private String authUserCode;

    /** ロケールID */
    @WorkflowDAOPrimaryField(columnName = "LOCALE_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT })
    private String localeId;


    // -----------------------------------------------------------------------------
    // フィールド
    // -----------------------------------------------------------------------------
    /** 実行可能ユーザ名 */
    @WorkflowDAOField(columnName = "AUTH_USER_NAME", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false)
    private String authUserName;

    /** 無効フラグ */
    @WorkflowDAOField(columnName = "INVALID_FLAG", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false)
    private String invalidFlag;

    /** 実行可能ユーザの組織リスト */
    private ActvUserOrgzDataModel[] authUserOrganizationModels = new ActvUserOrgzDataModel[0];

    // ---------------------------------------------------------------------------
    // getter / setter メソッド
    // ---------------------------------------------------------------------------
    /**
     * システム案件IDを返します。
     * @return システム案件ID
     */
    public String getSystemMatterId() {

        return this.systemMatterId;
    }

    /**
     * システム案件IDを設定します。
     */
    public void setSystemMatterId(String systemMatterId) {

        this.systemMatterId = systemMatterId;
    }

    /**
     * ノードIDを返します。
     *
     * @return ノードID
     */
    public String getNodeId() {

        return this.nodeId;
    }

    /**
     * ノードIDを設定します。
     */
    public void setNodeId(String nodeId) {

        this.nodeId = nodeId;
    }

    /**
     * 実行可能ユーザコードを返します。
     * @return 実行可能ユーザコード
     */
    public String getAuthUserCode() {

        return this.authUserCode;
    }

    /**
     * 実行可能ユーザコードを設定します。
     * @param authUserCode 実行可能ユーザコード
     */
    public void setAuthUserCode(String authUserCode) {

        this.authUserCode = authUserCode;
    }

    /**
     * ロケールIDを返します。
     * @return ロケールID
     */
    public String getLocaleId() {

        return this.localeId;
    }

    /**
     * ロケールIDを設定します。
     * @param localeId ロケールID
     */
    public void setLocaleId(String localeId) {

        this.localeId = localeId;
    }

    /**
     * 実行可能ユーザ名を返します。
     * @return 実行可能ユーザ名
     */
    public String getAuthUserName() {

        return this.authUserName;
    }

    /**
     * 実行可能ユーザ名を設定します。
     * @param authUserName 実行可能ユーザ名
     */
    public void setAuthUserName(String authUserName) {

        this.authUserName = authUserName;
    }

    /**
     * 無効フラグを返します。
     * @return 無効フラグ
     */
    public String getInvalidFlag() {

        return this.invalidFlag;
    }

    /**
     * 無効フラグを設定します。
     * @param invalidFlag 無効フラグ
     */
    public void setInvalidFlag(String invalidFlag) {

        this.invalidFlag = invalidFlag;
    }

    /**
     * 実行ユーザに紐づく組織情報を返します。
     * @return 実行ユーザに紐づく組織情報
     */
    public ActvUserOrgzDataModel[] getAuthUserOrganizationModels() {

        // Returns the array held in the field itself, not a copy, so element changes made through
        // it are seen by this model; both add methods replace the field with a new, longer array
        // rather than writing into this one.
        return this.authUserOrganizationModels;
    }

    /**
     * 実行ユーザに紐づく組織情報を設定します。
     * @param authUserOrganizationModels 実行ユーザに紐づく組織情報
     */
    public void setAuthUserOrganizationModels(ActvUserOrgzDataModel[] authUserOrganizationModels) {

        // Stores the reference as given; both add methods read its length, so they rely on the
        // array being non-null, as the empty-array initializer and setUser ensure.
        this.authUserOrganizationModels = authUserOrganizationModels;
    }

    /**
     * 実行可能ユーザコードとロケールIDの値に矛盾がないかを判定します。
     * @param obj チェック対象のインスタンス
     * @return <p>実行可能ユーザコードとロケールIDの値に矛盾がない場合 =&gt; true</p>
     * <p>上記以外の場合 =&gt; false</p>
     */
    @Override
    public boolean equals(Object obj) {

        // nullチェック
        if (getAuthUserCode() == null) {
            // A model without a user code never equals anything, and returning here keeps the
            // later getAuthUserCode().equals call from dereferencing null.
            return false;
        }

        // check対象がActvExecutableUserDataModelじゃない場合は実行しない
        if (!(obj instanceof ActvExecutableUserDataModel)) {
            // instanceof is also false for a null argument, so null ends here with false.
            return false;
        }

        // 実行可能ユーザコードの値が異なる場合は不正
        if (!getAuthUserCode().equals(((ActvExecutableUserDataModel)obj).getAuthUserCode())) {
            return false;
        }

        // ロケールIDの値が異なる場合は不正
        if (!getLocaleId().equals(((ActvExecutableUserDataModel)obj).getLocaleId())) {
            // System matter ID and node ID are not compared, so models for different matters or
            // nodes are equal when user code and locale match; localeId must be non-null on this
            // side or the equals call throws NullPointerException.
            return false;
        }

        return true;
    }

    /**
     * ヘッシュコードを返します。
     */
    @Override
    public int hashCode() {

        int result = 17;

        // Hashes the same two fields equals compares, each with multiplier 31; for user code "a"
        // (hash 97) and locale "ja" (hash 3383) the result is 17 + 3007 + 104873 = 107897, with
        // int overflow wrapping; both values must be non-null or this throws NullPointerException.
        result += 31 * getAuthUserCode().hashCode();
        result += 31 * getLocaleId().hashCode();

        return result;
    }

    /**
     * システム案件ID、ノードID、実行可能ユーザコードとロケールIDの値に矛盾がないかを判定します。
     * @param check チェック対象のインスタンス
     * @return <p>実行可能ユーザコードとロケールIDの値に矛盾がない場合 =&gt; true</p>
     * <p>上記以外の場合 =&gt; false</p>
     */
    public boolean equals2(ActvExecutableUserOrgzParallelModel check) {

        // nullチェック
        if (getAuthUserCode() == null) {
            // check must be non-null, and this model's system matter ID, node ID and locale ID
            // must be set, because each comparison below calls equals on this side's value.
            return false;
        }

        // システム案件IDの値が異なる場合は不正
        if (!getSystemMatterId().equals(check.getSystemMatterId())) {
            return false;
        }

        // ノードIDの値が異なる場合は不正
        if (!getNodeId().equals(check.getNodeId())) {
            return false;
        }

        // ロケールIDの値が異なる場合は不正
        if (!getLocaleId().equals(check.getLocaleId())) {
            return false;
        }

        // 実行可能ユーザコードの値が異なる場合は不正
        if (!getAuthUserCode().equals(check.getAuthUserCode())) {
            return false;
        }

        return true;
    }

    /**
     * 実行可能ユーザモデルの初期設定を行います。
     * @param systemMatterId システム案件ID
     * @param nodeId ノードID
     * @param localeId ロケールID
     * @param authUserCode 実行可能ユーザコード
     * @param authUserName 実行可能ユーザ名
     * @return 初期設定を行ったこのインスタンス
     */
    public ActvExecutableUserDataModel setUser(String systemMatterId, String nodeId,
            String localeId, String authUserCode, String authUserName) {

        // Replacing the array first drops organizations left from an earlier use of this instance,
        // so each setUser call starts with zero organizations.
        this.authUserOrganizationModels = new ActvUserOrgzDataModel[0];

        this.systemMatterId = systemMatterId;
        this.nodeId = nodeId;
        this.localeId    = localeId;
        this.authUserCode = authUserCode;
        this.authUserName = authUserName;

        // The invalid flag is reset to "0" whatever it held before; returning this lets a caller
        // chain setUser with addAuthUserOrganization.
        this.invalidFlag = "0";

        return this;
    }

    /**
     * 組織情報を追加します。
     * @param localeId ロケールID
     * @param authCompanyCode 実行可能企業コード
     * @param authCompanyName 実行可能企業名
     * @param authOrganizationSetCode 実行可能組織セットコード
     * @param authOrganizationCode 実行可能組織コード
     * @param authOrganizationName 実行可能組織名
     * @return このインスタンス（システム案件ID、ノードID、実行可能ユーザコードのいずれかが未設定の場合はnull）
     * @throws EngineException 管理ID発番処理でエラー
     */
    public ActvExecutableUserDataModel addAuthUserOrganization(String localeId,
            String authCompanyCode, String authCompanyName, String authOrganizationSetCode,
            String authOrganizationCode, String authOrganizationName) throws EngineException {

        // The new entry copies these three keys, so without them the method returns null instead
        // of this; localeId comes from the argument, not this model, and is not checked.
        if (this.systemMatterId == null || this.nodeId == null ||
                this.authUserCode == null) {

            return null;
        }

        // 同じデータがないか再検索
        for (ActvUserOrgzDataModel authOrg : authUserOrganizationModels) {

            // An entry is a duplicate only when locale, company code and name, organization code
            // and name, and organization set code all match; the arguments are the receivers of
            // equals, so a null argument throws NullPointerException once the array has an entry,
            // while an empty array skips the loop.
            if (localeId.equals(authOrg.getLocaleId())) {

                if (authCompanyCode.equals(authOrg.getAuthCompanyCode())) {

                    if (authCompanyName.equals(authOrg.getAuthCompanyName())) {

                        if (authOrganizationCode.equals(authOrg.getAuthOrganizationCode())) {

                            if (authOrganizationName.equals(authOrg.getAuthOrganizationName())) {

                                if (authOrganizationSetCode.equals(authOrg.getAuthOrganizationSetCode())) {

                                    // 同じデータがあるためそのまま返す。
                                    return this;
                                }
                            }
                        }
                    }
                }
            }
        }

        // 組織情報のmodelを生成する。
        ActvUserOrgzDataModel addModel = new ActvUserOrgzDataModel();
        // Numbering is the only step that can throw EngineException; if it does, nothing has been
        // appended yet.
        addModel.setNo(EngineNumberingUtil.createNewNumber());
        addModel.setSystemMatterId(this.systemMatterId);
        addModel.setNodeId(this.nodeId);
        addModel.setAuthUserCode(this.authUserCode);
        addModel.setLocaleId(localeId);
        addModel.setAuthCompanyCode(authCompanyCode);
        addModel.setAuthOrganizationSetCode(authOrganizationSetCode);
        addModel.setAuthOrganizationCode(authOrganizationCode);
        addModel.setAuthCompanyName(authCompanyName);
        addModel.setAuthOrganizationName(authOrganizationName);

        // 組織情報リストにDataModelを追加
        ActvUserOrgzDataModel[] newModel = new ActvUserOrgzDataModel[this.authUserOrganizationModels.length + 1];
        // Grows by exactly one: with 2 entries a length-3 array is built, indices 0 and 1 are
        // copied and the new entry goes to index 2, so insertion order is kept and each add copies
        // the whole array.
        System.arraycopy(this.authUserOrganizationModels, 0, newModel, 0, this.authUserOrganizationModels.length);
        newModel[newModel.length - 1] = addModel;

        setAuthUserOrganizationModels(newModel);

        return this;
    }

    /**
     * 組織情報に組織情報を追加します。
     * @param addModel 追加対象のModelクラス
     * @return 追加された用のModelクラス
     */
    public ActvExecutableUserDataModel addAuthUserOrganization(ActvUserOrgzDataModel addModel) {

        if (addModel == null) {

            // A null model is ignored and this is returned unchanged, so the null that
            // ActvExecutableUserOrgzParallelModel.getActvUserOrgzDataModel gives for a row without
            // organization data can be passed straight in.
            return this;
        }

        // Unlike the six-argument overload, no duplicate check is made and the entry's keys are
        // not filled from this model, so the caller supplies an entry already keyed to this user.
        ActvUserOrgzDataModel[] newModel = new ActvUserOrgzDataModel[this.authUserOrganizationModels.length + 1];
        System.arraycopy(this.authUserOrganizationModels, 0, newModel, 0, this.authUserOrganizationModels.length);
        newModel[newModel.length - 1] = addModel;

        setAuthUserOrganizationModels(newModel);

        return this;
    }
}
