/*
 * Exposes a FlowGroupManager to server-side JavaScript as the script class FlowGroupManager, and
 * forwards each script call to the one manager held by the instance. jsConstructor builds the
 * instance, and only a `new` call with no arguments or with one string argument creates a manager;
 * every other construction path leaves it null. Each jsFunction_ method then runs the same steps:
 * report IMW.SRV.ERR.2266 and return null when there is no manager, report IMW.SRV.ERR.2200 and
 * return null when an argument has the wrong type, otherwise convert the arguments, call the
 * manager and wrap the outcome with WorkflowJsUtil. Read methods put the converted manager result
 * inside a success object, and write methods return an empty success object. Any Exception thrown
 * inside a method's try block becomes an error object through getErrorResult, so a script sees
 * three possible outcomes: null, a success object or an error object.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowGroupManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Its only instance state is manager, which is assigned only in the private constructor and never
 * changed afterwards, so all later calls on one instance go to the same manager with the same
 * login group id.
 */
public class FlowGroupManagerObject extends ScriptableObject
    implements Serializable
{

    /**
     * Fixed version stamp that Java serialization compares when an instance is read back; changing
     * it makes instances written with the old value unreadable.
     */
    private static final long serialVersionUID = 509109200619785347L;

    /**
     * Holds the same text that getClassName returns as a literal; keep the two in step if the
     * script-visible name changes.
     */
    private static final String CLASS_NAME = "FlowGroupManager";

    /**
     * Null means "not built" and is what every jsFunction_ method tests first. Because the field
     * is transient, an instance restored by Java deserialization has manager null again and
     * answers every operation with ERR.2266 until a new instance is constructed.
     */
    private transient FlowGroupManager manager = null;

    /**
     * Leaves manager null. jsConstructor falls back to this form for unsupported argument lists
     * and for failed conversions, so an instance made here answers every script operation with
     * ERR.2266 and a null return.
     */
    public FlowGroupManagerObject()
    {
    }

    /**
     * The only place manager is assigned. loginGroupId may be null: jsConstructor passes null when
     * the script gives no arguments, and whatever FlowGroupManager does with a null id then
     * applies to every later call.
     */
    private FlowGroupManagerObject(String loginGroupId)
    {
        manager = new FlowGroupManager(loginGroupId);
    }

    /**
     * Builds the script-side instance. When inNewExpr is false the method returns null instead of
     * an instance, so calling the class as a plain function yields nothing. Branches on the
     * argument list: none gives a manager with a null login group id; exactly one String gives a
     * manager for that id; anything else gives an instance without a manager. Example: new
     * FlowGroupManager("g1") creates a manager for "g1", while new FlowGroupManager("g1", "x") has
     * two arguments and ends at the no-argument constructor.
     */
    public static Object jsConstructor(Context cx, Object args[], Function ctorObj, boolean inNewExpr)
    {

        //new付きでないと実行させない
        if(!inNewExpr)
            return null;

        // The only call here that declares checked exceptions is JavaScriptUtility.jsToJavaBean,
        // and each of the five types it can raise is caught below. None of them reaches the script
        // as an exception; the problem only shows later, when the first operation on the instance
        // reports ERR.2266.
        try
        {
            //コンストラクタ引数により処理分岐
            if(args.length == 0)
            {
                //引数がない場合はログイングループIDなしで構築
                return new FlowGroupManagerObject(null);
            }
            else if(args.length == 1 && (args[0] instanceof String))
            {
                //引数がログイングループIDの場合は、設定して構築
                String id = (String) JavaScriptUtility.jsToJavaBean(args[0], String.class);
                // args[0] is already known to be a String, and it still goes through jsToJavaBean
                // before being used as the login group id.
                return new FlowGroupManagerObject(id);
            }else
            {
                // Reached for two or more arguments, or for one argument that is not a String (a
                // number or an object, for example). The instance is still returned, but it has no
                // manager.
                return new FlowGroupManagerObject();
            }
        }
        catch(IllegalConversionException e)
        {
            // Every catch below makes the same choice: return an instance without a manager rather
            // than null or an error, so construction in a script never fails outright for these
            // five exception types.
            return new FlowGroupManagerObject();
        }
        catch(IOException e)
        {
            return new FlowGroupManagerObject();
        }
        catch(InstantiationException e)
        {
            return new FlowGroupManagerObject();
        }
        catch(IllegalAccessException e)
        {
            return new FlowGroupManagerObject();
        }
        catch(IntrospectionException e)
        {
            return new FlowGroupManagerObject();
        }
    }

    /**
     * Both overloads have empty bodies; the instance and its manager are produced only by
     * jsConstructor, and neither overload calls it.
     */
    public static void jsConst_FlowGroupManager()
    {
    }

    public static void jsConst_FlowGroupManager(String loginGroupId)
    {
    }

    /**
     * Returns the name scripts see for this class, written as a literal with the same text as
     * CLASS_NAME.
     */
    public String getClassName()
    {
        return "FlowGroupManager";
    }

	/**
	 * Looks up flow groups by one id and returns the FlowGroupModel array from
	 * manager.getFlowGroup, converted with javaBeanToJS and wrapped in a success object. The
	 * argument must be a Java String, or the call reports ERR.2200 and returns null.
	 */
	public Scriptable jsFunction_getFlowGroup(Object flowGroupId)
	{
		// Assigned in the try (success object) or in the catch (error object); the guard branches
		// do not touch it and return null directly, which is why callers must test for null as
		// well as for an error result.
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				// The guard reports through WorkflowExceptionDispatcher and then returns null. The
				// dispatch call sits inside the try, so if it throws an Exception, the catch below
				// turns that into an error object instead and the null return is never reached.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(flowGroupId instanceof String))
			{
				// Any argument that is not a Java String, including null, fails instanceof and
				// ends here with ERR.2200; no conversion to text is attempted.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			// The instanceof test above guarantees this cast succeeds, so the manager always
			// receives the original String object.
			String flowGroupIdConvert = (String) flowGroupId;

			//実行
			jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] ret =
					manager.getFlowGroup(flowGroupIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// One of two non-null outcomes; a script tells them apart through the structure
		// WorkflowJsUtil builds for success and for error.
		return objRet;
	}

	/**
	 * Like getFlowGroup, but passes a locale id as well and receives a single FlowGroupModel
	 * instead of an array; that single model is what gets converted and wrapped in the success
	 * object.
	 */
	public Scriptable jsFunction_getFlowGroupWithLocale(Object flowGroupId,
														Object localeId)
	{
		// Left null only if the method returns through a guard; both the success and the error
		// path assign it before the final return.
		Scriptable objRet = null;

        try {
            // 未構築
            if (manager == null) {
                // The manager check comes before the argument checks, so an instance without a
                // manager reports ERR.2266 even when both arguments are wrong.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
                return null;
            }
            //typeof check
            if (!(flowGroupId instanceof String)) {
                // flowGroupId is checked first. If it fails, localeId is never examined, so a call
                // reports at most one ERR.2200.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
                return null;
            }
            String flowGroupIdConvert = (String)flowGroupId;
            //typeof check
            if (!(localeId instanceof String)) {
                // The same code ERR.2200 is used for either bad argument, so the report alone does
                // not say whether flowGroupId or localeId was rejected.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
                return null;
            }
            String localeIdConvert = (String)localeId;

            // 実行
            jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel ret = manager.
                    getFlowGroupWithLocale(flowGroupIdConvert, localeIdConvert);

            // 実行結果セット
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        } catch (Exception e) {
            // エラーオブジェクトセット
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

		// Returns the wrapped single model, or the error object built in the catch.
		return objRet;
	}

	/**
	 * Takes only a locale id and returns the FlowGroupModel array from getFlowGroupListWithLocale,
	 * converted and wrapped. Example: getFlowGroupListWithLocale(123) is not a String, so it
	 * reports ERR.2200 and returns null without calling the manager.
	 */
	public Scriptable jsFunction_getFlowGroupListWithLocale(Object localeId)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(localeId instanceof String))
			{
				// Only the type is checked here; an empty string passes and goes to the manager
				// unchanged.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String localeIdConvert = (String) localeId;

			//実行
			jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] ret =
					manager.getFlowGroupListWithLocale(localeIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Holds either the wrapped array or the error object from the catch.
		return objRet;
	}

	/**
	 * Reads by flow group id like getFlowGroup, but the manager returns FlowGroupIncModel entries,
	 * the same model type that createFlowGroupInc, updateFlowGroupInc and deleteFlowGroupInc
	 * accept.
	 */
	public Scriptable jsFunction_getFlowGroupInc(Object flowGroupId)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(flowGroupId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String flowGroupIdConvert = (String) flowGroupId;

			//実行
			jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[] ret =
					manager.getFlowGroupInc(flowGroupIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the wrapped FlowGroupIncModel array or an error object.
		return objRet;
	}

	/**
	 * Takes a flow group id and a locale id, checked in that order, and returns
	 * FlowGroupDepthModel entries from the manager, the same model type that getFlowGroupTreeData
	 * returns.
	 */
	public Scriptable jsFunction_getChildFlowGroupDataListWithFlowGroupId(Object flowGroupId,
                                                                          Object localeId)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(flowGroupId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String flowGroupIdConvert = (String) flowGroupId;
			//typeof check
			if(!(localeId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String localeIdConvert = (String) localeId;

			//実行
			jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupDepthModel[] ret =
				manager.getChildFlowGroupDataListWithFlowGroupId(flowGroupIdConvert, localeIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the wrapped depth-model array or an error object.
		return objRet;
	}

	/**
	 * Same argument rules as the child-group lookup above, but the manager returns FlowDataModel
	 * entries instead of group models; the array is converted and wrapped unchanged.
	 */
	public Scriptable jsFunction_getFlowDataListWithFlowGroupId(Object flowGroupId,
                                                                Object localeId)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(flowGroupId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String flowGroupIdConvert = (String) flowGroupId;
			//typeof check
			if(!(localeId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String localeIdConvert = (String) localeId;

			//実行
			jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel[] ret =
				manager.getFlowDataListWithFlowGroupId(flowGroupIdConvert, localeIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the wrapped FlowDataModel array or an error object.
		return objRet;
	}

	/**
	 * Returns a count rather than models. The int from the manager is boxed with Integer.valueOf
	 * before javaBeanToJS, because the converter takes an object. Example: a result of 4 becomes
	 * Integer 4, is converted and placed inside the success object.
	 */
	public Scriptable jsFunction_getFlowGroupCount(Object flowGroupId)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(flowGroupId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String flowGroupIdConvert = (String) flowGroupId;

			//実行
			int ret = manager.getFlowGroupCount(flowGroupIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// A count of 0 is still a success result; only the guards return null.
		return objRet;
	}


	/**
	 * Counts by locale id alone, using the same boxing as getFlowGroupCount: the int from
	 * getFlowGroupCountWithLocale is boxed, converted and wrapped.
	 */
	public Scriptable jsFunction_getFlowGroupCountWithLocale(Object localeId)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(localeId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String localeIdConvert = (String) localeId;

			//実行
			int ret = manager.getFlowGroupCountWithLocale(localeIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the wrapped count or an error object.
		return objRet;
	}


	/**
	 * Counts by flow group id and locale id, both required to be Strings and checked in that
	 * order; the int result is boxed, converted and wrapped like the other counts.
	 */
	public Scriptable jsFunction_getFlowGroupCountWithFlowGroupAndLocale(Object flowGroupId,
                                                                         Object localeId)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(flowGroupId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String flowGroupIdConvert = (String) flowGroupId;
			//typeof check
			if(!(localeId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String localeIdConvert = (String) localeId;

			//実行
			int ret = manager.getFlowGroupCountWithFlowGroupAndLocale(flowGroupIdConvert, localeIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the wrapped count or an error object.
		return objRet;
	}

	/**
	 * Creates flow groups from either one script object or a script array. Both shapes go through
	 * jsToJavaBean to FlowGroupModel or FlowGroupModel[] and reach the matching createFlowGroup
	 * overload. Nothing comes back from the manager, so success is an empty success object from
	 * getSuccessResult().
	 */
	public Scriptable jsFunction_createFlowGroup(Object models)
	{
		// Null only on the guard paths; a thrown conversion or manager exception assigns the error
		// object instead.
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				// Anything that is neither a ScriptableObject nor a NativeArray, such as a String,
				// a number or null, is rejected here with ERR.2200 before any conversion.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			// The array test must stay ahead of the else branch, because the else branch takes any
			// other accepted object and converts it as a single model.
			if(models instanceof NativeArray)
			{
				// Example: a script array of two objects is converted to a FlowGroupModel array of
				// length 2 and passed in one call to the array overload. If an element cannot be
				// converted, the exception goes to the catch and the manager is not called.
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[])
                          JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[].class);
				manager.createFlowGroup(modelsConvert);
			}else
			{
				// A plain script object is converted to one FlowGroupModel; conversion failures go
				// to the catch like the array case.
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel.class);
				manager.createFlowGroup(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}

	/**
	 * Same checks and dispatch as createFlowGroup, calling updateFlowGroup with either a
	 * FlowGroupModel array or a single FlowGroupModel, depending on whether the script passed an
	 * array.
	 */
	public Scriptable jsFunction_updateFlowGroup(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[].class);
				manager.updateFlowGroup(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel.class);
				manager.updateFlowGroup(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object from the catch.
		return objRet;
	}

	/**
	 * Same input handling as createFlowGroup, calling deleteFlowGroup with the converted
	 * FlowGroupModel or FlowGroupModel array; a script array turns into one array call, not one
	 * call per element.
	 */
	public Scriptable jsFunction_deleteFlowGroup(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[].class);
				manager.deleteFlowGroup(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel.class);
				manager.deleteFlowGroup(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}

	/**
	 * Converts its argument to FlowGroupModel or FlowGroupModel[] like createFlowGroup and passes
	 * it to createFlowGroupFamily; the success result carries no data.
	 */
	public Scriptable jsFunction_createFlowGroupFamily(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[].class);
				manager.createFlowGroupFamily(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel.class);
				manager.createFlowGroupFamily(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}

	/**
	 * Same pattern for updateFlowGroupFamily: array input goes to the array overload, any other
	 * accepted object to the single-model overload.
	 */
	public Scriptable jsFunction_updateFlowGroupFamily(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[].class);
				manager.updateFlowGroupFamily(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel.class);
				manager.updateFlowGroupFamily(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}

	/**
	 * Same pattern for deleteFlowGroupFamily, with FlowGroupModel as the conversion target in both
	 * branches.
	 */
	public Scriptable jsFunction_deleteFlowGroupFamily(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[].class);
				manager.deleteFlowGroupFamily(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel.class);
				manager.deleteFlowGroupFamily(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}


	/**
	 * Same pattern for updateFlowGroupTreePath, again converting to FlowGroupModel; only the
	 * manager method differs from updateFlowGroup.
	 */
	public Scriptable jsFunction_updateFlowGroupTreePath(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[].class);
				manager.updateFlowGroupTreePath(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel.class);
				manager.updateFlowGroupTreePath(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}

	/**
	 * Same pattern for deleteFlowGroupTreePath, converting to FlowGroupModel or FlowGroupModel[].
	 */
	public Scriptable jsFunction_deleteFlowGroupTreePath(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel[].class);
				manager.deleteFlowGroupTreePath(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel.class);
				manager.deleteFlowGroupTreePath(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}

	/**
	 * Same write pattern as createFlowGroup, but the conversion target is FlowGroupIncModel or
	 * FlowGroupIncModel[], the model type that getFlowGroupInc returns.
	 */
	public Scriptable jsFunction_createFlowGroupInc(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			// An array becomes FlowGroupIncModel[] for the array overload; every other accepted
			// object becomes one FlowGroupIncModel.
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[].class);
				manager.createFlowGroupInc(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel.class);
				manager.createFlowGroupInc(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}


	/**
	 * Same as createFlowGroupInc, calling updateFlowGroupInc with the converted FlowGroupIncModel
	 * or FlowGroupIncModel array.
	 */
	public Scriptable jsFunction_updateFlowGroupInc(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[].class);
				manager.updateFlowGroupInc(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel.class);
				manager.updateFlowGroupInc(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}


	/**
	 * Same as createFlowGroupInc, calling deleteFlowGroupInc with the converted FlowGroupIncModel
	 * or FlowGroupIncModel array.
	 */
	public Scriptable jsFunction_deleteFlowGroupInc(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel[].class);
				manager.deleteFlowGroupInc(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel.class);
				manager.deleteFlowGroupInc(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}


	/**
	 * Reads by flow group id, and the manager returns FlowGroupConfigModel entries, the same model
	 * type that createFlowGroupInfo, updateFlowGroupInfo and deleteFlowGroupInfo accept, so a
	 * result element can be changed in script and passed back.
	 */
	public Scriptable jsFunction_getFlowGroupInfo(Object flowGroupId)
    {
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(flowGroupId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String flowGroupIdConvert = (String) flowGroupId;

			//実行
			jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[] ret =
					manager.getFlowGroupInfo(flowGroupIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the wrapped FlowGroupConfigModel array or an error object.
		return objRet;
	}

	/**
	 * Takes a flow group id and a locale id, both type-checked in that order, and returns
	 * FlowGroupUnionModel entries, a different model type from the one getFlowGroupInfo returns.
	 */
	public Scriptable jsFunction_getFlowGroupInfoList(Object flowGroupId, Object localeId)
	{
		Scriptable objRet = null;

		try
        {
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(flowGroupId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String flowGroupIdConvert = (String) flowGroupId;
			//typeof check
			if(!(localeId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String localeIdConvert = (String) localeId;

			//実行
			jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupUnionModel[] ret =
					manager.getFlowGroupInfoList(flowGroupIdConvert, localeIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
        }
		catch(Exception e)
        {
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		// Returns the wrapped FlowGroupUnionModel array or an error object.
		return objRet;
	}


	/**
	 * Counts by flow group id; the int from getFlowGroupInfoCount is boxed with Integer.valueOf,
	 * converted and wrapped like the other counts.
	 */
	public Scriptable jsFunction_getFlowGroupInfoCount(Object flowGroupId)
	{
		Scriptable objRet = null;

		try
        {
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(flowGroupId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String flowGroupIdConvert = (String) flowGroupId;

			//実行
			int ret = manager.getFlowGroupInfoCount(flowGroupIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        }
		catch(Exception e)
        {
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
        }

		// Returns the wrapped count or an error object.
		return objRet;
	}


	/**
	 * Same write pattern as createFlowGroup with FlowGroupConfigModel as the conversion target,
	 * array input going to the array overload of createFlowGroupInfo.
	 */
	public Scriptable jsFunction_createFlowGroupInfo(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			// Example: a script array of three objects becomes a FlowGroupConfigModel array of
			// length 3 in a single manager call; a plain object becomes one FlowGroupConfigModel.
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[].class);
				manager.createFlowGroupInfo(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel.class);
				manager.createFlowGroupInfo(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}


	/**
	 * Same as createFlowGroupInfo, calling updateFlowGroupInfo with the converted
	 * FlowGroupConfigModel or array.
	 */
	public Scriptable jsFunction_updateFlowGroupInfo(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[].class);
				manager.updateFlowGroupInfo(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel.class);
				manager.updateFlowGroupInfo(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}


	/**
	 * Same as createFlowGroupInfo, calling deleteFlowGroupInfo with the converted
	 * FlowGroupConfigModel or array.
	 */
	public Scriptable jsFunction_deleteFlowGroupInfo(Object models)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			if(models instanceof NativeArray)
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[] modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[])
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel[].class);
				manager.deleteFlowGroupInfo(modelsConvert);
			}else
			{
				jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel modelsConvert =
                        (jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel)
                            JavaScriptUtility.jsToJavaBean(models, jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel.class);
				manager.deleteFlowGroupInfo(modelsConvert);
			}

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult();
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the empty success object or the error object.
		return objRet;
	}

	/**
	 * Takes only a locale id and returns FlowGroupDepthModel entries from getFlowGroupTreeData,
	 * the same model type as getChildFlowGroupDataListWithFlowGroupId, converted and wrapped in a
	 * success object.
	 */
	public Scriptable jsFunction_getFlowGroupTreeData(Object localeId)
	{
		Scriptable objRet = null;

		try
		{
			//未構築
			if(manager == null)
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266" ));
				return null;
			}
			//typeof check
			if(!(localeId instanceof String))
			{
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200" ));
				return null;
			}
			String localeIdConvert = (String) localeId;

			//実行
			jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupDepthModel[] ret =
				manager.getFlowGroupTreeData(localeIdConvert);

			//実行結果セット
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		}
		catch(Exception e)
		{
			//エラーオブジェクトセット
			objRet = WorkflowJsUtil.getErrorResult(e);
		}

		// Returns the wrapped depth-model array or the error object from the catch.
		return objRet;
	}

}
