/*
 * Lets scripts export all workflow template data as one string, import such a string, or remove
 * all workflow data. The object is created with a connection ID. Each method creates a TemplateIO
 * for that ID inside its try block and runs on the in-use connection, or on one opened for the
 * call and released in finally. Failures are logged and reported as null from export or false from
 * the other two.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.SQLException;

import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 *	立案ワークフロー雛形インポート処理の管理オブジェクトです.
 *	@scope public
 */
public class AckTemplObject
	extends ScriptableObject
	implements java.io.Serializable
{
	private String conId;

	public AckTemplObject(){}

	public String toString() { return "[AckTemplObject]"; }
	/**
	 *	クラス名を返します.
	 *	@scope protected
	 */
	public String getClassName(){
		return "AckTempl";
	}

	public AckTemplObject(String conId){
		this.conId = conId;
	}

	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,boolean inNewExpr){
		if (!inNewExpr){
			return null;
		}
		else if (args.length == 1 && args[0] instanceof String){
			return new AckTemplObject((String)args[0]);
		}else{
			return null;
		}
	}
	/**
	 *	全てのデータをエクスポートします.
	 *	@scope			public
	 *	@return			成功時				  ： 文字列が返ります.<br>
	 *					失敗時 (例外発生時)	  ： null が返ります.
	 */
	public String jsFunction_exportData(){
		// Declared outside the try block so the catch and finally blocks can see the same
		// variables.
		jp.co.eldeto.foundation.ackwkf.blocktempl.TemplateIO au = null;
		jp.co.eldeto.foundation.database.DbsConnection con = null;
		boolean isRelease = false;
	
		try{
        	// Built inside the try block, so an exception from constructing TemplateIO is caught
        	// and logged like any other failure.
        	au = new jp.co.eldeto.foundation.ackwkf.blocktempl.TemplateIO(conId);
            con = jp.co.eldeto.system.ackwkfimpl.Util.getUsingConnection(conId);
			if(con == null){
				con = new DbManager(conId).getConnection();
				isRelease = true;
	    	}
	    	// Exporting reads data only, so no transaction flag is taken. The string is returned
	    	// exactly as TemplateIO produces it.
	    	return au.exportData(con);
        }catch(SQLException se){
            Log.dbErr(conId,se,"",con != null ? con.getConnectionInfo().getConId() : conId);
        	return null;
	    }catch(Exception e){
	        Log.sysErr("AckTemplObject.jsFunction_exportData(): Exception!");
	        Log.sysErr(e);
        	return null;
	    } finally{
	        // リリース処理
	        if(isRelease && con != null){
	            try{
	                con.release();
	            } catch(SQLException e){}
	        }
	    }
	}

	/**
	 *	エクスポートされたデータをインポートします.
	 *	@scope			public
	 *	@param			datastr	インポートするデータ.
     * @param          isTransaction trueにすると内部でcommitします。falseにした場合外部でcommitしてください。
	 *	@return			成功した場合は true, そうでない場合は false.
	 */
	public Boolean jsFunction_importData(Object datastr, Object isTransaction){
		jp.co.eldeto.foundation.ackwkf.blocktempl.TemplateIO au = null;
		jp.co.eldeto.foundation.database.DbsConnection con = null;
        boolean isRelease = false;
		// The data must be a String, such as one returned by exportData, and the flag must be a
		// Boolean. Otherwise false is returned before any work.
		if (!(datastr instanceof String)){
			return new Boolean(false);
		}
		if (!(isTransaction instanceof Boolean)){
			return new Boolean(false);
		}
        boolean isTran = ((Boolean)isTransaction).booleanValue();
        
		try{
			au = new jp.co.eldeto.foundation.ackwkf.blocktempl.TemplateIO(conId);
	        con = jp.co.eldeto.system.ackwkfimpl.Util.getUsingConnection(conId);
			if(con == null){
				con = new DbManager(conId).getConnection();
				isRelease = true;
            }
			// true is returned only when importData finishes without throwing. With isTran false,
			// the caller must commit on the same connection.
			au.importData((String)datastr, con, isTran);
			return new Boolean(true);
		}catch(SQLException se){
		    Log.dbErr(conId,se,"",con != null ? con.getConnectionInfo().getConId() : conId);
			return new Boolean(false);
	    }catch(Exception e){
	        Log.sysErr("AckTemplObject.jsFunction_importData(): Exception!");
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

	/**
	 *	すべてのワークフロー情報を削除します.
	 *	@scope			public
     * @param          isTransaction trueにすると内部でcommitします。falseにした場合外部でcommitしてください。
	 *	@return			成功の場合 : true
	 * 					以外は false
	 */
	public Boolean jsFunction_removeAllData(Object isTransaction){
		jp.co.eldeto.foundation.ackwkf.blocktempl.TemplateIO au = null;
		jp.co.eldeto.foundation.database.DbsConnection con = null;
        boolean isRelease = false;
		if (!(isTransaction instanceof Boolean)){
			return new Boolean(false);
		}
        boolean isTran = ((Boolean)isTransaction).booleanValue();
        
		try{
			au = new jp.co.eldeto.foundation.ackwkf.blocktempl.TemplateIO(conId);
	        con = jp.co.eldeto.system.ackwkfimpl.Util.getUsingConnection(conId);
			if(con == null){
				con = new DbManager(conId).getConnection();
				isRelease = true;
            }
			// Removes workflow information through TemplateIO on the chosen connection. With
			// isTran true, TemplateIO commits on its own.
			au.removeAllData(con, isTran);
			return new Boolean(true);
		}catch(SQLException se){
		    Log.dbErr(conId,se,"",con != null ? con.getConnectionInfo().getConId() : conId);
	        return new Boolean(false);
	    }catch(Exception e){
	        Log.sysErr("AckTemplObject.jsFunction_removeAllData(): Exception!");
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
