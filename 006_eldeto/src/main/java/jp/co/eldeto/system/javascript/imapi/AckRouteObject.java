/*
 * Lets scripts delete an approval route, given its route code and history code, through AckUtil.
 * The object is created with a connection ID. The delete runs on the connection already in use for
 * that ID, or on one opened for the call and released afterwards. Type-check failures and
 * exceptions both yield false.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.SQLException;

import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 立案ルート処理の管理オブジェクトです.
 * @scope public
 */
public class AckRouteObject
	extends ScriptableObject
	implements java.io.Serializable
{
    private volatile boolean result;
		
	private String conId;
	
	/**
	 * オブジェクトを構築します.
	 * @scope public
	 */
	public AckRouteObject(){}

	public AckRouteObject(String connectID){
		conId = connectID;
	}

	public String toString() { return "[AckRouteObject]"; }

	/**
	 *	クラス名を返します.
	 *	@scope protected
	 */
	public String getClassName(){
		return "AckRoute";
	}


	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,boolean inNewExpr){
		if (!inNewExpr){
			return null;
		}
		else if (args.length == 1 && args[0] instanceof String){
			return new AckRouteObject((String)args[0]);
		}else{
			return null;
		}
	}

	/**
	 * ルートを削除します.
	 * @scope public
	 * @param route_cd ルートコード
	 * @param history_cd 履歴コード
     * @param isTransaction trueにすると内部でcommitします。falseにした場合外部でcommitしてください。
	 * @return 成功の場合, trueを返します.
	 * <br>失敗の場合, falseを返します.
	 */
	public Boolean jsFunction_delRoute(Object route_cd, Object history_cd, Object isTransaction){
		// All three arguments are type-checked before any connection work; any mismatch returns
		// false.
		if (!(route_cd instanceof String)){
			return new Boolean(false);
		}
		if (!(history_cd instanceof String)){
			return new Boolean(false);
		}
		if (!(isTransaction instanceof Boolean)){
		    return new Boolean(false);
		}
		
		// リリース処理の要否
		boolean isRelease = false;
		boolean isTran = ((Boolean)isTransaction).booleanValue();

		jp.co.eldeto.foundation.ackwkf.AckUtil au
				= new jp.co.eldeto.foundation.ackwkf.AckUtil(conId);
		
        jp.co.eldeto.foundation.database.DbsConnection con = null;
        try{
        	con = jp.co.eldeto.system.ackwkfimpl.Util.getUsingConnection(conId);
        	if(con == null){
    			con = new DbManager(conId).getConnection();
    			isRelease = true;
	    	}
	    	// Both codes together select the route to delete. The helper's boolean result is
	    	// returned as is.
	    	return new Boolean(au.delRoute((String)route_cd, (String)history_cd, con, isTran));
		 }catch(SQLException se){
		     Log.dbErr(conId,se,"",con != null ? con.getConnectionInfo().getConId() : conId);
		     return new Boolean(false);
		 }catch(Exception e){
		     Log.sysErr("AckRouteObject.jsFunction_delRoute(): Exception!");
		     Log.sysErr(e);
		     return new Boolean(false);
		} finally{
			// リリース処理
			if(isRelease && con != null){
				try{
					con.release();
				} catch(SQLException e){}
			}
		}
	}
}
