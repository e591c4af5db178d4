package jp.co.eldeto.system.workflow.javascript.administrator;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Script-side wrapper whose jsFunction_ methods check their arguments, convert script values to
 * model beans, call ContentsDataManager, and wrap the outcome in a result object from
 * WorkflowJsUtil.
 */
public class ContentsDataManagerObject extends ScriptableObject implements Serializable{

    /**
     * コンテンツ固有データ管理クラス
     */
    private transient ContentsDataManager manager = null;

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの作成を行います。
     * 複数レコードの作成も可能です。
     *
     * @param models プラグインデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのプラグインデータの作成の結果オブジェクト
     */
    public Scriptable jsFunction_createContentsPluginData(Object models){
        // Stays null on the early-return paths. Otherwise it is always set, either in the try or
        // in the catch.
        Scriptable objRet = null;

        try{
            // Every method checks this first. When the manager is unset, IMW.SRV.ERR.2266 is
            // dispatched and the caller gets null, not a result object, so script callers must
            // handle both null and the result shape.
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            // A null argument fails both instanceof tests and takes this path, so models is never
            // null past this point. A bare string or number is rejected here as well.
            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                // Argument errors also return null after dispatch, not an error result. Only
                // exceptions thrown inside the try become an error result.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            
            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsPluginDataModel[] modelsConvert = 
                        (ContentsPluginDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel[].class);

                // 管理クラスを実行
                this.manager.createContentsPluginData(modelsConvert);
            }else{
                // 要素を定義
                ContentsPluginDataModel modelsConvert = 
                        (ContentsPluginDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsPluginDataModel.class);

                // 管理クラスを実行
                this.manager.createContentsPluginData(modelsConvert);
            }

            // Reached only when the manager call returns normally. The success result carries no
            // data because create returns nothing here.
            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの更新を行います。
     * 複数レコードの更新も可能です。
     *
     * @param models プラグインデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのプラグインデータの更新の結果オブジェクト
     */
    public Scriptable jsFunction_updateContentsPluginData(Object models){
        Scriptable objRet = null;

        try{
            // The same guard and return-null contract as in createContentsPluginData.
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            // NativeArray is tested before the single-bean path below, so an array always reaches
            // the array overload and is never converted as one bean.
            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsPluginDataModel[] modelsConvert = 
                        (ContentsPluginDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel[].class);

                // 管理クラスを実行
                this.manager.updateContentsPluginData(modelsConvert);
            }else{
                // 要素を定義
                ContentsPluginDataModel modelsConvert = 
                        (ContentsPluginDataModel)JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel.class);

                // 管理クラスを実行
                this.manager.updateContentsPluginData(modelsConvert);
            }

            // The success result has no payload. Callers tell success from failure only by the
            // result object.
            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの削除を行います。
     * 複数レコードの削除も可能です。
     *
     * @param models プラグインデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのプラグインデータの削除の結果オブジェクト
     */
    public Scriptable jsFunction_deleteContentsPluginData(Object models){
        Scriptable objRet = null;

        try{
            // The same manager guard as in the other methods. Removing it would turn a missing
            // manager into an exception that the catch reports as an error result, which is not
            // the same as returning null.
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            // The one-or-many argument rule is shared with create and update. Both forms go to the
            // matching delete overload.
            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsPluginDataModel[] modelsConvert = 
                        (ContentsPluginDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel[].class);

                // 管理クラスを実行
                this.manager.deleteContentsPluginData(modelsConvert);
            }else{
                // 要素を定義
                ContentsPluginDataModel modelsConvert = 
                        (ContentsPluginDataModel)JavaScriptUtility.jsToJavaBean(models,ContentsPluginDataModel.class);

                // 管理クラスを実行
                this.manager.deleteContentsPluginData(modelsConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの取得を行います。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param condition 取得情報パラメータ
     * @return コンテンツ固有データのプラグインデータ情報モデルの配列
     */
    public Scriptable jsFunction_getContentsPluginDataList(Object contentsId, Object contentsVersionId, Object condition){
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            // instanceof String is false for null, so each required ID must be a non-null Java
            // String. A script number passed as an ID is rejected rather than converted.
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            // The condition is required here. A null or missing condition is rejected, not treated
            // as "no filter".
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            ContentsPluginDataSearchConditionInfo conditionConvert = null;
            // Only the bean properties that ContentsPluginDataSearchConditionInfo defines are
            // carried over from the script object.
            conditionConvert = (ContentsPluginDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,ContentsPluginDataSearchConditionInfo.class);

            ContentsPluginDataModel[] ret = this.manager.getContentsPluginDataList(contentsIdConvert,contentsVersionIdConvert,conditionConvert);

            // The returned model array is converted to a script value before it is wrapped, so
            // callers read plain script objects, not Java beans.
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの取得を行います。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param pluginId プラグインID（必須）
     * @return コンテンツ固有データのプラグインデータ情報モデルの配列
     */
    public Scriptable jsFunction_getContentsPluginData(Object contentsId, Object contentsVersionId, Object pluginId){
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            // All three IDs are required strings. The first one that fails stops the method, so no
            // partial lookup is made.
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pluginId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            String pluginIdConvert = null;
            pluginIdConvert = (String)pluginId;

            // Even with a single plugin ID, the manager returns an array of models, and that array
            // is what goes back to the script.
            ContentsPluginDataModel[] ret = this.manager.getContentsPluginData(contentsIdConvert,contentsVersionIdConvert,pluginIdConvert);

            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの件数を取得します。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param contentsPluginId プラグインID（必須）
     * @return コンテンツ固有データのプラグインデータの件数
     */
    public Scriptable jsFunction_getContentsPluginDataCount(Object contentsId, Object contentsVersionId, Object contentsPluginId){
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            // contentsPluginId plays the same role as pluginId in getContentsPluginData. Only the
            // parameter name differs.
            if(!(contentsPluginId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            String contentsPluginIdConvert = null;
            contentsPluginIdConvert = (String)contentsPluginId;

            int ret = this.manager.getContentsPluginDataCount(contentsIdConvert,contentsVersionIdConvert,contentsPluginIdConvert);

            // The int count is boxed with Integer.valueOf so javaBeanToJS gets an object. For
            // example, a count of 3 comes back as the script number 3 inside the success result.
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータを取得します。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param pluginId プラグインID（必須）
     * @param localeId ロケールID（必須）
     * @return コンテンツ固有データのプラグインデータ情報モデル
     */
    public Scriptable jsFunction_getContentsPluginDataWithLocale(Object contentsId, Object contentsVersionId,
            Object pluginId, Object localeId) {
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pluginId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            // localeId must also be a String. It is passed to the manager as given, with no locale
            // parsing here.
            if(!(localeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            // 変換
            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            String pluginIdConvert = null;
            pluginIdConvert = (String)pluginId;
            String localeIdConvert = null;
            localeIdConvert = (String)localeId;

            // 取得
            ContentsPluginDataModel ret = 
                this.manager.getContentsPluginDataWithLocale(contentsIdConvert, contentsVersionIdConvert, pluginIdConvert, localeIdConvert);

            // 結果
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    
    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのプラグインデータの条件付き取得を行います。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param condition 取得情報パラメータ
     * @return コンテンツ固有データのプラグインデータ情報モデルの配列
     */
    public Scriptable jsFunction_getContentsPluginDataListWithCondition(Object contentsId, Object contentsVersionId, Object condition){
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            // The condition is required, just as in getContentsPluginDataList. Both methods take
            // the same condition type but call different manager methods.
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            ContentsPluginDataSearchConditionInfo conditionConvert = null;
            conditionConvert = (ContentsPluginDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,ContentsPluginDataSearchConditionInfo.class);
            // The manager call comes only after all three arguments have been checked and
            // converted. A conversion error from jsToJavaBean is caught and reported as an error
            // result.
            ContentsPluginDataModel[] ret = this.manager.getContentsPluginDataListWithCondition(contentsIdConvert,contentsVersionIdConvert,conditionConvert);

            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    
	/**
	 * 【システム提供ライブラリ】システム提供ライブラリ
	 *
	 * コンテンツ固有データのプラグインデータの項目の条件付き取得件数を取得します。
	 *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param condition 取得情報パラメータ
	 * @return コンテンツプラグインデータの項目の条件付き取得件数
	 */
	public Scriptable jsFunction_getContentsPluginDataListCountWithCondition(Object contentsId, Object contentsVersionId, Object condition){
		Scriptable objRet = null;

		try{

			// The same manager guard as above. This method's checks follow the same order: manager
			// first, then each argument in turn.
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
				return null;
			}

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
			
            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            ContentsPluginDataSearchConditionInfo conditionConvert = null;
            conditionConvert = (ContentsPluginDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,ContentsPluginDataSearchConditionInfo.class);
            // This returns a count for the same inputs that getContentsPluginDataListWithCondition
            // accepts. The two methods take the same argument rules.
            int ret = this.manager.getContentsPluginDataListCountWithCondition(contentsIdConvert,contentsVersionIdConvert,conditionConvert);

			// The count is boxed the same way as in getContentsPluginDataCount before it is
			// converted to a script value.
			objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

		}catch(Exception e){
			// Any exception from conversion or from the manager is turned into an error result.
			// Nothing propagates to the script as a thrown exception from this point.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		return objRet;
	}
    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのメールテンプレートデータの登録を行います。
     * 複数レコードの登録も可能です。
     *
     * @param models メールテンプレートデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのメールテンプレートデータの登録の結果オブジェクト
     */
    public Scriptable jsFunction_createContentsMailTemplateData(Object models){
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            // Mail template data follows the same one-or-many argument rule as plugin data.
            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            
            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsMailTemplateDataModel[] modelsConvert = 
                        (ContentsMailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel[].class);

                // 管理クラスを実行
                this.manager.createContentsMailTemplateData(modelsConvert);
            }else{
                // 要素を定義
                ContentsMailTemplateDataModel modelsConvert = 
                        (ContentsMailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsMailTemplateDataModel.class);

                // 管理クラスを実行
                this.manager.createContentsMailTemplateData(modelsConvert);
            }

            // Reached only after the manager call has returned normally, with no data in the
            // result.
            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのメールテンプレートデータの更新を行います。
     * 複数レコードの更新も可能です。
     *
     * @param models メールテンプレートデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのメールテンプレートデータの更新の結果オブジェクト
     */
    public Scriptable jsFunction_updateContentsMailTemplateData(Object models){
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            // The same argument contract as createContentsMailTemplateData.
            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsMailTemplateDataModel[] modelsConvert = 
                        (ContentsMailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel[].class);

                // 管理クラスを実行
                this.manager.updateContentsMailTemplateData(modelsConvert);
            }else{
                // 要素を定義
                ContentsMailTemplateDataModel modelsConvert = 
                        (ContentsMailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel.class);

                // 管理クラスを実行
                this.manager.updateContentsMailTemplateData(modelsConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのメールテンプレートデータの削除を行います。
     * 複数レコードの削除も可能です。
     *
     * @param models メールテンプレートデータ のモデルデータ（1つ、もしくは配列）
     * @return コンテンツ固有データのメールテンプレートデータの削除の結果オブジェクト
     */
    public Scriptable jsFunction_deleteContentsMailTemplateData(Object models){
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            // The same argument contract. A single object deletes through the single-model
            // overload.
            if(!(models instanceof ScriptableObject) &&
                !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            /****** Scriptable、もしくは配列のSciptable特有の処理 ******/
            // Scriptableの配列を取得した場合
            if(models instanceof NativeArray){
                // 要素を配列を定義
                ContentsMailTemplateDataModel[] modelsConvert = 
                        (ContentsMailTemplateDataModel[])JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel[].class);

                // 管理クラスを実行
                this.manager.deleteContentsMailTemplateData(modelsConvert);
            }else{
                // 要素を定義
                ContentsMailTemplateDataModel modelsConvert = 
                        (ContentsMailTemplateDataModel)JavaScriptUtility.jsToJavaBean(models,ContentsMailTemplateDataModel.class);

                // 管理クラスを実行
                this.manager.deleteContentsMailTemplateData(modelsConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

    /**
     * 【システム提供ライブラリ】システム提供ライブラリ
     *
     * コンテンツ固有データのメールテンプレートデータの取得を行います。
     *
     * @param contentsId コンテンツID（必須）
     * @param contentsVersionId コンテンツバージョンID（必須）
     * @param condition 取得情報パラメータ
     * @return コンテンツ固有データのメールテンプレートデータ一覧モデルの配列
     */
    public Scriptable jsFunction_getContentsMailTemplateDataList(Object contentsId, Object contentsVersionId, Object condition){
        Scriptable objRet = null;

        try{
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            // The condition type here is ContentsMailTemplateDataSearchConditionInfo, not the
            // plugin condition class, so the script must supply mail-template search properties.
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }

            String contentsIdConvert = null;
            contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = null;
            contentsVersionIdConvert = (String)contentsVersionId;
            ContentsMailTemplateDataSearchConditionInfo conditionConvert = null;
            conditionConvert = (ContentsMailTemplateDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,ContentsMailTemplateDataSearchConditionInfo.class);

            // The list returns ContentsMailTemplateDataListModel items, which are a different
            // model from the one used by create, update and delete.
            ContentsMailTemplateDataListModel[] ret = this.manager.getContentsMailTemplateDataList(contentsIdConvert,contentsVersionIdConvert,conditionConvert);

            // The array is converted to a script value before it is wrapped in the success result.
            objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
        }catch(Exception e){
            // 例外発生時、結果オブジェクトを作成する
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

}
