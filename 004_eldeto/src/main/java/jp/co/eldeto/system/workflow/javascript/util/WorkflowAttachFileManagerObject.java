/*
 * Exposes WorkflowAttachFileManager to scripts as the class WorkflowAttachFileManager, which
 * handles temporary attachment directories. jsConstructor builds the manager from a login user ID,
 * or from a group ID plus a user ID. createTempDirKey returns a key that the file and directory
 * methods take as their tempDirKey argument. Each method checks that a manager exists (code 2029)
 * and checks argument types (code 2027). It then calls the manager and wraps the outcome as a
 * success result, while exceptions become error results.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowAttachFileManager;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * ワークフロー 添付ファイル管理API<br>
 * 
 * ワークフローにおける添付ファイル用の一時ディレクトリ管理
 */
public class WorkflowAttachFileManagerObject extends ScriptableObject implements Serializable {
    /**
     * クラス名
     */
    private static final String CLASS_NAME = "WorkflowAttachFileManager";
    /**
     * ObjectManager変数
     */
    private transient WorkflowAttachFileManager manager = null;
    
    /**
     * The manager field is transient, so Java serialization skips it and a deserialized instance
     * fails the manager check.
     */
    private static final long serialVersionUID = 4258140342020863674L;

    /**
     * コンストラクタ
     */
    public WorkflowAttachFileManagerObject() {
        // Leaves the manager null, so every method on such an instance fails with code 2029.
        super();
    }

    /**
     * コンストラクタ
     * @param  loginUserId  ログインユーザID
     */
    private WorkflowAttachFileManagerObject(String loginUserId) throws WorkflowException {
        // Any WorkflowException from the manager constructor propagates to jsConstructor, which
        // catches it.
        this.manager = new WorkflowAttachFileManager(loginUserId);
    }
    
    /**
     * コンストラクタ
     * @param  loginGroupId  ログイングループID
     * @param  loginUserId  ログインユーザID
     */
    private WorkflowAttachFileManagerObject(String loginGroupId, String loginUserId) throws WorkflowException {
        // This is the group-and-user form; a WorkflowException thrown here also lands in
        // jsConstructor's catch.
        this.manager = new WorkflowAttachFileManager(loginGroupId, loginUserId);
    }

    /**
     * JavaScriptのコンストラクタ呼び出し
     * @param cx
     * @param args
     * @param ctorObj
     * @param inNewExpr
     * @return WorkflowAttachFileManagerObject 
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,
            boolean inNewExpr) {
        // Returns null outside a new expression.
        if (!inNewExpr) {
            return null;
        }
        try {
            // Arguments are cast directly rather than converted through jsToJavaBean. For example,
            // ("u1") builds a user-only manager and ("g1", "u1") builds a group-and-user manager.
            // No arguments, three arguments or any non-string argument give an object with a null
            // manager.
            if (args.length == 1 && args[0] instanceof String) {
                return new WorkflowAttachFileManagerObject((String)args[0]);
            } else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String) {
                return new WorkflowAttachFileManagerObject((String)args[0], (String)args[1]);
            } else {
                return new WorkflowAttachFileManagerObject();
            }
        } catch (Exception e) {
            // A failure in the manager constructor also yields an object with no manager, so the
            // error surfaces only as code 2029 on the first method call.
            return new WorkflowAttachFileManagerObject();
        }
    }
    
    /**
     * コンストラクタ
     * @param loginUserId
     */
    public static void jsConst_WorkflowAttachFileManager(String loginUserId) {
        // Does nothing and returns at once; jsConstructor does the construction.
        return;
    }
    
    /**
     * コンストラクタ
     * @param loginGroupId
     * @param loginUserId
     */
    public static void jsConst_WorkflowAttachFileManager(String loginGroupId, String loginUserId) {
        return;
    }

    /**
     * 添付ファイル用のディレクトリを作成します。<br>
     * 本メソッドのリターン値は、他のメソッドに渡すパラメータとなります。<br>
     * 
     * @return  String ファイル用一時ディレクトリのキー
     */
    public Scriptable jsFunction_createTempDirKey() {
        // The key returned inside the success result is what addFileToTemp, removeTempFile,
        // removeTempDir and getTempFileList expect as tempDirKey.
        try {
            if (this.manager == null) {
                // CLASS_NAME is passed as the message argument for code 2029. If the dispatch call
                // returns normally the method returns null; otherwise the catch turns the
                // exception into an error result.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, 
                    "IMW.SRV.ERR.2029", CLASS_NAME));
                return null;
            }

            // 実行
            return WorkflowJsUtil.getSuccessResult(this.manager.createTempDirKey());

        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 添付ファイルの一時領域にファイルを追加し、ファイル情報を取得します。<br>
     * 
     * @param  tempDirKey 【String】 ファイル用一時ディレクトリのキー。
     * @param  fileName 【String】 ファイル名。
     * @param  fileData 【String】 ファイルデータ。
     * @return  ファイル情報オブジェクト
     */
    public Scriptable jsFunction_addFileToTemp(Object tempDirKey, Object fileName, 
            Object fileData) {
        try {
            if (this.manager == null) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, 
                    "IMW.SRV.ERR.2029", CLASS_NAME));
                return null;
            }

            // All three arguments must be strings, fileData included; a failure of any one of them
            // reports the same code 2027.
            if (!(tempDirKey instanceof String) || 
                    !(fileName instanceof String) || !(fileData instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                    "IMW.SRV.ERR.2027"));
                return null;
            }
            // 実行
            return WorkflowJsUtil.getSuccessResult(
                JavaScriptUtility.javaBeanToJS(manager.addFileToTemp((String)tempDirKey, 
                    (String)fileName, (String)fileData)));
            
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    
    /**
     * 添付ファイルの一時領域からファイルを削除します。<br>
     * 
     * @param  tempDirKey 【String】 ファイル用一時ディレクトリのキー。
     * @param  systemFileName 【String】 削除するファイルのシステムファイル名。
     * @return Scriptable
     */
    public Scriptable jsFunction_removeTempFile(Object tempDirKey, Object systemFileName) {
        try {
            if (this.manager == null) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, 
                    "IMW.SRV.ERR.2029", CLASS_NAME));
                return null;
            }
         
            if (!(tempDirKey instanceof String) || !(systemFileName instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                    "IMW.SRV.ERR.2027"));
                return null;
            }
            
            // 実行
            this.manager.removeTempFile((String)tempDirKey, (String)systemFileName);
            
            // Removal returns a success result that carries no value.
            return WorkflowJsUtil.getSuccessResult();
            
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 添付ファイルの一時領域に作成したディレクトリを削除します。<br>
     * 
     * @param  tempDirKey 【String】 ファイル用一時ディレクトリのキー。
     */
    public Scriptable jsFunction_removeTempDir(Object tempDirKey) {
        try {
            if (this.manager == null) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, 
                    "IMW.SRV.ERR.2029", CLASS_NAME));
                return null;
            }
         
            if (!(tempDirKey instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                    "IMW.SRV.ERR.2027"));
                return null;
            }
            
            // 実行
            this.manager.removeTempDir((String)tempDirKey);
            
            return WorkflowJsUtil.getSuccessResult();
            
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 添付ファイルの一時領域にあるファイル用のディレクトリを全て削除します。<br>
     */
    public Scriptable jsFunction_removeAllTempDir() {
        // Only the manager check applies here, because no key is taken; all temporary directories
        // are removed through the manager.
        try {
            if (this.manager == null) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, 
                    "IMW.SRV.ERR.2029", CLASS_NAME));
                return null;
            }
         
            // 実行
            this.manager.removeAllTempDir();
            
            return WorkflowJsUtil.getSuccessResult();
            
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 添付ファイルの一時領域のファイル一覧を取得します。<br>
     * 指定したキーのディレクトリにあるファイル一覧を取得します。<br>
     * 
     * @param  tempDirKey 【String】ファイル用一時ディレクトリのキー。
     * @return  ファイル一覧
     */
    public Scriptable jsFunction_getTempFileList(Object tempDirKey) {
        try {
            if (this.manager == null) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, 
                    "IMW.SRV.ERR.2029", CLASS_NAME));
                return null;
            }
         
            // The key is checked only for being a string; whether it came from createTempDirKey is
            // left to the manager.
            if (!(tempDirKey instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
                    "IMW.SRV.ERR.2027"));
                return null;
            }
            
            // 実行
            return WorkflowJsUtil.getSuccessResult(
                JavaScriptUtility.javaBeanToJS(this.manager.getTempFileList((String)tempDirKey)));
            
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * JavaScriptのクラス名取得
     * @return String クラス名
     */
    public String getClassName() {
        // Returns the constant "WorkflowAttachFileManager", the class name scripts see.
        return CLASS_NAME;
    }
}
