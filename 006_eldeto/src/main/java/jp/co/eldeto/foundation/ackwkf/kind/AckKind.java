package jp.co.eldeto.foundation.ackwkf.kind;

import java.util.Collection;
import java.util.Iterator;

/**
 * 申請／確認ワークフロー 申請／確認種別情報です。
 * <p>
 * 申請／確認ワークフローで使用する申請／確認種別の情報を保持しています。
 * </p>
 * <p>
 * 申請／確認種別情報にユーザーがアクセスを行う場合は、
 * AckwkfInfoManager#getAckKind(String) を使用します。
 * </p>
 * 
 */
public interface AckKind {

	/**
	 * 申請／確認種別コードを取得します。
	 * <p>
	 * 申請／確認種別コードは、申請／確認種別を識別します。
	 * </p>
	 * @return 申請／確認種別コード
	 */
	public String getAckKindCode();

	/**
	 * 申請／確認種別名を取得します。
	 * 
	 * @return 申請／確認種別名
	 */
	public String getAckKindName();

	/**
	 * 申請／確認種別名を設定します。
	 * 
	 * @param ackKindName 申請／確認種別名
	 * @exception IllegalArgumentException 申請／確認種別名がnull、または空文字列の場合
	 */
	public void setAckKindName(String ackKindName) throws IllegalArgumentException;

	/**
	 * 申請パスを取得します。
	 * 
	 * @return 申請パス
	 */
	public String getApplyPath();

	/**
	 * 申請パスを設定します。
	 * 
	 * @param applyPath 申請パス
	 * @exception IllegalArgumentException 申請パスがnull、または空文字列の場合
	 */
	public void setApplyPath(String applyPath) throws IllegalArgumentException;

	/**
	 * 確認標準パスを取得します。
	 * 
	 * @return 確認標準パス
	 */
	public String getAckStandardPath();

	/**
	 * 確認標準パスを設定します。
	 * 
	 * @param ackStandardPath 確認標準パス
	 * @exception IllegalArgumentException 確認標準パスがnull、または空文字列の場合
	 */
	public void setAckStandardPath(String ackStandardPath) throws IllegalArgumentException;

	/**
	 * 表示パスを取得します。
	 * <p>
	 * 画面の表示対象となるパスの配置先を取得します。
	 * </p>
	 * @return 表示パス
	 */
	public String getDispPath();

	/**
	 * 表示パスを設定します。
	 * <p>
	 * 画面の表示対象となるパスの配置先を設定します。
	 * </p>
	 * @param dispPath 表示パス
	 * @exception IllegalArgumentException 指定された表示パスがnul、または空文字列、申請パス、確認標準パスに含まれていない場合
	 */
	public void setDispPath(String dispPath) throws IllegalArgumentException;

	/**
	 * 申請保存期間を取得します。(単位：日)
	 * 
	 * @return 申請保存期間
	 */
	public int getAckTerm();

	/**
	 * 申請保存期間を設定します。(単位：日)
	 * 
	 * @param ackTerm 申請保存期間
	 * @exception IllegalArgumentException 1未満の数値の場合
	 */
	public void setAckTerm(int ackTerm) throws IllegalArgumentException;

	/**
	 * 差し戻し機能有無を取得します。
	 * 
	 * @return 差し戻し機能。
	 * 		  true：有効化。false：無効化。
	 */
	public boolean isBackFunc();

	/**
	 * 差し戻し機能有無を設定します。
	 * <p>
	 * 差し戻し機能を有効化した時は、自動的に通過機能、他者申請機能が
	 * 有効化されます。
	 * </p>
	 * @param backFunc 差し戻し機能
	 * 		  true：有効化。false：無効化。
	 */
	public void setBackFunc(boolean backFunc);

	/**
	 * 他者申請可否を取得します。
	 * 
	 * @return 他者申請可否。
	 * 		  true：有効化。false：無効化。
	 */
	public boolean isAgntFunc();

	/**
	 * 他者申請可否を設定します。
	 * 
	 * @param agntFunc 他者申請可否
	 * 		  true：有効化。false：無効化。
	 */
	public void setAgntFunc(boolean agntFunc);

	/**
	 * シンプル通過機能有無を取得します。
	 * 
	 * @return シンプル通過機能有無
	 * 		  true：有効化。false：無効化。
	 */
	public boolean isPassFunc();

	/**
	 * シンプル通過機能有無を設定します。
	 * <p>
	 * シンプル通過に承認ステータス変更パラメータが含まれている場合は無効化できません。
	 * </p>
	 * @param passFunc シンプル通過機能有無
	 * 		  true：有効化。false：無効化。
	 */
	public void setPassFunc(boolean passFunc);

	/**
	 * シンプル通過に含める承認パラメータを取得します。
	 * 
	 * @return 承認パラメータ
	 * 		  <ul>
	 * 		    <li>AckRoute#ACK_STATUS_NO：含めない。
	 * 		    <li>AckRoute#ACK_STATUS_YES：含める。
	 * 		    <li>AckRoute#ACK_STATUS_NO_DISP：常に含めない。
	 * 		    <li>AckRoute#ACK_STATUS_YES_DISP：常に含める。
	 * 		  </ul>
	 */
	public int getPassParam();

	/**
	 * シンプル通過に含める承認パラメータを設定します。
	 * <p>
	 * ここで承認ステータス変更パラメータを変更する場合は、
	 * 先にシンプル通過機能無効化(passFuncをfalseに変更)しておく必要があります。
	 * </p>
	 * @param passParam 承認パラメータ
	 * 		  <ul>
	 * 		    <li>AckRoute#ACK_STATUS_NO：含めない。
	 * 		    <li>AckRoute#ACK_STATUS_YES：含める。
	 * 		    <li>AckRoute#ACK_STATUS_NO_DISP：常に含めない。
	 * 		    <li>AckRoute#ACK_STATUS_YES_DISP：常に含める。
	 * 		  </ul>
	 * @exception IllegalArgumentException AckRoute#ACK_STATUS_NOか、AckRoute#ACK_STATUS_YESでない場合
	 */
	public void setPassParam(int passParam) throws IllegalArgumentException;

	/**
	 * 報告経路機能有無を取得します。
	 * 
	 * @return 報告経路機能有無
	 * 		  true：有効化。false：無効化。
	 */
	public boolean isRprtFunc();

	/**
	 * 報告経路機能有無を設定します。
	 * <p>
	 * 報告経路に承認ステータス変更パラメータが含まれている場合は無効化できません。
	 * </p>
	 * @param rprtFunc 報告経路機能有無
	 * 		  true：有効化。false：無効化。
	 */
	public void setRprtFunc(boolean rprtFunc);

	/**
	 * 報告経路に含める承認パラメータを取得します。
	 * 
	 * @return 承認パラメータ
	 * 		  <ul>
	 * 		    <li>AckRoute#ACK_STATUS_NO：含めない。
	 * 		    <li>AckRoute#ACK_STATUS_YES：含める。
	 * 		    <li>AckRoute#ACK_STATUS_NO_DISP：常に含めない。
	 * 		    <li>AckRoute#ACK_STATUS_YES_DISP：常に含める。
	 * 		  </ul>
	 */
	public int getRprtParam();

	/**
	 * 報告経路に含める承認パラメータを設定します。
	 * <p>
	 * ここで承認ステータス変更パラメータを変更する場合は、
	 * 先に報告経路機能無効化(rprtFuncをfalseに変更)しておく必要があります。
	 * </p>
	 * @param rprtParam 承認パラメータ
	 * 		  <ul>
	 * 		    <li>AckRoute#ACK_STATUS_NO：含めない。
	 * 		    <li>AckRoute#ACK_STATUS_YES：含める。
	 * 		    <li>AckRoute#ACK_STATUS_NO_DISP：常に含めない。
	 * 		    <li>AckRoute#ACK_STATUS_YES_DISP：常に含める。
	 * 		  </ul>
	 * @exception IllegalArgumentException AckRoute#ACK_STATUS_NOか、AckRoute#ACK_STATUS_YESでない場合
	 */
	public void setRprtParam(int rprtParam) throws IllegalArgumentException;

	/**
	 * 通知機能有無を取得します。
	 * 
	 * @return 通知機能有無
	 * 		  <ul>
	 * 		    <li>true：通知機能有効
	 * 		    <li>false：通知機能無効
	 * 		  </ul>
	 */
	public boolean isNtfyFunc();

	/**
	 * 通知機能有無を設定します。
	 * <p>
	 * ただし、アドレス指定(親)がRouteNtfy#ROUTE_NTFY_NAME_NOTUSE以外の場合は
	 * 通知機能を有効にすることができません。
	 * </p>
	 * @param ntfyFunc 通知機能有無
	 * 		  <ul>
	 * 		    <li>true：通知機能有効
	 * 		    <li>false：通知機能無効
	 * 		  </ul>
	 */
	public void setNtfyFunc(boolean ntfyFunc);

	/**
	 * 申請プル機能有無を取得します。
	 * 
	 * @return 申請プル機能有無
	 * 		  <ul>
	 * 		    <li>true：申請プル機能有効
	 * 		    <li>false：申請プル機能無効
	 * 		  </ul>
	 */
	public boolean isApplyPullFunc();

	/**
	 * 申請プル機能有無を設定します。
	 * <p>
	 * 申請プル機能を有効化すると、他者申請機能は無効化されます。
	 * </p>
	 * @param applyPullFunc 申請プル機能有無
	 * 		  <ul>
	 * 		    <li>true：申請プル機能有効
	 * 		    <li>false：申請プル機能無効
	 * 		  </ul>
	 */
	public void setApplyPullFunc(boolean applyPullFunc);

	/**
	 * 確認プル機能有無を取得します。
	 * 
	 * @return 確認プル機能有無
	 * 		  <ul>
	 * 		    <li>true：確認プル機能有効
	 * 		    <li>false：確認プル機能無効
	 * 		  </ul>
	 */
	public boolean isAckPullFunc();

	/**
	 * 確認プル機能有無を設定します。
	 * 
	 * @param ackPullFunc 確認プル機能有無
	 * 		  <ul>
	 * 		    <li>true：確認プル機能有効
	 * 		    <li>false：確認プル機能無効
	 * 		  </ul>
	 */
	public void setAckPullFunc(boolean ackPullFunc);

	/**
	 * 承認者指定有効フラグ有無を取得します。
	 * 
	 * @return <ul>
	 * 		    <li>true：自動承認無効
	 * 		    <li>false：自動承認有効
	 * 		  </ul>
	 */
	public boolean isAckAutoPass();

	/**
	 * 承認者指定有効フラグを設定します。
	 * 
	 * @param ackAutoPass 承認者指定有効フラグ
	 * 		  <ul>
	 * 		    <li>true：自動承認無効
	 * 		    <li>false：自動承認有効
	 * 		  </ul>
	 */
	public void setAckAutoPass(boolean ackAutoPass);

	/**
	 * 申請フォーマット選択可否を取得します。
	 * 
	 * @return 申請フォーマット選択可否。
	 * 		  true：有効化。false：無効化。
	 */
	public boolean isStandardApplyFlg();

	/**
	 * 申請フォーマット選択可否を設定します。
	 * 
	 * @param standardApplyFlg 申請フォーマット選択可否
	 * 		  true：有効化。false：無効化。
	 */
	public void setStandardApplyFlg(boolean standardApplyFlg);

	/**
	 * 最下位組織指定範囲を取得します。
	 * 
	 * @return 最下位組織指定範囲。
	 */
	public String getCompZone();

	/**
	 * 最下位組織指定範囲を設定します。
	 * 
	 * @param compZone 最下位組織含み/含まない
	 */
	public void setCompZone(String compZone);

	/**
	 * 組織指定属性を取得します(imART用)。
	 * <p>
	 * imART基盤では使用しません。
	 * </p>
	 * @return 組織属性
	 */
	public String getCompAttribute();

	/**
	 * 組織指定属性を設定します(imART用)。
	 * <p>
	 * imART基盤では使用しません。
	 * </p>
	 * @param compAttribute 組織属性
	 */
	public void setCompAttribute(String compAttribute);

	/**
	 * 申請範囲指定属性を取得します(imART用)。
	 * <p>
	 * imART基盤では使用しません。
	 * </p>
	 * @return 申請範囲指定属性
	 */
	public String getOfficialZone();

	/**
	 * 申請範囲指定属性を設定します(imART用)。
	 * <p>
	 * imART基盤では使用しません。
	 * </p>
	 * @param officialZone 申請範囲指定属性
	 */
	public void setOfficialZone(String officialZone);

	/**
	 * 申請定型コード(CUDB)を取得します。
	 * 
	 * @return 申請定型コード
	 */
	public String getCatCode();

	/**
	 * 申請定型コード(CUDB)を設定します。
	 * 
	 * @param catCode 申請定型コード
	 */
	public void setCatCode(String catCode);

	/**
	 * 代理申請機能に対する使用可否を取得します。
	 * <p>
	 * アクセス権限で設定されるアクセスロールにより、
	 * 代理申請機能の使用可否を設定します。
	 * </p>
	 * @return 代理申請機能に対する使用可否。
	 * 		  true：使用可能。false：使用不可。
	 */
	public boolean isAgntApplyFunc();

	/**
	 * 代理申請機能に対する使用可否を設定します。
	 * <p>
	 * false（使用不可）を指定した場合に、空のアクセス権限情報を生成し、
	 * すべてのアクセスロールを未設定状態にします。
	 * </p>
	 * @param agntApplyFunc 代理申請機能に対する使用可否。
	 * 		  true：使用可能。false：使用不可。
	 */
	public void setAgntApplyFunc(boolean agntApplyFunc);

	/**
	 * 添付ファイル機能に対する使用可否を取得します。
	 * <p>
	 * アクセス権限で設定されるアクセスロールにより、
	 * 添付ファイル機能の使用可否を設定します。
	 * </p>
	 * @return 添付ファイル機能に対する使用可否。
	 * 		  true：使用可能。false：使用不可。
	 */
	public boolean isAtcFileFunc();

	/**
	 * 添付ファイル機能に対する使用可否を設定します。
	 * <p>
	 * false（使用不可）を指定した場合に、空のアクセス権限情報を生成し、
	 * すべてのアクセスロールを未設定状態にします。
	 * </p>
	 * @param atcFileFunc 添付ファイル機能に対する使用可否。
	 * 		  true：使用可能。false：使用不可。
	 */
	public void setAtcFileFunc(boolean atcFileFunc);

	/**
	 * 申請／確認種別に設定されたアクセスロール一覧を取得します。
	 * <p>
	 * アクセス権限として設定されたアクセスロールの一覧は
	 * AccessRole オブジェクトで取得されます。
	 * </p>
	 * <p>
	 * このメソッドによるアクセス権限の取得は申請可能ユーザの取得とは異なり、
	 * 設定された情報を特に変換せずに取得します。
	 * そのため、カレントユーザの対象ユーザ区分がアクセス権限で設定されたアクセスロールを
	 * 保持していなかったとしても情報が取得されます。
	 * </p>
	 * <p>
	 * アクセス権限は、代理申請機能、添付ファイル機能の使用可否によって
	 * 有効な状態かどうかが自動で判断されます。
	 * </p>
	 * 
	 * @return 申請／確認種別に設定されたアクセスロールの Iterator。
	 * 		  AccessRole型のオブジェクトのIteratorを返します。
	 * 		  設定されたアクセスロールがない場合は空のIteratorを返します。
	 */
	public Iterator getAccessAuth();

	/**
	 * アクセスロールを設定します。
	 * <p>
	 * 引数に渡す値は AccessRole 型のコレクションです。
	 * AccessRole 型以外のオブジェクトを渡した場合はキャストで失敗します。
	 * </p>
	 * <p>
	 * また、null または空のコレクションの場合、設定されたアクセスロールをいずれも持たない
	 * 空のアクセスロールを設定します。
	 * </p>
	 * <p>
	 * 申請している付属機能の使用可否に矛盾するアクセスロールが
	 * 設定されている場合は、設定に失敗します。
	 * </p>
	 * 
	 * @param accessRoleList アクセスロールリスト。
	 *        AccessRole型のオブジェクトが格納されたCollection。
	 * @exception IllegalArgumentException
	 * 		     AccessRole型のオブジェクトではない値をリストが保持した場合。
	 */
	public void setAccessAuth(Collection accessRoleList);
}
