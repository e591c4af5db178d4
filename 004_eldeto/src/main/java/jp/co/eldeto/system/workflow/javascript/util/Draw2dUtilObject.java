/*
 * Exposes route-definition lookups from Draw2dUtil to scripts as a JavaScript class named
 * Draw2dUtil. A script builds an instance through jsConstructor, which creates the Draw2dUtil
 * manager only when given a single string login group ID. Every jsFunction_ method then checks
 * that the manager exists and that each argument has the expected JavaScript type. It converts the
 * arguments to Java values, calls the matching manager method and wraps the converted return value
 * in a success result. Any exception raised inside a method's try block, including one thrown by a
 * dispatch call, is caught and returned as an error result.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.model.RouteFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RoutePluginDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.Draw2dUtil;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * フロー描画ユーティリティ
 */
public class Draw2dUtilObject extends ScriptableObject implements Serializable {

    /**
     * The manager field is transient, so Java serialization does not write it; a deserialized
     * instance has a null manager and fails the manager check just like a no-argument instance.
     */
    private static final long serialVersionUID = -6775707494605133654L;

    /**
     * クラス名
     */
    private static final String CLASS_NAME = "Draw2dUtil";
    /**
     * ObjectManager変数
     */
    private transient Draw2dUtil manager = null;

    /**
     * コンストラクタ
     */
    public Draw2dUtilObject() {
        // Leaves the manager null, so an instance built this way fails the manager check (code
        // 2266) in every jsFunction_ method.
        super();
    }

    /**
     * コンストラクタ
     */
    private Draw2dUtilObject(String loginGroupId) {
        // This is the only path that creates a manager, and jsConstructor reaches it only with one
        // string argument.
        this.manager = new Draw2dUtil(loginGroupId);
    }

    /**
     * JavaScriptのコンストラクタ呼び出し
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,
            boolean inNewExpr) {
        // Returns null when the constructor is reached outside a new expression, so no object is
        // created.
        if (!inNewExpr) {
            return null;
        }
        try {
            // For example, one string argument builds a manager for that login group. No
            // arguments, two arguments, or one non-string argument fall through to the no-argument
            // object, whose manager is null.
            if (args.length == 1 && args[0] instanceof String) {
                return
                    new Draw2dUtilObject((String)JavaScriptUtility.jsToJavaBean(args[0], String.class));
            } else {
                return new Draw2dUtilObject();
            }
        } catch (IllegalConversionException e) {
            // A failed string conversion also yields the no-argument object instead of an
            // exception, so the script meets the problem only as code 2266 on its first method
            // call.
            return new Draw2dUtilObject();
        } catch (IOException e) {
            return new Draw2dUtilObject();
        } catch (InstantiationException e) {
            return new Draw2dUtilObject();
        } catch (IllegalAccessException e) {
            return new Draw2dUtilObject();
        } catch (IntrospectionException e) {
            return new Draw2dUtilObject();
        }
    }

    /**
     * コンストラクタ
     * 
     * @param  loginGroupId 【String】（省略可）ログイングループID
     */
    public static void jsConst_Draw2dUtil(String loginGroupId) {
        // Does nothing and returns at once; object creation happens in jsConstructor.
        return;
    }

    /**
     * ルート定義ファイルを取得する
     * ※「jp.co.eldeto.foundation.workflow.administrator.model.WorkflowAdministratorManager」を参照
     * 
     * @param  xml 【String】ルート定義ファイル名
     * @param  localeId ロケールID【String】
     * @return {@link jp.co.eldeto.foundation.workflow.administrator.model.RouteFileModel}
     *         RouteFileModelオブジェクト
     */
    public Scriptable jsFunction_getRouteXmlFileData(Object xml, Object localeId) {
        // Holds either the success result or the error result; the guard branches bypass it and
        // return null directly.
        Scriptable objRet = null;
        try{
            // The guards run in order: manager, then xml, then localeId. If a dispatch call
            // returns normally the method returns null; if it throws, the catch below turns the
            // exception into an error result.
            if (this.manager == null) {
                // マネージャ未生成
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }

            if (!(xml instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(localeId instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // TypeConvert
            String xmlConvert = (String) xml;
            // These casts cannot fail because both values passed the instanceof checks above.
            String localeIdConvert = (String) localeId;
            
            // 実行
            RouteFileModel ret = this.manager.getRouteXmlFileData(xmlConvert,localeIdConvert);
            
            // The RouteFileModel is converted with javaBeanToJS before it is wrapped as the
            // success result.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            // Catches exceptions from the manager call, from the conversion and from the dispatch
            // calls alike.
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * ルート定義ファイルを取得する(マスター用)
     * ※「jp.co.eldeto.foundation.workflow.administrator.model.WorkflowAdministratorManager」を参照
     * 
     * @param  xml 【String】ルート定義ファイル名
     * @param  localeId ロケールID【String】
     * @return {@link jp.co.eldeto.foundation.workflow.administrator.model.RouteFileModel}
     *         RouteFileModelオブジェクト
     */
    public Scriptable jsFunction_getRouteXmlFileDataMasterFlow(Object xml, Object localeId) {
        // Uses the same checks, error codes and result wrapping as getRouteXmlFileData; only the
        // manager method differs, getRouteXmlFileDataMasterFlow.
        Scriptable objRet = null;
        try{
            if (this.manager == null) {
                // マネージャ未生成
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }

            if (!(xml instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(localeId instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // TypeConvert
            String xmlConvert = (String) xml;
            String localeIdConvert = (String) localeId;
            
            // 実行
            RouteFileModel ret = this.manager.getRouteXmlFileDataMasterFlow(xmlConvert,localeIdConvert);
            
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * ルート定義ファイルを取得する(実行時用)
     * ※「jp.co.eldeto.foundation.workflow.administrator.model.WorkflowAdministratorManager」を参照
     * 
     * @param  xml 【String】ルート定義ファイル名
     * @param  localeId ロケールID【String】
     * @return {@link jp.co.eldeto.foundation.workflow.administrator.model.RouteFileModel}
     *         RouteFileModelオブジェクト
     */
    public Scriptable jsFunction_getRouteXmlFileDataExecFlow(Object xml, Object localeId) {
        // Uses the same checks, error codes and result wrapping as getRouteXmlFileData; only the
        // manager method differs, getRouteXmlFileDataExecFlow.
        Scriptable objRet = null;
        try{
            if (this.manager == null) {
                // マネージャ未生成
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }

            if (!(xml instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(localeId instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }

            // TypeConvert
            String xmlConvert = (String) xml;
            String localeIdConvert = (String) localeId;
            
            // 実行
            RouteFileModel ret = this.manager.getRouteXmlFileDataExecFlow(xmlConvert,localeIdConvert);
            
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * ルート定義を取得する
     * ※「jp.co.eldeto.foundation.workflow.administrator.model.WorkflowAdministratorManager」を参照
     * <br><br>
     * 
     * @param  model ファイル定義(RouteFileModel)
     * @return {@link jp.co.eldeto.foundation.workflow.administrator.model.RoutePluginDataModel}
     *         RoutePluginDataModelオブジェクトの配列
     */
    public Scriptable jsFunction_getRoutePluginData(Object model) {
        Scriptable objRet = null;
        try{
            if (this.manager == null) {
                // マネージャ未生成
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }

            // The model must be a ScriptableObject, so a primitive argument such as a string fails
            // here with code 2200; a passing model is then converted to a RouteFileModel through
            // jsToJavaBean.
            if (!(model instanceof ScriptableObject)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            
            // TypeConvert
            RouteFileModel modelConvert = (RouteFileModel)JavaScriptUtility.jsToJavaBean(model, RouteFileModel.class);

            // 実行
            RoutePluginDataModel[] ret = this.manager.getRoutePluginData(modelConvert);
            
            // The returned RoutePluginDataModel array is converted as a whole, so the success
            // result carries the converted array.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    
    /**
     * ルート定義のXML文字列を取得する
     * ※「jp.co.eldeto.foundation.workflow.administrator.model.WorkflowAdministratorManager」を参照
     * <br><br>
     * 
     * @param  model ファイル定義(RouteFileModel)
     * @param  baseDate 【String】基準日
     * @param  localeId ロケールID【String】
     * @return String ルート定義のXML文字列
     */
    public Scriptable jsFunction_getRouteXmlString(Object model, Object baseDate, Object localeId) {
        // After the manager check, the arguments are checked in parameter order: model must be a
        // ScriptableObject, and baseDate and localeId must be strings. Each failure uses code
        // 2200.
        Scriptable objRet = null;
        try{
            if (this.manager == null) {
                // マネージャ未生成
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }

            if (!(model instanceof ScriptableObject)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(baseDate instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(localeId instanceof String)) {
                // 引数エラー
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            
            // TypeConvert
            RouteFileModel modelConvert = (RouteFileModel)JavaScriptUtility.jsToJavaBean(model, RouteFileModel.class);
            // baseDate is passed on as the raw string; this method does not check its format.
            String baseDateConvert = (String)baseDate;
            String localeIdConvert = (String)localeId;

            // 実行
            String ret = this.manager.getRouteXmlString(modelConvert, baseDateConvert, localeIdConvert);
            
            // The XML string also goes through javaBeanToJS before wrapping, like the bean results
            // of the other methods.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch (Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * JavaScriptのクラス名取得
     * 
     * @return String クラス名
     */
    public String getClassName() {
        // Returns the constant "Draw2dUtil", the class name scripts see, which differs from this
        // Java class's name.
        return CLASS_NAME;
    }


}
