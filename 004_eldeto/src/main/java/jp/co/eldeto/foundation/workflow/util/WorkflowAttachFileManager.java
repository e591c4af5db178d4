package jp.co.eldeto.foundation.workflow.util;

import jp.co.eldeto.foundation.workflow.application.model.AttachFileDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.attachfile.AttachFileManager;

/**
 * 添付ファイルの操作を行うためのAPIです.
 * 
 * <p>
 * 本クラスは、添付ファイルの一時フォルダの作成、一時フォルダ内のファイルの追加/削除/一覧取得を行うAPIを提供します。
 * </p>
 * 
 * <code><pre>
 * WorkflowAttachFileManager manager = new WorkflowAttachFileManager("ユーザID");
 * 
 * ===== 一時フォルダの作成と一時フォルダ内への添付ファイルの追加
 * String tempDir = manager.createTempDirKey();
 * manager.addFileToTemp(tempDir, "ファイル名", "ファイルデータ");
 * </pre></code>
 */
public class WorkflowAttachFileManager extends AbstractBase {
    /**
     * Passed into error IMW.SRV.ERR.2029 to name which manager was unavailable.
     */
    private static final String INSTANCE_NAME = "AttachFileManager";

    private AttachFileManager manager = null;

    /**
     * コンストラクタ.
     * 
     * @param loginUserId ログインユーザID
     * @throws WorkflowException マネージャ作成時にエラーが発生した場合
     */
    public WorkflowAttachFileManager(String loginUserId) throws WorkflowException {
        // A null group ID is handed to the base constructor, and the manager is built from the
        // base class's loginGroupId field rather than from this argument.
        this(null, loginUserId);
    }

    /**
     * コンストラクタ.
     * 
     * @param loginGroupId ログイングループID
     * @param loginUserId ログインユーザID
     * @throws WorkflowException マネージャ作成時にエラーが発生した場合
     */
    public WorkflowAttachFileManager(String loginGroupId, String loginUserId) throws WorkflowException {
        super(loginGroupId, null);
        // Uses this.loginGroupId as set by the base constructor, not the raw argument, so any
        // value the base class resolves is what the attach file manager sees.
        manager = new AttachFileManager(this.loginGroupId, loginUserId);
    }

    /**
     * 一時ディレクトリーキーを作成します.
     * 
     * @return 一時ディレクトリーキー
     * @throws WorkflowException 原因となる例外をラップした例外
     */
    public String createTempDirKey() throws WorkflowException {
        // Every public method repeats this guard. If dispatchException returns instead of
        // throwing, the caller gets null for methods that return a value, and nothing happens for
        // void ones.
        if (null == manager) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", INSTANCE_NAME));
            return null;
        }

        // All file work is delegated. This class only adds the null-manager check.
        return manager.createTempDirKey();
    }

    /**
     * 一時フォルダに添付ファイルを追加します.
     * 
     * @param tempDirKey 一時ディレクトリーキー
     * @param fileName ファイル名
     * @param fileData ファイルデータ
     * @return 追加したファイルの添付ファイルデータモデル
     * @throws WorkflowException 原因となる例外をラップした例外
     */
    public AttachFileDataModel addFileToTemp(String tempDirKey, String fileName, String fileData) throws WorkflowException {
        if (null == manager) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", INSTANCE_NAME));
            return null;
        }

        return manager.addFileToTemp(tempDirKey, fileName, fileData);
    }

    /**
     * 一時フォルダの添付ファイルを削除します.
     * 
     * @param tempDirKey 一時ディレクトリーキー
     * @param systemFileName システムファイル名
     * @throws WorkflowException 原因となる例外をラップした例外
     */
    public void removeTempFile(String tempDirKey, String systemFileName) throws WorkflowException {
        if (null == manager) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", INSTANCE_NAME));
            return;
        }

        manager.removeTempFile(tempDirKey, systemFileName);
    }

    /**
     * 一時ディレクトリーの削除を行います.
     * 
     * @param tempDirKey 一時ディレクトリーキー
     * @throws WorkflowException 原因となる例外をラップした例外
     */
    public void removeTempDir(String tempDirKey) throws WorkflowException {
        if (null == manager) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", INSTANCE_NAME));
            return;
        }

        manager.removeTempDir(tempDirKey);
    }

    /**
     * すべての一時ディレクトリーを削除します.
     * 
     * @throws WorkflowException 原因となる例外をラップした例外
     */
    public void removeAllTempDir() throws WorkflowException {
        if (null == manager) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", INSTANCE_NAME));
            return;
        }

        manager.removeAllTempDir();
    }

    /**
     * 一時ファイル一覧を取得します.
     * 
     * @param tempDirKey 一時ディレクトリーキー
     * @return 一時ファイル一覧
     * @throws WorkflowException 原因となる例外をラップした例外
     */
    public AttachFileDataModel[] getTempFileList(String tempDirKey) throws WorkflowException {
        if (null == manager) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", INSTANCE_NAME));
            return null;
        }

        return manager.getTempFileList(tempDirKey);
    }
}
