/*
 * Holds the settings of one application kind: its code, name, three screen paths, a term, a set of
 * on/off features, two numeric permission parameters for skipping and reporting upward, zone and
 * attribute strings, a category code and a list of role IDs. One constructor takes the code, name
 * and paths directly and keeps defaults for everything else. The other loads a single row from
 * b_m_ack_kind and its roles from b_m_ack_kind_acs through getKind. Each feature flag is kept as
 * the string IM_ACK_FLG_ON or IM_ACK_FLG_OFF, and the boolean getters and setters convert between
 * that string and true or false. The skip and report parameters also switch their feature flags on
 * and off.
 */
package jp.co.eldeto.system.ackwkfimpl.kind;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckConst;
import jp.co.eldeto.foundation.ackwkf.DataNotFoundException;
import jp.co.eldeto.foundation.ackwkf.kind.AckKind;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.system.common.Log;

/**
 * AckKindImplクラスは、申請種別をあらわします。<br>
 * 
 * @see jp.co.eldeto.foundation.ackwkf.kind.AckKind AckKind
 */
public class AckKindImpl implements AckKind{
	
	/** 申請種別データ取得の成否 */
	public boolean isData;
	/** 申請種別コード */
	private String ack_kind_cd = "";
	/** 申請種別名 */
	private String ack_kind_name = "";
	/** 申請画面プログラムパス */
	private String apply_path = "";
	/** 申請概要画面プログラムパス */
	private String ack_std_path = "";
	/** 上位申請閲覧画面プログラムパス */
	private String disp_path = "";
	/** 申請期限 */
	private int ack_term = 1;
	/** 差し戻し機能 */
	private String back_func = AckConst.IM_ACK_FLG_ON;
	/** 代理申請機能 */
	private String agnt_func = AckConst.IM_ACK_FLG_ON;
	/** 通知機能 */
	private String ntfy_func = AckConst.IM_ACK_FLG_ON;
	/** 申請取消機能 */
	private String apply_pull_func = AckConst.IM_ACK_FLG_OFF;
	/** 承認取消機能 */
	private String ack_pull_func = AckConst.IM_ACK_FLG_OFF;
	/** 飛び越し機能 */
	private String pass_func = AckConst.IM_ACK_FLG_OFF;
	/** 上位報告機能 */
	private String rprt_func = AckConst.IM_ACK_FLG_OFF;
	/** 自動承認機能 */
	private String ack_auto_pass = AckConst.IM_ACK_FLG_OFF;
	/** 共通型申請可否 */
	private String std_apply_flg = AckConst.IM_ACK_FLG_ON;
	/** 会社別申請種類区分 */
	private String comp_zone = null;
	/** 申請種類属性 */
	private String comp_attribute = null;
	/** 汎用的稟議申請可否 */
	private String official_zone = null;
	/** 代理申請の可否 */
	private String agt_apl_fc = AckConst.IM_ACK_FLG_OFF;
	/** 飛び越し機能の許可パラメータ */
	private String pass_param = "";
	/** 上位報告機能の許可パラメータ */
	private String rprt_param = "";
	/** 添付ファイルの可否 */
	private String atc_fil_fc = AckConst.IM_ACK_FLG_OFF;

	/**
	 * Passed to Log.dbErr when a query in getKind fails. Both constructors assign it before doing
	 * anything else, so it is already set when an error is logged.
	 */
	private String connectID = null;

	/** カテゴリコード IM_ACK_CD_NOTHINGの場合カテゴリ未設定 */
	private String cat_cd = AckConst.IM_ACK_CD_NOTHING;


	/** 使用ロール */
	private ArrayList roleArray = null;

	/**
	 * コンストラクタ
	 */
	public AckKindImpl(String ack_kind_cd
			, String ack_kind_name
			, String apply_path
			, String ack_std_path
			, String disp_path
			, String connectID) {
		this.connectID = connectID;

		// The name and paths below are assigned directly rather than through their setters, so the
		// empty checks in setApplyPath and the others do not run here and null or empty values are
		// accepted. Every field not passed in keeps its declared default.
		this.setAckKindCode(ack_kind_cd);
		this.ack_kind_name = ack_kind_name;
		this.apply_path = apply_path;
		this.ack_std_path = ack_std_path;
		this.disp_path = disp_path;
	}

	/**
	 * コンストラクタ
	 * @throws DataNotFoundException 申請種別が存在しない場合発生
	 * @throws SQLException データベースよりデータ取得時に例外が発生
	 */
	public AckKindImpl(String ack_kind_cd, DbsConnection con, String connectID)
		throws SQLException, DataNotFoundException {
		this.connectID = connectID;
		this.ack_kind_cd = ack_kind_cd;
		// getKind overwrites ack_kind_cd with the stored column value, or with "" if that column
		// is not a String. The code assigned on the line above therefore survives only until the
		// row is read.
		getKind(ack_kind_cd, con);
	}

	/**
	 * SQL文字列リテラル用に単一引用符をエスケープします。
	 */
	private static String escapeSql(String value) {
		// String.valueOf turns a null argument into the text "null". Each single quote is doubled
		// so the value stays inside the quoted literal, for example O'K becomes O''K.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * データベース格納定義にそって申請種別オブジェクトを生成します。
	 * @throws DataNotFoundException 申請種別が存在しない場合発生
	 * @throws SQLException データベースよりデータ取得時に例外が発生
	 */
	private void getKind(String ack_kind_cd, DbsConnection con)
			throws SQLException, DataNotFoundException {
		DbsConnection connect = null;
		List listKind = null;
		List listRole = null;
		Map map;

		try{
			connect = con;
			// The code is placed inside a quoted SQL literal, which is why escapeSql is applied to
			// it first.
			String strSql = "SELECT * FROM b_m_ack_kind WHERE ack_kind_cd='"
							+ escapeSql(ack_kind_cd) + "'";
			listKind = connect.select(strSql);
			// An empty result marks isData false and stops loading before the role query runs.
			if(listKind.isEmpty()) {
				//Data未取得時例外を投げる
				isData = false;
				throw new DataNotFoundException();
			}
			//Ackkind取得成功
			isData = true;
			// The role lookup runs only after the kind row is known to exist. Its result is read
			// after the try block, once every field has been copied.
			strSql = "SELECT role_id FROM b_m_ack_kind_acs WHERE ack_kind_cd='"
				+ escapeSql(ack_kind_cd) + "'";
			listRole = connect.select(strSql);

		}catch(SQLException e){
			// On any SQL failure, isData is reset and the error is logged with this object's
			// connectID and the connection's ID, then rethrown so the constructor fails.
			isData = false;			//SQLException発生
			Log.dbErr(connectID,e,"",connect.getConnectionInfo().getConId());
			throw e;
		}

		// Only the first row is used, so any further rows with the same code are ignored. Each
		// column below is copied only when it has the expected Java type; a null or differently
		// typed column leaves the field's default in place.
		map = (Map)listKind.get(0);
		/** 申請種別コード */
		this.ack_kind_cd = map.get("ack_kind_cd")
							instanceof String?(String)map.get("ack_kind_cd"):"";
		/** 申請種別名 */
		this.ack_kind_name = map.get("ack_kind_name")
								instanceof String?(String)map.get("ack_kind_name"):"";
		/** 申請画面プログラムパス */
		if(map.get("apply_path") instanceof String)
			setApplyPath((String)map.get("apply_path"));
		/** 申請概要画面プログラムパス */
		if(map.get("ack_std_path") instanceof String) {
			// Setters are used for the three paths, so an empty string stored in any path column
			// makes the setter throw IllegalArgumentException out of getKind and out of the
			// constructor.
			setAckStandardPath((String)map.get("ack_std_path"));
		}
		/** 上位申請閲覧画面プログラムパス */
		if(map.get("disp_path") instanceof String) {
			setDispPath((String) map.get("disp_path"));
		}
		/** 申請期限 */
		if(map.get("ack_term") instanceof Number) {
			// intValue drops any fractional part. setAckTerm then accepts only 2 through 9998, so
			// a stored 5 is kept, while a stored 1 throws even though 1 is the field's default.
			Number nAckTerm = (Number)map.get("ack_term");
			setAckTerm(nAckTerm.intValue());
		}
		/** 差し戻し機能 */
		if(map.get("back_func") instanceof String)
			this.back_func = (String)map.get("back_func");
		/** 代理申請機能 */
		if(map.get("agnt_func") instanceof String)
			this.agnt_func = (String)map.get("agnt_func");
		/** 飛び越し機能 */
		if(map.get("pass_func") instanceof String)
			this.pass_func = (String)map.get("pass_func");
		/** 上位報告機能 */
		if(map.get("rprt_func") instanceof String)
			this.rprt_func = (String)map.get("rprt_func");
		/** 通知機能 */
		if(map.get("ntfy_func") instanceof String)
			this.ntfy_func = (String)map.get("ntfy_func");
		/** 申請取消機能 */
		if(map.get("apply_pull_func") instanceof String)
			this.apply_pull_func = (String)map.get("apply_pull_func");
		/** 承認取消機能 */
		if(map.get("ack_pull_func") instanceof String)
			this.ack_pull_func = (String)map.get("ack_pull_func");
		/** 自動承認機能 */
		if(map.get("ack_auto_pass") instanceof String)
			this.ack_auto_pass = (String)map.get("ack_auto_pass");
		/** 共通型申請可否 */
		if(map.get("std_apply_flg") instanceof String)
			this.std_apply_flg = (String)map.get("std_apply_flg");
		/** 会社別申請種類区分 */
		if(map.get("comp_zone") instanceof String)
			setCompZone((String)map.get("comp_zone"));
		/** 申請種類属性 */
		if(map.get("comp_attribute") instanceof String) {
			// If the column is absent or not a String, comp_attribute stays null, as do comp_zone
			// and official_zone.
			setCompAttribute((String)map.get("comp_attribute"));
		}
		/** 汎用的稟議申請可否 */
		if(map.get("official_zone") instanceof String)
			setOfficialZone((String)map.get("official_zone"));
		/** カテゴリコード */
		if(map.get("cat_cd") instanceof String)
			setCatCode((String)map.get("cat_cd"));
		/** 代理申請の可否 */
		if(map.get("agt_apl_fc") instanceof String)
			this.agt_apl_fc = (String)map.get("agt_apl_fc");
		/** 飛び越し機能の許可パラメータ */
		if(map.get("pass_param1") instanceof String) {
			// An empty string leaves the parameter unset, and non-numeric text makes new Integer
			// throw NumberFormatException. Because pass_func was copied earlier, setPassParam
			// overrides it. For example, pass_func OFF with pass_param1 "3" ends with pass_func
			// ON, and "0" forces it OFF.
			String str = (String)map.get("pass_param1");
			if(str.length() > 0)
				setPassParam((new Integer(str)).intValue());
		}
		/** 上位報告機能の許可パラメータ */
		if(map.get("rprt_param1") instanceof String) {
			// Same handling as pass_param1. Here rprt_param1 decides the final rprt_func,
			// overriding the rprt_func column read above.
			String str = (String)map.get("rprt_param1");
			if(str.length() > 0)
				setRprtParam((new Integer(str)).intValue());
		}
		/** 添付ファイルの可否 */
		if(map.get("atc_fil_fc") instanceof String)
			this.atc_fil_fc = (String)map.get("atc_fil_fc");
		// With no role rows, roleArray stays null, which getAccessAuth turns into an empty
		// iterator.
		if (!listRole.isEmpty()) {
			roleArray = new ArrayList();

			Iterator itr = listRole.iterator();
			while(itr.hasNext()) {
				map = (Map)itr.next();
				// Each role_id is cast to String, so a non-String value in that column fails here
				// with ClassCastException.
				roleArray.add((String)map.get("role_id"));
			}
		}
	}

	/**
	 * 申請種別コードを取得します。
	 * @return 申請種別コード
	 */
	@Override
	public String getAckKindCode() { return ack_kind_cd; }

	/**
	 * 申請種別コードを設定します。
	 * @param ack_kind_cd 申請種別コード
	 */
	private void setAckKindCode(String ack_kind_cd) {
		// Unlike the other setters there is no empty check, so null or "" is stored as given.
		this.ack_kind_cd = ack_kind_cd;
	}

	/**
	 * 申請種別名を取得します。
	 * @return 申請種別名
	 */
	@Override
	public String getAckKindName() { return ack_kind_name; }

	/**
	 * 申請種別名を設定します。
	 * @param ack_kind_name 申請種別名
	 * @throws IllegalArgumentException 空を渡した場合に発生
	 */
	@Override
	public void setAckKindName(String ack_kind_name) throws IllegalArgumentException {
		// Rejects null and the empty string. Any other value, including blanks, is accepted.
		if(ack_kind_name==null || ack_kind_name.length()==0)
			throw new IllegalArgumentException();
		this.ack_kind_name = ack_kind_name;
	}

	/**
	 * 申請画面プログラムパスを取得します。
	 * @return 申請画面プログラムパス
	 */
	@Override
	public String getApplyPath() { return apply_path; }

	/**
	 * 申請画面プログラムパスを設定します。
	 * @param apply_path 申請画面プログラムパス
	 * @throws IllegalArgumentException 空を渡した場合に発生
	 */
	@Override
	public void setApplyPath(String apply_path) throws IllegalArgumentException {
		if(apply_path==null || apply_path.length()==0)
			throw new IllegalArgumentException();
		this.apply_path = apply_path;
	}

	/**
	 * 申請概要画面プログラムパスを取得します。
	 * @return 申請概要画面プログラムパス
	 */
	@Override
	public String getAckStandardPath() { return ack_std_path; }

	/**
	 * 申請概要画面プログラムパスを設定します。
	 * @param ack_std_path 申請概要画面プログラムパス
	 * @throws IllegalArgumentException 空を渡した場合に発生
	 */
	@Override
	public void setAckStandardPath(String ack_std_path) throws IllegalArgumentException {
		if(ack_std_path==null || ack_std_path.length()==0)
			throw new IllegalArgumentException();
		this.ack_std_path = ack_std_path;
	}

	/**
	 * 上位申請閲覧プログラムパスを取得します。
	 * @return 上位申請閲覧プログラムパス
	 */
	@Override
	public String getDispPath() { return disp_path; }

	/**
	 * 上位申請閲覧プログラムパスを設定します。
	 * @param disp_path 上位申請閲覧プログラムパス
	 * @throws IllegalArgumentException 空を渡した場合に発生
	 */
	@Override
	public void setDispPath(String disp_path) throws IllegalArgumentException {
		if(disp_path==null || disp_path.length()==0)
			throw new IllegalArgumentException();
		this.disp_path = disp_path;
	}

	/**
	 * 申請期限を取得します。
	 * @return 申請期限
	 */
	@Override
	public int getAckTerm() { return ack_term ; }

	/**
	 * 申請期限を設定します。<br>
	 * 設定値の範囲は1より大きく9999未満です。
	 * @param ack_term 申請期限
	 * @throws IllegalArgumentException
	 *          引数ack_termで渡される値が、1以下または9999以上の場合に発生
	 */
	@Override
	public void setAckTerm(int ack_term) throws IllegalArgumentException {
		// The accepted range is 2 through 9998, so 1 and 9999 both throw. The field's default of 1
		// can therefore only remain if this setter is never called.
		if(ack_term<=1 ||9999<=ack_term)
			throw new IllegalArgumentException("ack_term is outside the range.");
		this.ack_term= ack_term;
	}

	/**
	 * 差し戻し機能を取得します。
	 * @return 差し戻し機能の有無を返します。
	 * 有りの場合<code>true</code>、無しの場合<code>false</code>が返されます。
	 * @see #setBackFunc(boolean) setBackFunc
	 */
	@Override
	public boolean isBackFunc() { return back_func.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 差し戻し機能を設定します。
	 * @param back_func 有りの場合<code>true</code>、無しの場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setBackFunc(boolean back_func) {
		// This setter only ever writes the two constants. Values copied from the database are
		// stored as they are, though, and isBackFunc treats any string other than IM_ACK_FLG_ON as
		// false. The other flag fields behave the same way.
		this.back_func = back_func?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
	}

	/**
	 * 代理申請機能を取得します。
	 * @return 代理申請の有無を返します。
	 * 有りの場合<code>true</code>、無しの場合<code>false</code>が返されます。
	 * @see #setAgntFunc(boolean) setAgntFunc
	 */
	@Override
	public boolean isAgntFunc() { return agnt_func.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 代理申請機能を設定します。
	 * @param agnt_func 有りの場合<code>true</code>、無しの場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setAgntFunc(boolean agnt_func) {
		this.agnt_func = agnt_func?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
	}

	/**
	 * 飛び越し承認機能を取得します。
	 * @return 飛び越し承認機能の有無を返します。
	 * 有りの場合<code>true</code>、無しの場合<code>false</code>が返されます。
	 * @see #setPassFunc(boolean) setPassFunc
	 */
	@Override
	public boolean isPassFunc() { return pass_func.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 飛び越し承認機能を設定します。
	 * @param pass_func 有りの場合<code>true</code>、無しの場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setPassFunc(boolean pass_func) {
		this.pass_func = pass_func?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
		// Turning the feature off also clears the parameter, so getPassParam returns 0. Turning it
		// on leaves the parameter unchanged, which may still be "" and read as 0.
		if(pass_func==false) {
			this.pass_param = "";
		}
	}

	/**
	 * 飛び越し機能の許可パラメータを取得します。
	 * @return 飛び越し機能の許可パラメータ
	 */
	@Override
	public int getPassParam() {
		// The empty string means unset and yields 0. A non-empty value is only ever written by
		// setPassParam, as a decimal from 2 to 9998, so it parses back to the same number.
		if(this.pass_param!=null && this.pass_param.length()>0) {
			return Integer.valueOf(this.pass_param).intValue();
		}else {
			return 0;
		}
	}

	/**
	 * 飛び越し機能の許可パラメータを設定します。<br>
	 * 飛び越し機能の許可パラメータ範囲は1より大きく9999未満です。0を指定すると解除されます。
	 * @param pass_param 飛び越し機能の許可パラメータ
	 * @throws IllegalArgumentException
	 *          引数pass_paramで渡される値が、0以外で1以下または9999以上の場合に発生
	 */
	@Override
	public void setPassParam(int pass_param) throws IllegalArgumentException {
		// Example: 5 stores "5" and turns the feature on, while 0 stores "" and turns it off.
		// Values 1, 9999 and any negative number throw without changing either field.
		if(1<pass_param && pass_param<9999) {
			this.pass_param = String.valueOf(pass_param);
			this.pass_func = AckConst.IM_ACK_FLG_ON;
		}else if(pass_param == 0) {
			this.pass_param = "";
			this.pass_func = AckConst.IM_ACK_FLG_OFF;
		}else {
			throw new IllegalArgumentException("pass_param is outside the range.");
		}
	}

	/**
	 * 上位報告機能を取得します。
	 * @return 上位報告機能の有無を返します。
	 * 有りの場合<code>true</code>、無しの場合<code>false</code>が返されます。
	 * @see #setRprtFunc(boolean) setRprtFunc
	 */
	@Override
	public boolean isRprtFunc() { return rprt_func.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 上位報告機能を設定します。
	 * @param rprt_func 有りの場合<code>true</code>、無しの場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setRprtFunc(boolean rprt_func) {
		this.rprt_func = rprt_func?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
		// Mirrors setPassFunc: switching off clears rprt_param so getRprtParam returns 0, and
		// switching on does not set a parameter.
		if(rprt_func==false) {
			this.rprt_param = "";
		}
	}

	/**
	 * 上位報告機能の許可パラメータを取得します。
	 * @return 上位報告機能の許可パラメータ
	 */
	@Override
	public int getRprtParam() {
		// rprt_param is written only by setRprtParam or cleared to "", so the empty string reads
		// as 0 and anything else as the stored number.
		if(this.rprt_param!=null && this.rprt_param.length()>0) {
			return Integer.valueOf(this.rprt_param).intValue();
		}else {
			return 0;
		}
	}

	/**
	 * 上位報告機能の許可パラメータを設定します。<br>
	 * 上位報告機能の許可パラメータ範囲は1より大きく9999未満です。0を指定すると解除されます。
	 * @param rprt_param 上位報告機能の許可パラメータ
	 * @throws IllegalArgumentException 引数rprt_paramで渡される値が、
	 * 0以外で1以下または9999以上の場合に発生
	 */
	@Override
	public void setRprtParam(int rprt_param) throws IllegalArgumentException {
		// Same rule as setPassParam: 2 through 9998 stores the value and turns reporting on, 0
		// clears it and turns reporting off, and anything else throws.
		if(1<rprt_param && rprt_param<9999) {
			this.rprt_param = String.valueOf(rprt_param);
			this.rprt_func = AckConst.IM_ACK_FLG_ON;
		}else if(rprt_param == 0) {
			this.rprt_param = "";
			this.rprt_func = AckConst.IM_ACK_FLG_OFF;
		}else {
			throw new IllegalArgumentException("rprt_param is outside the range.");
		}
	}

	/**
	 * 通知機能を取得します。
	 * @return 通知機能の有無を返します。
	 * 有りの場合<code>true</code>、無しの場合<code>false</code>が返されます。
	 * @see #setNtfyFunc(boolean) setNtfyFunc
	 */
	@Override
	public boolean isNtfyFunc() { return ntfy_func.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 通知機能を設定します。
	 * @param ntfy_func 有りの場合<code>true</code>、無しの場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setNtfyFunc(boolean ntfy_func) {
		this.ntfy_func = ntfy_func?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
	}

	/**
	 * 申請取消機能を取得します。
	 * @return 申請取消機能の有無を返します。
	 * 有りの場合<code>true</code>、無しの場合<code>false</code>が返されます。
	 * @see #setApplyPullFunc(boolean) setApplyPullFunc
	 */
	@Override
	public boolean isApplyPullFunc() { return apply_pull_func.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 申請取消機能を設定します。
	 * @param apply_pull_func 有りの場合<code>true</code>、無しの場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setApplyPullFunc(boolean apply_pull_func) {
		this.apply_pull_func = apply_pull_func?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
	}

	/**
	 * 承認取消機能を取得します。
	 * @return 承認取消機能の有無を返します。
	 * 有りの場合<code>true</code>、無しの場合<code>false</code>が返されます。
	 * @see #setAckPullFunc(boolean) setAckPullFunc
	 */
	@Override
	public boolean isAckPullFunc() { return ack_pull_func.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 承認取消機能を設定します。
	 * @param ack_pull_func 有りの場合<code>true</code>、無しの場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setAckPullFunc(boolean ack_pull_func) {
		this.ack_pull_func = ack_pull_func?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
	}

	/**
	 * 自動承認機能を取得します。
	 * @return 自動承認機能の有無を返します。
	 * 有りの場合<code>true</code>、無しの場合<code>false</code>が返されます。
	 * @see #setAckAutoPass(boolean) setAckAutoPass
	 */
	@Override
	public boolean isAckAutoPass() { return ack_auto_pass.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 自動承認機能を設定します。
	 * @param ack_auto_pass 有りの場合<code>true</code>、無しの場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setAckAutoPass(boolean ack_auto_pass) {
		this.ack_auto_pass = ack_auto_pass?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
	}

	/**
	 * 共通型申請可否を取得します。
	 * @return 共通型申請可否の有無を返します。
	 * 有りの場合<code>true</code>、無しの場合<code>false</code>が返されます。
	 * @see #setStandardApplyFlg(boolean) setStandardApplyFlg
	 */
	@Override
	public boolean isStandardApplyFlg() { return std_apply_flg.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 共通型申請可否を設定します。
	 * @param std_apply_flg 有りの場合<code>true</code>、無しの場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setStandardApplyFlg(boolean std_apply_flg) {
		this.std_apply_flg = std_apply_flg?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
	}

	/**
	 * 会社別申請種類区分を取得します。
	 * @return 会社別申請種類区分
	 */
	@Override
	public String getCompZone() { return this.comp_zone ; }

	/**
	 * 会社別申請種類区分を設定します。
	 * @param comp_zone 会社別申請種類区分
	 */
	@Override
	public void setCompZone(String comp_zone) {
		// No validation is done, so null is accepted. The field also starts as null, so
		// getCompZone can return null.
		this.comp_zone = comp_zone;
	}

	/**
	 * 申請種類属性を取得します。
	 * @return 申請種類属性
	 */
	@Override
	public String getCompAttribute() { return this.comp_attribute ; }

	/**
	 * 申請種類属性を設定します。
	 * @param comp_attribute 申請種類属性
	 */
	@Override
	public void setCompAttribute(String comp_attribute) {
		this.comp_attribute = comp_attribute;
	}

	/**
	 * 汎用的稟議申請可否を取得します。
	 * @return 汎用的稟議申請可否
	 */
	@Override
	public String getOfficialZone() { return this.official_zone ; }

	/**
	 * 汎用的稟議申請可否を設定します。
	 * @param official_zone 汎用的稟議申請可否
	 */
	@Override
	public void setOfficialZone(String official_zone) {
		this.official_zone = official_zone;
	}

	/**
	 * カテゴリコードを取得します。(IM_ACK_CD_NOTHINGの場合はnullを返します）
	 * @return カテゴリコード
	 */
	@Override
	public String getCatCode() {
		// cat_cd is never null, because the field default and setCatCode both fall back to
		// IM_ACK_CD_NOTHING, so calling equals on it is sound. Callers see that marker value as
		// null.
		if(this.cat_cd.equals(AckConst.IM_ACK_CD_NOTHING)) {
			return null;
		}else {
			return this.cat_cd;
		}
	}

	/**
	 * カテゴリコードを取得します。
	 * @return カテゴリコード
	 */
	public String getRealCategoryCode() {
		// Returns the stored value without translation, including IM_ACK_CD_NOTHING when no
		// category is set.
		return this.cat_cd;
	}

	/**
	 * カテゴリコードを設定します。
	 * @param cat_cd カテゴリコード
	 */
	@Override
	public void setCatCode(String cat_cd) {
		// Null and "" are both normalised to the marker. Example: after setCatCode(""),
		// getCatCode() returns null while getRealCategoryCode() returns IM_ACK_CD_NOTHING.
		if(cat_cd == null || cat_cd.length() == 0)
			this.cat_cd = AckConst.IM_ACK_CD_NOTHING;
		else
			this.cat_cd = cat_cd;
	}


	/**
	 * 代理申請を取得します。
	 * @return 代理申請可否
	 */
	@Override
	public boolean isAgntApplyFunc() { return agt_apl_fc.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 代理申請可否を設定します。
	 * @param agt_apl_fc 可の場合<code>true</code>、否の場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setAgntApplyFunc(boolean agt_apl_fc) {
		// This flag is stored separately from agnt_func and has a different default (OFF where
		// agnt_func starts ON). Setting one does not change the other.
		this.agt_apl_fc = agt_apl_fc?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
	}

	/**
	 * 添付ファイル可否を取得します。
	 * @return 添付ファイル可否
	 */
	@Override
	public boolean isAtcFileFunc() { return atc_fil_fc.equals(AckConst.IM_ACK_FLG_ON);}

	/**
	 * 添付ファイル可否を設定します。
	 * @param atc_fil_fc 可の場合<code>true</code>、否の場合<code>false</code>を指定します。
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_ON
	 * @see jp.co.eldeto.foundation.ackwkf.AckConst#IM_ACK_FLG_OFF
	 */
	@Override
	public void setAtcFileFunc(boolean atc_fil_fc) {
		this.atc_fil_fc = atc_fil_fc?AckConst.IM_ACK_FLG_ON
									:AckConst.IM_ACK_FLG_OFF;
	}

	/**
	 * アクセス権限ロールIDを取得します。<br>
	 * @return ロールIDを表す文字列を要素とする<strong>Iterator</strong>。ロールが設定されていない場合空の<code>Iterator</code>。
	 */
	@Override
	public Iterator getAccessAuth() {
		// A fresh empty list is created when no roles are set. Otherwise the iterator walks
		// roleArray itself, so calling remove on it changes this object's roles.
		if(roleArray == null) return new ArrayList().iterator();
		return roleArray.iterator();
	}

	/**
	 * アクセス権限ロールIDを設定します。<br>
	 * @param roleIds ロールIDを表す文字列が要素として含まれる<strong>Collection</strong>。<strong>null</strong>を設定すると、ロールの設定を解除します。
	 */
	@Override
	public void setAccessAuth(Collection roleIds) {
		if (roleIds != null) {
			// The given elements are copied into a new list, so later changes to the caller's
			// collection do not affect this object. The elements are not checked to be Strings.
			roleArray = new ArrayList();
			roleArray.addAll(roleIds);
		}
		else
			roleArray = null;
	}
}
