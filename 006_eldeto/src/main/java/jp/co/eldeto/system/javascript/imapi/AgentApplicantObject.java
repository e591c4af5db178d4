/*
 * Exposes one user's proxy-application setting, per user and approval-request kind, to scripts as
 * an object bound to a context id, with get, set and delete operations. Each operation builds an
 * AckUtil for that context id and prefers the database connection already in use for it. Reads
 * return a map wrapped in a ValueObject, whose keys match the properties that the setter reads
 * back. Writes and deletes open and release their own connection only when no connection is in
 * use. All errors are logged and turned into a null or false return rather than thrown to the
 * script.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckUtil;
import jp.co.eldeto.foundation.ackwkf.DataNotFoundException;
import jp.co.eldeto.foundation.ackwkf.agent.AgentApplicant;
import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.system.ackwkfimpl.Util;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 代理申請条件のオブジェクトデータを保持します.
 *
 */
public class AgentApplicantObject extends ScriptableObject implements Serializable {
	
	private volatile boolean result;
	
	@Override
	public String toString() {
		return "[AgentApplicantObject]" ;
	}

	@Override
	public String getClassName() {
		return "AgentApplicant";
	}

	/**
	 * コンストラクタ.<br>
	 *
	 */
	public AgentApplicantObject(){
	}

	/** コンテキスト変数 */
	private String conId;

	/**
	 * コンストラクタ<br>
	 *
	 * @param conId
	 */
	public AgentApplicantObject(String conId) {
		this.conId = conId;
	}

	/**
	 * Script-side constructor: an object is built only for a `new` expression with exactly one
	 * String argument, which becomes the context id; a plain call or any other argument list
	 * yields null.
	 */
	public static Object jsConstructor(Context cx , Object[] args , Function ctorObj , boolean inNewExpr) {
		if( ! inNewExpr ){
			return null;
		}
		if( args.length == 1 && args[0] instanceof String ){
			return new AgentApplicantObject( (String)args[0] );
		}

		return null;
	}

	/**
	 * 個人の代理申請設定を取得します。
	 *
	 * @param user_cd ユーザーコード
	 * @param ack_kind_cd 承認申請種別コード
	 * @return 個人の代理申請設定
	 */
	public Object jsFunction_getAgentApplicant(String user_cd , String ack_kind_cd ){
		// The context id drives both the AckUtil instance and the lookup of a connection already
		// in use for this context.
		AckUtil ackUtil = new AckUtil(conId) ;
		DbsConnection con = Util.getUsingConnection(conId);
		AgentApplicant agentApp = null ;

		try{
			// With no connection in use, AckUtil is left to read without one; otherwise the read
			// runs on the shared connection, so it sees that connection's uncommitted work.
			if( con == null ){
				agentApp = ackUtil.getAgentApplicant(user_cd, ack_kind_cd) ;
			}
			else{
				agentApp = ackUtil.getAgentApplicant(user_cd, ack_kind_cd, con);
			}
		}catch(DataNotFoundException d) {

			return null; // データなし
		} catch(Exception e){
			// Any failure other than missing data is logged and also reported to the script as
			// null, so callers cannot tell it apart from "no setting".
			Log.sysErr("AgentApplicant.getAgentApplicant(): Exception!") ;
			Log.sysErr(e) ;
			return null;
		}

		//結果をマップに変換
		Map ackMap = new HashMap() ;
		// Dates become strings through DbManager.dateToString, the inverse of the stringToDate
		// calls in jsFunction_setAgentApplicant, so a returned object can be passed straight back
		// to the setter.
		ackMap.put("user_cd", agentApp.getClientCode());
		ackMap.put("ack_kind_cd", agentApp.getKindCode());
		ackMap.put("start_date", DbManager.dateToString(agentApp.getStartDate()));
		ackMap.put("end_date", DbManager.dateToString(agentApp.getEndDate()));
		ackMap.put("ack_user_cd", agentApp.getAgentCode());

		ackMap.put("orgn_name", agentApp.getOrgnName()) ;
		ackMap.put("orgn_path", agentApp.getOrgnPath()) ;
		ackMap.put("post_name", agentApp.getPostName()) ;

		return new ValueObject(ackMap) ;
	}

	/**
	 * 個人の代理申請設定を設定します。
	 *
	 * @param objAgntApp 代理申請設定
	 * @param isTransaction 確定処理
	 * @return True:成功 False:失敗
	 */
	public Boolean jsFunction_setAgentApplicant(Object objAgntApp , Object isTransaction ){
		// Both arguments are type-checked first; a non-object setting or a non-Boolean transaction
		// flag returns false before any database work.
		if( ! (objAgntApp instanceof ScriptableObject) ){
			return new Boolean(false);
		}
		if( ! (isTransaction instanceof Boolean) ){
			return new Boolean(false);
		}
		boolean isRelease = false;

		ScriptableObject agentObj = (ScriptableObject)objAgntApp ;
		// Properties are read by the same keys that jsFunction_getAgentApplicant writes;
		// "ack_user_cd" holds the agent's user code.
		String user_cd        = (String)agentObj.get("user_cd"        ,null);
		String ack_kind_cd    = (String)agentObj.get("ack_kind_cd"    ,null);
		String ack_user_cd    = (String)agentObj.get("ack_user_cd"    ,null);
		Date start_date = DbManager.stringToDate( (String)agentObj.get("start_date",null) );
		Date end_date   = DbManager.stringToDate( (String)agentObj.get("end_date"  ,null) );
		Boolean isTran        = (Boolean)isTransaction;

		AckUtil ackUtil = new AckUtil(conId) ;

		AgentApplicant agentApp = null ;
		DbsConnection con = null;

		try{
			
			
			con = Util.getUsingConnection(conId);

			// The setting is built before any connection is opened, so a null result returns false
			// without touching the database.
			agentApp = ackUtil.getNewAgentApplicant(user_cd, ack_kind_cd, start_date, end_date, ack_user_cd) ;

			if( agentApp == null ){
				return new Boolean(false);
			}
			// The organisation and post fields are optional and are copied only when the script
			// set them as strings; anything else leaves the new setting's defaults.
			if (agentObj.get("orgn_name",null) instanceof String) {
				agentApp.setOrgnName( (String)agentObj.get("orgn_name",null) );
			}
			if (agentObj.get("orgn_path",null) instanceof String) {
				agentApp.setOrgnPath( (String)agentObj.get("orgn_path",null) );
			}
			if (agentObj.get("post_name",null) instanceof String) {
				agentApp.setPostName( (String)agentObj.get("post_name",null) );
			}

			// isRelease marks a connection opened here, so the finally block releases only that
			// one and never a connection shared by the context.
			if( con == null ){
				con = new DbManager(conId).getConnection();
				isRelease = true;
			}
			// The script's Boolean is passed through as the commit flag.
			ackUtil.setAgentApplicant(agentApp, con, isTran.booleanValue());

			return new Boolean(true) ;
		}catch(SQLException se) {
			// con may still be null here, in which case the context id is logged instead.
			Log.dbErr(conId, se, "", con != null ? con.getConnectionInfo().getConId() : conId);
			return new Boolean(false);
		}catch(Exception e){
			Log.sysErr("AgentApplicant.setAgentApplicant(): Exception!") ;
			Log.sysErr(e) ;
			return new Boolean(false);
		}finally{
			// A failure while releasing is ignored so that it cannot replace the true or false
			// result already chosen.
			if ( isRelease && con != null ){
				try {
					con.release();
				} catch (SQLException e) {
					//この例外は無視する。
				}
			}
		}
	}

	/**
	 * 個人の代理申請条件を削除します。<br>
	 *
	 * @param user_cd ユーザーコード
	 * @param ack_kind_cd 承認申請種別コード
	 * @return True:成功 False:失敗
	 */
	public Boolean jsFunction_delAgentApplicant(String user_cd , String ack_kind_cd , Object isTransaction ){

		// Unlike the getter, a missing transaction flag is rejected outright with false.
		if( ! (isTransaction instanceof Boolean) )
			return new Boolean(false);

		boolean isRelease = false;
		Boolean isTran = (Boolean)isTransaction;
		AckUtil ackUtil = new AckUtil(conId) ;

		DbsConnection con = null;
		try{
			// Same connection rule as in jsFunction_setAgentApplicant: reuse the context's
			// connection, or open one and mark it for release.
			con = Util.getUsingConnection(conId);

			if( con == null ){
				con = new DbManager(conId).getConnection();
				isRelease = true;
			}
			ackUtil.delAgentApplicant(user_cd, ack_kind_cd, con, isTran.booleanValue());

			return new Boolean(true) ;
		}catch(Exception e){
			Log.sysErr("AgentApplicant.delAgentApplicant(): Exception!") ;
			Log.sysErr(e) ;
			return new Boolean(false);
		}finally{
			if ( isRelease && con != null ){
				try {
					con.release();
				} catch (SQLException e) {
					//この例外は無視する。
				}
			}
		}
	}

}
