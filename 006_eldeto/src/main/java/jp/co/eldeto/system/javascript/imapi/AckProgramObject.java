/*
 * Lets scripts write and delete approval-program entries identified by a display path. The object
 * is created with a connection ID. setAckProgram builds a new program entry from the script
 * object's display path, name and kind plus its notes, then hands it to AckUtil for storage.
 * delAckProgram removes an entry by its path. Both methods reuse the database connection already
 * in use for the ID, or open one, use it and release it. With isTransaction true the helper
 * commits on its own; with false, the caller must commit.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.SQLException;

import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 立案プログラム処理の管理オブジェクトです.
 * @scope public
 */
public class AckProgramObject
	extends ScriptableObject
	implements java.io.Serializable
{
	private volatile boolean result;
	/**
	 * Connection ID passed to AckUtil and to the connection lookup. It is null when built with the
	 * no-argument constructor.
	 */
	private String conId;

	public AckProgramObject(){}

	public String toString() { return "[AckProgramObject]"; }
	/**
	 *	クラス名を返します.
	 *	@scope protected
	 */
	public String getClassName(){
		return "AckProgram";
	}

	public AckProgramObject(String conId){
		this.conId = conId;
	}


	/**
	 * Builds an instance only under `new` with exactly one string argument, the connection ID.
	 * Every other call shape yields null.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,boolean inNewExpr){
		if (!inNewExpr){
			return null;
		}
		else if (args.length == 1 && args[0] instanceof String){
			return new AckProgramObject((String)args[0]);
		}else{
			return null;
		}
	}

	/**
	 * 立案プログラムの設定を行います.
	 * @scope public
	 * @param objAckPrg 設定する立案プログラムのオブジェクト
     * @param isTransaction trueにすると内部でcommitします。falseにした場合外部でcommitしてください。
	 * @return 成功の場合, trueを返します.
	 * <br>失敗の場合, falseを返します.
	 * <br><br>
	 * <table border = "1" cellspacing = "0" cellpadding = "2">
	 * <caption>設定する立案プログラムのオブジェクトプロパティ値</caption>
	 * <tr bgcolor = "#CCCCFF"><th>プロパティ</th><th>データ型</th><th>説明</th></tr>
	 * <tr valign = "top"><td>disp_path</td><td>String</td><td>表示path</td>
	 * 	 <tr valign = "top"><td>disp_name</td><td>String</td><td>表示名称</td>
	 * 	 <tr valign = "top"><td>disp_cd</td><td>String</td><td>表示種類</td>
	 * 	 <tr valign = "top"><td>notes</td><td>String</td><td>資源文字列情報</td>
	 * </table>
	 */
	public Boolean jsFunction_setAckProgram(Object objAckPrg , Object isTransaction ){
		//0.初期化
		
		if (!(objAckPrg instanceof ScriptableObject)){
			return new Boolean(false);
		}
		if (!(isTransaction instanceof Boolean)){
			return new Boolean(false);
		}
		boolean isRelease = false;
		ScriptableObject prgObj = (ScriptableObject)objAckPrg;

		// Missing properties come back as null. A property of another type causes a
		// ClassCastException, which occurs outside the try block.
		String disp_path  = (String)prgObj.get("disp_path",null);
		String disp_name  = (String)prgObj.get("disp_name",null);
		String disp_cd    = (String)prgObj.get("disp_cd",null);
		String notes      = (String)prgObj.get("notes",null);

		Boolean isTran = (Boolean)isTransaction;

		jp.co.eldeto.foundation.ackwkf.AckUtil au
				= new jp.co.eldeto.foundation.ackwkf.AckUtil(conId);
		// The in-use connection is looked up before the try block, so an exception from this
		// lookup is not turned into false here.
		jp.co.eldeto.foundation.database.DbsConnection con
				= jp.co.eldeto.system.ackwkfimpl.Util.getUsingConnection(conId);

	try{
	    // Marks the connection as owned by this call so the finally block releases it and leaves
	    // borrowed ones alone.
	    if (con == null){
	        con	= new DbManager(conId).getConnection();
	        isRelease	=true;
	    }

		// A fresh program object is always built from the script values; no existing entry is
		// loaded first.
		jp.co.eldeto.foundation.ackwkf.block.AckProgram ackPrg = au.getNewAckProgram(disp_path, disp_name, disp_cd);

		ackPrg.setNotes((String)prgObj.get("notes",null));
		// The helper writes on the chosen connection and, when isTran is true, commits on its own.
		au.setAckProgram(ackPrg, con, isTran.booleanValue() );
		return new Boolean(true);
	} catch (SQLException se){
	    // con is still null here when opening a new connection failed.
	    Log.dbErr(conId ,se ,"",con != null ? con.getConnectionInfo().getConId() : conId);
	    return new Boolean(false);
	} catch(Exception e){
	    Log.sysErr("AckProgram.setAckProgram(): Exception!");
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
	 * 立案プログラムを削除します.
	 * @scope public
	 * @param path 表示path
     * @param isTransaction trueにすると内部でcommitします。falseにした場合外部でcommitしてください。
	 * @return 成功の場合, trueを返します.
	 * <br>失敗の場合, falseを返します.
	 */
	public Boolean jsFunction_delAckProgram(Object path, Object isTransaction){
		//0.初期化
		if (!(path instanceof String)){
			// Non-string paths and non-Boolean isTransaction values return false before any
			// database access.
			return new Boolean(false);
		}
		if (!(isTransaction instanceof Boolean)){
			return new Boolean(false);
		}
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
			// Deletion is keyed only by the display path. The helper's boolean becomes the script
			// result.
			return new Boolean(au.delAckProgram((String)path, con ,isTran));
	     }catch(SQLException se){
	         Log.dbErr(conId,se,"",con != null ? con.getConnectionInfo().getConId() : conId);
	         return new Boolean(false);
	     }catch(Exception e){
	         Log.sysErr("AckProgramObject.jsFunction_delAckProgram(): Exception!");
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
