/*
 * Exposes approval-kind records to scripts as an object built with a connection ID. It reads them
 * into plain property maps, creates or updates them from script objects, and deletes them by code.
 * Each method hands the connection ID to an AckUtil helper and works on the database connection
 * already in use for that ID. When no such connection exists, setKind and delKind open their own
 * connection and release it afterwards. getKind instead lets the helper resolve its own
 * connection. setKind accepts the same property names that getKind returns, so a fetched object
 * can be edited and written back.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.DataNotFoundException;
import jp.co.eldeto.foundation.ackwkf.kind.AckKind;
import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 立案種類処理の管理オブジェクトです.
 * @scope public
 */
public class AckKindObject
	extends ScriptableObject
	implements java.io.Serializable
{
    private volatile boolean result;
		
	/**
	 * Connection ID given to every AckUtil and used to find or open a database connection. It
	 * stays null when the object is built with the no-argument constructor.
	 */
	private String conId;
	
	/**
	 * オブジェクトを構築します.
	 * @scope public
	 */
	public AckKindObject(){}

	public AckKindObject(String connectID){
		conId = connectID;
	}

	public String toString() { return "[AckKindObject]"; }

	/**
	 *	クラス名を返します.
	 *	@scope protected
	 */
	public String getClassName(){
		// The class name the script runtime reports, which differs from the Java class name.
		return "AckKind";
	}


	/**
	 * Builds an instance only when called with `new` and exactly one string argument, the
	 * connection ID. A plain call, no argument, extra arguments or a non-string argument all yield
	 * null.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,boolean inNewExpr){
		if (!inNewExpr){
			return null;
		}
		else if (args.length == 1 && args[0] instanceof String){
			return new AckKindObject((String)args[0]);
		}else{
			return null;
		}
	}

	/**
	 * 立案種類を取得します.
	 * @scope public
	 * @param ack_kind_cd 立案種類コード
	 * @return 成功の場合, Objectオブジェクトを返します. Objectオブジェクトの詳細はプロパティ値にあります.
	 * <br>失敗の場合, nullを返します.
	 * <br><br>
	 * <table border = "1" cellspacing = "0" cellpadding = "2">
	 * <caption>プロパティ値</caption>
	 * <tr bgcolor = "#CCCCFF"><th>プロパティ</th><th>データ型</th><th>説明</th></tr>
	 * <tr valign = "top"><td>ack_kind_cd</td><td>String</td><td>立案種類コード</td>
	 * 	 <tr valign = "top"><td>ack_kind_name</td><td>String</td><td>立案種類名称</td>
	 * 	 <tr valign = "top"><td>apply_path</td><td>String</td><td>稟議メニューパス</td>
	 * 	 <tr valign = "top"><td>ack_std_path</td><td>String</td><td>立案基準メニューパス</td>
	 * 	 <tr valign = "top"><td>disp_path</td><td>String</td><td>参照メニューパス</td>
	 * 	 <tr valign = "top"><td>ack_term</td><td>Number</td><td>標準期限</td>
	 * 	 <tr valign = "top"><td>back_func</td><td>Boolean</td><td>差戻機能を使用するか</td>
	 * 	 <tr valign = "top"><td>agnt_func</td><td>Boolean</td><td>申請代理機能を使用するか</td>
	 * 	 <tr valign = "top"><td>ntfy_func</td><td>Boolean</td><td>事務連絡機能を使用するか</td>
	 * 	 <tr valign = "top"><td>apply_pull_func</td><td>Boolean</td><td>未処理案件引き上げ機能を使用するか</td>
	 * 	 <tr valign = "top"><td>ack_pull_func</td><td>Boolean</td><td>未決済案件引き上げ機能を使用するか</td>
	 * 	 <tr valign = "top"><td>pass_func</td><td>Boolean</td><td>回送展開機能を使用するか</td>
	 * 	 <tr valign = "top"><td>rprt_func</td><td>Boolean</td><td>報告機能を使用するか</td>
	 * 	 <tr valign = "top"><td>ack_auto_pass</td><td>Boolean</td><td>自動回送機能を使用するか</td>
	 * 	 <tr valign = "top"><td>std_apply_flg</td><td>Boolean</td><td>－</td>
	 * 	 <tr valign = "top"><td>agt_apl_fc</td><td>Boolean</td><td>処理代行機能を使用するか</td>
	 * 	 <tr valign = "top"><td>atc_fil_fc</td><td>Boolean</td><td>添付ファイル機能を使用するか</td>
	 * 	 <tr valign = "top"><td>comp_zone</td><td>String</td><td>雛形領域</td>
	 * 	 <tr valign = "top"><td>comp_attribute</td><td>String</td><td>雛形属性情報</td>
	 * 	 <tr valign = "top"><td>official_zone</td><td>String</td><td>決裁印領域</td>
	 * 	 <tr valign = "top"><td>pass_param</td><td>Number</td><td>回送パラメータ</td>
	 * 	 <tr valign = "top"><td>rprt_param</td><td>Number</td><td>報告パラメータ</td>
	 * 	 <tr valign = "top"><td>cat_cd</td><td>String</td><td>カテゴリ―コード</td>
	 * 	 <tr valign = "top"><td>roles</td><td>Array</td><td>権限名称リスト</td>
	 * </table>
	 */
	public Object jsFunction_getKind(String ack_kind_cd){
		jp.co.eldeto.foundation.ackwkf.AckUtil au
		 = new jp.co.eldeto.foundation.ackwkf.AckUtil(conId);

		// 使用中のDBConnectionを取得
		jp.co.eldeto.foundation.database.DbsConnection con	= 
			jp.co.eldeto.system.ackwkfimpl.Util.getUsingConnection(conId);
		// Stays null when the helper finds nothing, which the check after the try turns into a
		// null result.
		AckKind jaAckKind = null;

		try{
			// With no connection in use, the helper is left to obtain one itself. Otherwise the
			// read runs on the connection already in use for this ID.
			if (con == null)
				jaAckKind = au.getKind(ack_kind_cd);
			else
				jaAckKind = au.getKind(ack_kind_cd, con);

		}catch(Exception e){
			// Every exception is logged and becomes null, so a script cannot tell a failed lookup
			// from a missing kind.
			Log.sysErr("AckKind.getKind(): Exception!");
			Log.sysErr(e);
			return null;
		}

		if (jaAckKind == null){
			return null;
		}
		// Keys match the properties setKind reads, so the returned object can be changed and
		// passed back to setKind.
		Map ackMap = new HashMap();
		ackMap.put("ack_kind_cd",jaAckKind.getAckKindCode());
		ackMap.put("ack_kind_name",jaAckKind.getAckKindName());
		ackMap.put("apply_path",jaAckKind.getApplyPath());
		ackMap.put("ack_std_path",jaAckKind.getAckStandardPath());
		ackMap.put("disp_path",jaAckKind.getDispPath());
		// ack_term is boxed as a Long while pass_param and rprt_param are boxed as Integer. All
		// three reach the script as numbers.
		ackMap.put("ack_term",new Long(jaAckKind.getAckTerm()));
		ackMap.put("back_func",new Boolean(jaAckKind.isBackFunc()));
		ackMap.put("agnt_func",new Boolean(jaAckKind.isAgntFunc()));
		ackMap.put("ntfy_func",new Boolean(jaAckKind.isNtfyFunc()));
		ackMap.put("apply_pull_func",new Boolean(jaAckKind.isApplyPullFunc()));
		ackMap.put("ack_pull_func",new Boolean(jaAckKind.isAckPullFunc()));
		ackMap.put("pass_func",new Boolean(jaAckKind.isPassFunc()));
		ackMap.put("rprt_func",new Boolean(jaAckKind.isRprtFunc()));
		ackMap.put("ack_auto_pass",new Boolean(jaAckKind.isAckAutoPass()));
		ackMap.put("std_apply_flg",new Boolean(jaAckKind.isStandardApplyFlg()));
		ackMap.put("agt_apl_fc",new Boolean(jaAckKind.isAgntApplyFunc()));
		ackMap.put("atc_fil_fc",new Boolean(jaAckKind.isAtcFileFunc()));
		ackMap.put("comp_zone",jaAckKind.getCompZone());
		ackMap.put("comp_attribute",jaAckKind.getCompAttribute());
		ackMap.put("official_zone",jaAckKind.getOfficialZone());
		ackMap.put("pass_param",new Integer(jaAckKind.getPassParam()));
		ackMap.put("rprt_param",new Integer(jaAckKind.getRprtParam()));
		ackMap.put("cat_cd",jaAckKind.getCatCode());
	
		// Each access-right entry from the iterator is expected to be a String. The entries are
		// copied into a list in iterator order.
		Iterator itr = jaAckKind.getAccessAuth();
		ArrayList al = new ArrayList();
		while(itr.hasNext()){
			al.add((String)itr.next());
		}
		// Converts the Java array into a script array, so scripts see roles as an Array rather
		// than a Java list.
		ackMap.put("roles",RuntimeObject.newArrayInstance(al.toArray()));

		return new ValueObject(ackMap);
	}

	/**
	 * 立案種類の設定を行います.<br>
	 * 既存の立案種類が存在しない場合, 新規に作成します.
	 * @scope public
	 * @param ackKind 設定する立案種類のオブジェクト
     * @param isTransaction trueにすると内部でcommitします。falseにした場合外部でcommitしてください。
	 * @return 成功の場合, trueを返します.
	 * <br>失敗の場合, falseを返します.
	 * <br><br>
	 * <table border = "1" cellspacing = "0" cellpadding = "2">
	 * <caption>設定する立案種類のオブジェクトプロパティ値</caption>
	 * <tr bgcolor = "#CCCCFF"><th>プロパティ</th><th>データ型</th><th>説明</th></tr>
	 * <tr valign = "top"><td>ack_kind_cd</td><td>String</td><td>立案種類コード</td>
	 * 	 <tr valign = "top"><td>ack_kind_name</td><td>String</td><td>立案種類名称</td>
	 * 	 <tr valign = "top"><td>apply_path</td><td>String</td><td>稟議メニューパス</td>
	 * 	 <tr valign = "top"><td>ack_std_path</td><td>String</td><td>立案基準メニューパス</td>
	 * 	 <tr valign = "top"><td>disp_path</td><td>String</td><td>参照メニューパス</td>
	 * 	 <tr valign = "top"><td>ack_term</td><td>Number</td><td>標準期限</td>
	 * 	 <tr valign = "top"><td>back_func</td><td>Boolean</td><td>差戻機能を使用するか</td>
	 * 	 <tr valign = "top"><td>agnt_func</td><td>Boolean</td><td>申請代理機能を使用するか</td>
	 * 	 <tr valign = "top"><td>ntfy_func</td><td>Boolean</td><td>事務連絡機能を使用するか</td>
	 * 	 <tr valign = "top"><td>apply_pull_func</td><td>Boolean</td><td>未処理案件引き上げ機能を使用するか</td>
	 * 	 <tr valign = "top"><td>ack_pull_func</td><td>Boolean</td><td>未決済案件引き上げ機能を使用するか</td>
	 * 	 <tr valign = "top"><td>pass_func</td><td>Boolean</td><td>回送展開機能を使用するか</td>
	 * 	 <tr valign = "top"><td>rprt_func</td><td>Boolean</td><td>報告機能を使用するか</td>
	 * 	 <tr valign = "top"><td>ack_auto_pass</td><td>Boolean</td><td>自動回送機能を使用するか</td>
	 * 	 <tr valign = "top"><td>std_apply_flg</td><td>Boolean</td><td>－</td>
	 * 	 <tr valign = "top"><td>agt_apl_fc</td><td>Boolean</td><td>処理代行機能を使用するか</td>
	 * 	 <tr valign = "top"><td>atc_fil_fc</td><td>Boolean</td><td>添付ファイル機能を使用するか</td>
	 * 	 <tr valign = "top"><td>comp_zone</td><td>String</td><td>雛形領域</td>
	 * 	 <tr valign = "top"><td>comp_attribute</td><td>String</td><td>雛形属性情報</td>
	 * 	 <tr valign = "top"><td>official_zone</td><td>String</td><td>決裁印領域</td>
	 * 	 <tr valign = "top"><td>pass_param</td><td>Number</td><td>回送パラメータ</td>
	 * 	 <tr valign = "top"><td>rprt_param</td><td>Number</td><td>報告パラメータ</td>
	 * 	 <tr valign = "top"><td>cat_cd</td><td>String</td><td>カテゴリ―コード</td>
	 * 	 <tr valign = "top"><td>roles</td><td>Array</td><td>権限名称リスト</td>
	 * </table>
	 */
	public Boolean jsFunction_setKind(Object ackKind, Object isTransaction){
		// Argument checks come before any helper or connection is created, so a bad argument
		// returns false without touching the database.
		if (!(ackKind instanceof ScriptableObject)){
			return new Boolean(false);
		}
        if (!(isTransaction instanceof Boolean)){
            return new Boolean(false);
        }
		ScriptableObject ackObj = (ScriptableObject)ackKind;

		// These five values are read up front because the new-kind branch passes them to
		// getNewKind.
		String ack_kind_cd = (String)ackObj.get("ack_kind_cd",null);
		String ack_kind_name = (String)ackObj.get("ack_kind_name",null);
		String apply_path = (String)ackObj.get("apply_path",null);
		String ack_std_path = (String)ackObj.get("ack_std_path",null);
		String disp_path = (String)ackObj.get("disp_path",null);
        Boolean isTran = (Boolean)isTransaction;

		// True only when this method opened the connection itself. It tells the finally block
		// whether this method owns the connection and must release it.
		boolean isRelease = false;
		jp.co.eldeto.foundation.ackwkf.AckUtil au 
				= new jp.co.eldeto.foundation.ackwkf.AckUtil(conId);

		jp.co.eldeto.foundation.database.DbsConnection con = null;

		AckKind jaAckKind = null;
		
		try{
			// Reuses the connection already in use for this ID, so the write joins that
			// connection's work.
			con = jp.co.eldeto.system.ackwkfimpl.Util.getUsingConnection(conId);

			// 既存の立案種類が無い場合は新規に作成します
			try{
				if(con == null){
					// If opening the connection fails, the SQLException skips the inner catch and
					// goes to the outer SQLException handler.
					con	= new DbManager(conId).getConnection();
					isRelease	= true;
				}
				// Update path: the kind is loaded on the same connection and its name and three
				// paths are overwritten from the script object.
				jaAckKind = au.getKind(ack_kind_cd, con);
				jaAckKind.setAckKindName((String)ackObj.get("ack_kind_name",null));
				jaAckKind.setApplyPath((String)ackObj.get("apply_path",null));
				jaAckKind.setAckStandardPath((String)ackObj.get("ack_std_path",null));
				jaAckKind.setDispPath((String)ackObj.get("disp_path",null));
			}catch(DataNotFoundException d){
				// Create path: a DataNotFoundException from getKind means no kind with this code
				// exists, so a new one is built from the values read above.
				jaAckKind = au.getNewKind(ack_kind_cd,ack_kind_name,apply_path,ack_std_path,disp_path);
			}

			if (jaAckKind == null){
				return new Boolean(false);
			}

			// ack_term must be present as a Number, because intValue is called on it without a
			// null check. Any failure there is caught below and returns false.
			Number numAckTerm = (Number)ackObj.get("ack_term",null);
			Number passParam = (Number)ackObj.get("pass_param",null);
			Number rprtParam = (Number)ackObj.get("rprt_param",null);
			
			Boolean isBackFunc = (Boolean)ackObj.get("back_func",null);
			Boolean isAgntFunc = (Boolean)ackObj.get("agnt_func",null);
			Boolean isNtfyFunc = (Boolean)ackObj.get("ntfy_func",null);
			Boolean isApplyPullFunc = (Boolean)ackObj.get("apply_pull_func",null);
			Boolean isAckPullFunc = (Boolean)ackObj.get("ack_pull_func",null);
			Boolean isPassFunc = (Boolean)ackObj.get("pass_func",null);
			Boolean isRprtFunc = (Boolean)ackObj.get("rprt_func",null);
			Boolean isAckAutoPass = (Boolean)ackObj.get("ack_auto_pass",null);
			Boolean isStApplyFlg = (Boolean)ackObj.get("std_apply_flg",null);
			Boolean isAgntApplyFunc = (Boolean)ackObj.get("agt_apl_fc",null);
			Boolean isAtcFileFunc = (Boolean)ackObj.get("atc_fil_fc",null);
			
			// intValue truncates toward zero, so a script value of 30.7 is stored as 30.
			jaAckKind.setAckTerm(numAckTerm.intValue());
			jaAckKind.setBackFunc(isBackFunc);
			jaAckKind.setAgntFunc(isAgntFunc);
			jaAckKind.setNtfyFunc(isNtfyFunc);
			jaAckKind.setApplyPullFunc(isApplyPullFunc);
			jaAckKind.setAckPullFunc(isAckPullFunc);
			jaAckKind.setPassFunc(isPassFunc);
			jaAckKind.setRprtFunc(isRprtFunc);
			jaAckKind.setAckAutoPass(isAckAutoPass);
			jaAckKind.setStandardApplyFlg(isStApplyFlg);
			jaAckKind.setAgntApplyFunc(isAgntApplyFunc);
			jaAckKind.setAtcFileFunc(isAtcFileFunc);

			// These three are copied as given, so a missing property stores null.
			jaAckKind.setCompZone((String)ackObj.get("comp_zone",null));
			jaAckKind.setCompAttribute((String)ackObj.get("comp_attribute",null));
			jaAckKind.setOfficialZone((String)ackObj.get("official_zone",null));
			
			// pass_param and rprt_param are optional. When absent, the value already on the kind
			// object is kept, either the loaded one or whatever getNewKind set.
			if (passParam != null)
				jaAckKind.setPassParam(passParam.intValue());
			if (rprtParam != null)
				jaAckKind.setRprtParam(rprtParam.intValue());

			jaAckKind.setCatCode((String)ackObj.get("cat_cd",null));

			Object roles = ackObj.get("roles",null);
			ArrayList al = new ArrayList();
			// Only String elements are kept. For example, roles ["admin", 3, "user"] becomes the
			// list [admin, user].
			if (roles != null && roles instanceof NativeArray){
				NativeArray nAry = (NativeArray)roles;
				int size = (int)nAry.jsGet_length();
				for (int cnt = 0;cnt < size; cnt++){
					if (nAry.get(cnt,null) instanceof String){
						al.add((String)nAry.get(cnt,null));
					}
				}
			}			
			// Always called, even when roles is missing or not an array. In that case the access
			// rights are set to an empty list.
			jaAckKind.setAccessAuth(al);

			// With isTran true the helper commits on its own. With false, the caller must commit
			// on the same connection.
			au.setKind(jaAckKind,con ,isTran.booleanValue());

			return new Boolean(true);

        } catch (SQLException se){
            // con is still null here when opening a new connection failed.
            Log.dbErr(conId ,se ,"",con != null ? con.getConnectionInfo().getConId() : conId);
            return new Boolean(false);
		} catch(Exception e){
			Log.sysErr("AckKind.setKind(): Exception!");
			Log.sysErr(e);
			return new Boolean(false);
		} finally{
			// リリース処理
			if(isRelease && con != null){
				try{
					// A failure to release is ignored so it cannot replace the true or false
					// already being returned.
					con.release();
				} catch(SQLException e){}
			}
		}
	}

	/**
	 * 立案種類を削除します.
	 * @scope public
	 * @param ack_kind_cd 立案種類コード
     * @param isTransaction trueにすると内部でcommitします。falseにした場合外部でcommitしてください。
	 * @return 成功の場合, trueを返します.
	 * <br>失敗の場合, falseを返します.
	 */
	public Boolean jsFunction_delKind(Object ack_kind_cd, Object isTransaction){
		// Both arguments must have exact types. For example, a number code or a missing
		// isTransaction returns false before any connection is sought.
		if (!(ack_kind_cd instanceof String)){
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
            // Connection handling follows setKind: reuse the in-use connection, otherwise open one
            // and mark it for release.
            con = jp.co.eldeto.system.ackwkfimpl.Util.getUsingConnection(conId);
            if(con == null){
                con = new DbManager(conId).getConnection();
                isRelease = true;
            }
            // The helper's boolean is passed through unchanged. Exceptions become false after
            // logging.
            return new Boolean(au.delKind((String)ack_kind_cd, con, isTran));
        }catch(SQLException se){
            Log.dbErr(conId,se,"",con != null ? con.getConnectionInfo().getConId() : conId);
            return new Boolean(false);
        }catch(Exception e){
            Log.sysErr("AckKindObject.jsFunction_delKind(): Exception!");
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
