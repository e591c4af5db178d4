/*
 * Manages web service access rights for one login group: each call checks its arguments, then
 * passes the work to the handlers built from the ws-access-config.xml file. The access and backup
 * executers are static and built once, so every instance shares them, while each instance keeps
 * its own group ID and update manager. Writes run in order: query listeners, then accessor
 * writers, then post listeners, and finally the update key is bumped. Reads take rows from the
 * access reader and pass each one through every decorator. Export and import are limited to the
 * categories registered in the backup executer.
 */
package jp.co.eldeto.foundation.security.web_service;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Date;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.foundation.security.exception.NotSupportMethodException;
import jp.co.eldeto.foundation.security.permission.PermissionManager;
import jp.co.eldeto.foundation.update.UpdateManager;
import jp.co.eldeto.system.security.AccessExecuter;
import jp.co.eldeto.system.security.AccessExecuterImpl;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.AdministrationFileAccessHandler;
import jp.co.eldeto.system.security.BackupExecuter;
import jp.co.eldeto.system.security.BackupExecuterImpl;

/**
 * WebServiceアクセス権を管理するマネージャークラスです。<BR>
 *
 * このクラスでは、WebServiceアクセス権の操作、バックアップ機能を提供します。
 */
public final class WSAccessManager {

	/** WebServiceアクセス権操作 */
	private static AccessExecuter<WSAccessAccessor,WSAccessReaderDecorator,WSAccessPostWriterListener,WSAccessQueryWriterListener> accessExecuter = null;

	/** WebServiceアクセス権バックアップ機能 */
	private static BackupExecuter<WSAccessImporter,WSAccessExporter> backupExecuter = null;

	/** セキュリティー設定ファイルパス */
	private static final String ACCESS_SECURITY_CONFIG_FILE_PATH = "ws-access-config.xml";

	/** 更新キー定数 */
	private static final String UPDATE_KEY = "im_wsaccess";

	/**
	 * 初期化処理です。
	 */
	private static synchronized void initialize() {
		// 既に初期化済みの場合
		if(accessExecuter != null) return;

		// セキュリティー設定ファイルを読み込みます。
		AdministrationFileAccessHandler handler = new AdministrationFileAccessHandler(ACCESS_SECURITY_CONFIG_FILE_PATH);

		// Assigning accessExecuter marks initialization as done, because the early-return check
		// above tests only this field.
		accessExecuter = new AccessExecuterImpl<WSAccessAccessor,WSAccessReaderDecorator,WSAccessPostWriterListener,WSAccessQueryWriterListener>(handler.getAccessInfo());

		backupExecuter = new BackupExecuterImpl<WSAccessImporter,WSAccessExporter>(handler.getBackupCategoriesInfo());
	}

	/**
	 * インスタンスを破棄します。
	 * <li>アプリケーションを再デプロイ(リロード)させたい場合のみ使用します。<br>インスタンス破棄後にnewするとリロードされます。
	 */
	public static synchronized void clearInstance(){
		// Only accessExecuter is cleared. Because initialize tests only this field, the next
		// constructor call reloads the config file and rebuilds both executers.
		accessExecuter = null;
	}

	/** ログイングループID */
	private String groupId     = StringUtil.EMPTY_STRING;

	/** 更新マネージャ */
	private UpdateManager updateManager = null;

	/**
	 * WebServiceアクセス権マネージャーオブジェクトを生成します。
	 * @param groupId ログイングループID
	 * @throws AccessSecurityException 初期生成に失敗した場合
	 */
	public WSAccessManager(String groupId) throws AccessSecurityException {

		// Both null and "" are rejected, so every later call carries a non-empty group ID to the
		// writers, readers and update manager.
		if(groupId == null || groupId.equals("")) {
			throw new AccessSecurityException(
					AccessSecurityMessageBundle.getMessage("access.security.illegal.group"));
		}

		this.groupId = groupId;

		// Runs only after the group ID is accepted, so a bad group never causes the config file to
		// be loaded.
		initialize();
	}

	/**
	 * 更新情報を修正加算します。
	 * @exception AccessSecurityException 更新情報の修正に失敗した場合
	 */
	private void modify() throws AccessSecurityException {
		// Any failure from creating the update manager or from the modify call is wrapped in an
		// AccessSecurityException, so callers see one exception type.
		try {

			// Created lazily and then reused by both modify and isUpdate on this instance.
			if(updateManager == null){
				updateManager = new UpdateManager(groupId);
			}

			// Bumps the update record under UPDATE_KEY, which isUpdate later compares against a
			// caller's date.
			updateManager.modify(UPDATE_KEY);

		} catch(Exception e) {
			throw new AccessSecurityException(e);
		}
	}

	/**
	 * WebServiceアクセス権を追加します。
	 * @param wsAccess 追加するWebServiceアクセス権
	 * @throws AccessSecurityException 追加に失敗した場合
	 */
	public void addWSAccess(WSAccess wsAccess) throws AccessSecurityException {
		if(wsAccess == null){
			throw new IllegalArgumentException("wsAccess","addWSAccess()" );
		}

		// Query listeners run before any accessor writes; if a listener throws, the loop exits
		// early and no writer or post listener runs.
		for(WSAccessQueryWriterListener writer:accessExecuter.getQuerytWriterListeners()){
			writer.queryCreate(groupId, wsAccess);
		}

		for(WSAccessAccessor writer:accessExecuter.getAccessWriters()){
			writer.insertWSAccess(groupId, wsAccess);
		}

		for(WSAccessPostWriterListener writer:accessExecuter.getPostWriterListeners()){
			writer.postCreate(groupId, wsAccess);
		}

		// Runs only after every writer and listener has succeeded, so a failed write leaves the
		// update record as it was.
		modify();
	}

	/**
	 * WebServiceへの権限ロールを追加します。
	 * @param wsName WebService ネームスペース＋アドレス
	 * @param wsOperation オペレーション名
	 * @param roleId 権限ロールID
	 * @throws AccessSecurityException 追加に失敗した場合
	 */
	public void addWSAccessRole(String wsName,String wsOperation,String roleId) throws AccessSecurityException {
		if(wsName == null){
			throw new IllegalArgumentException("wsName","addWSAccessRole()" );
		}
		if(wsOperation == null){
			throw new IllegalArgumentException("wsOperation","addWSAccessRole()" );
		}
		if(roleId == null){
			throw new IllegalArgumentException("roleId","addWSAccessRole()" );
		}

		// Role insertions go only to the accessor writers; no query or post listeners are notified
		// for roles.
		for(WSAccessAccessor writer:accessExecuter.getAccessWriters()){
			writer.insertWSAccessRole(groupId, wsName, wsOperation, roleId);
		}

		modify();
	}

	/**
	 * WebService アクセス権情報を削除します。
	 * @param wsName WebService ネームスペース＋アドレス
	 * @param wsOperation オペレーション名
	 * @throws AccessSecurityException　削除に失敗した場合
	 */
	public void deleteWSAccess(String wsName,String wsOperation) throws AccessSecurityException {
		if(wsName == null){
			throw new IllegalArgumentException("wsName","deleteWSAccess()" );
		}
		if(wsOperation == null){
			throw new IllegalArgumentException("wsOperation","deleteWSAccess()" );
		}

		// Roles are removed before the access entry itself. An accessor that does not support role
		// deletion throws NotSupportMethodException, which is ignored so the entry is still
		// deleted; any other exception stops the whole delete.
		try {
			deleteWSAccessRoles(wsName, wsOperation);
		} catch (NotSupportMethodException e) {
			// 権限ロール削除がサポートされていない場合は無視します
		}

		for(WSAccessQueryWriterListener writer:accessExecuter.getQuerytWriterListeners()){
			writer.queryDelete(groupId, wsName, wsOperation);
		}
		for(WSAccessAccessor writer:accessExecuter.getAccessWriters()){
			writer.deleteWSAccess(groupId, wsName, wsOperation);
		}

		for(WSAccessPostWriterListener writer:accessExecuter.getPostWriterListeners()){
			writer.postDelete(groupId, wsName, wsOperation);
		}

		// A successful role deletion has already called modify once, so a full delete bumps the
		// update record twice.
		modify();
	}

	/**
	 * WebServiceの権限ロールを１つ削除します。
	 * @param wsName WebService ネームスペース＋アドレス
	 * @param wsOperation オペレーション名
	 * @param roleId 権限ロールID
	 * @throws AccessSecurityException 削除に失敗した場合
	 */
	public void deleteWSAccessRole(String wsName, String wsOperation, String roleId) throws AccessSecurityException {
		if(wsName == null){
			throw new IllegalArgumentException("wsName","deleteWSAccessRole()" );
		}

		if(wsOperation == null){
			throw new IllegalArgumentException("wsOperation","deleteWSAccessRole()" );
		}

		if(roleId == null){
			throw new IllegalArgumentException("roleId","deleteWSAccessRole()" );
		}

		for(WSAccessAccessor writer:accessExecuter.getAccessWriters()){
			writer.deleteWSAccessRole(groupId, wsName, wsOperation, roleId);
		}

		modify();
	}

	/**
	 * WebService に対する権限ロールを全て削除します。
	 * @param wsName WebService ネームスペース＋アドレス
	 * @param wsOperation オペレーション名
	 * @throws AccessSecurityException 削除に失敗した場合
	 */
	public void deleteWSAccessRoles(String wsName,String wsOperation) throws AccessSecurityException{
		if(wsName == null){
			throw new IllegalArgumentException("wsName","deleteWSAccessRoles()" );
		}
		if(wsOperation == null){
			throw new IllegalArgumentException("wsOperation","deleteWSAccessRoles()" );
		}

		for(WSAccessAccessor writer:accessExecuter.getAccessWriters()){
			writer.deleteWSAccessRoles(groupId, wsName, wsOperation);
		}

		modify();
	}

	/**
	 * WebServiceアクセス権を全て削除します。
	 * <li>WebServiceへの権限ロールも全て削除されます。
	 * <li>WebServiceへの権限ロールが存在しない場合でもエラーは発生しません。
	 *
	 * @throws AccessSecurityException 削除に失敗した場合
	 */
	public void deleteWSAccesses() throws AccessSecurityException {
		// Reads a snapshot of all entries first, then deletes them one at a time. With no entries
		// the loop does nothing and modify is never called.
		WSAccess[] wsAccesses = getWSAccesses();

		for ( int i = 0; i < wsAccesses.length; i++ ) {
			deleteWSAccess(wsAccesses[i].getWSName(), wsAccesses[i].getWSOperation());
		}
	}

	/**
	 * バックアップを行います。<BR>
	 * @param category バックアップカテゴリ <BR>
	 * @param outputStream バックアップ情報出力ストリーム <BR>
	 * @throws AccessSecurityException バックアップに失敗した場合
	 */
	public void exportData(String category, OutputStream outputStream) throws AccessSecurityException{
		if(category == null){
			throw new IllegalArgumentException("category","exportData()" );
		}
		if(outputStream == null){
			throw new IllegalArgumentException("outputStream","exportData()" );
		}

		// The loop has no break, but the result is the same: existCheck ends true if any
		// registered category matches. For example, with {"a","b"} and "b" it is true; with "c"
		// the method throws below.
		String[] categories = getExportCategories();

		// 指定されたカテゴリーが正しく登録されているかの確認
		boolean existCheck = false  ;
		for(int i = 0 ; i < categories.length ; i++){
			if(category.equals(categories[i])){
				existCheck = true ;
			}
		}

		if(existCheck){
			WSAccessExporter backup = backupExecuter.getExporter(category);
			// The exporter gets this manager, so it reads data for this instance's login group.
			backup.doExport(this, outputStream);
		}
		else{
			// This is the package's own IllegalArgumentException, used here for an unregistered
			// category as well as for null arguments.
			throw new IllegalArgumentException("category","exportData()" );
		}
	}

	/**
	 * WebService アクセス権情報を取得します。
	 * @param wsName WebService ネームスペース＋アドレス
	 * @param wsOperation オペレーション名
	 * @return WebService アクセス権
	 * @throws AccessSecurityException WebService アクセス権情報取得に失敗した場合
	 */
	public WSAccess getWSAccess(String wsName,String wsOperation) throws AccessSecurityException {
		if(wsName == null){
			throw new IllegalArgumentException("wsName","getWSAccess()" );
		}
		if(wsOperation == null){
			throw new IllegalArgumentException("wsOperation","getWSAccess()" );
		}

		// Decorators change the returned object in place. doDecoration's return value is ignored,
		// so a decorator that returns a different instance has no effect on the result.
		WSAccess wsAccess = accessExecuter.getAccessReader().getWSAccess(groupId, wsName, wsOperation);

		for(WSAccessReaderDecorator decorator:accessExecuter.getDecorators()){
			decorator.doDecoration(groupId, wsAccess);
		}

		return wsAccess;
	}

	/**
	 * ロールに紐付く、WebService アクセス権情報を取得します。
	 * @param roleIds ロールID
	 * @return WebService アクセス権
	 * @throws AccessSecurityException WebService アクセス権情報取得に失敗した場合
	 */
	public WSAccess[] getWSAccessesByRole(String[] roleIds) throws AccessSecurityException {
		if(roleIds == null){
			throw new IllegalArgumentException("roleIds","getWSAccessesByRole()" );
		}

		// Each returned entry passes through every decorator in the executer's order.
		WSAccess[] wsAccesses = accessExecuter.getAccessReader().getWSAccessesByRole(groupId, roleIds);

		for(WSAccess wsAccess:wsAccesses){
			for(WSAccessReaderDecorator decorator:accessExecuter.getDecorators()){
				decorator.doDecoration(groupId, wsAccess);
			}
		}
		return wsAccesses;
	}

	/**
	 * ユーザーに紐付く、WebService アクセス権情報を取得します。
	 * @param userId ユーザーID
	 * @param date 基準日付
	 * @return WebService アクセス権
	 * @throws AccessSecurityException WebService アクセス権情報取得に失敗した場合
	 */
	public WSAccess[] getWSAccessesByUser(String userId,Date date) throws AccessSecurityException {
		if(userId == null){
			throw new IllegalArgumentException("userId","getWSAccessesByUser()" );
		}
		if(date == null){
			throw new IllegalArgumentException("date","getWSAccessesByUser()" );
		}

		// The date is turned into the database's string form so it can be passed with the user ID
		// as selection parameters.
		String strDate = DatabaseManager.getInstance().dateToString(date);

		//ユーザーに紐づく権限ロールが割り当てられているWebServiceアクセス権を取得
		PermissionManager permissionManager = new PermissionManager(groupId);
		String[] infos = {userId,strDate};
		// The "ws-access" selection returns a raw Collection; it is copied into a WSAccess array
		// of the same size and then decorated just like reader results.
		Collection array = permissionManager.doSelection("ws-access", infos);
		WSAccess[] wsAccesses = (WSAccess[])array.toArray(new WSAccess[array.size()]);

		for(WSAccess wsAccess:wsAccesses){
			for(WSAccessReaderDecorator decorator:accessExecuter.getDecorators()){
				decorator.doDecoration(groupId, wsAccess);
			}
		}

		return wsAccesses;
	}

	/**
	 * WebServiceに対して設定されている権限ロールを取得します。
	 * @param wsName WebService ネームスペース＋アドレス
	 * @param wsOperation オペレーション名
	 * @return WebService へのアクセス権に設定されている権限ロールの配列
	 * @throws AccessSecurityException 権限ロール取得に失敗した場合
	 */
	public String[] getWSAccessRoles(String wsName,String wsOperation) throws AccessSecurityException {
		if(wsName == null){
			throw new IllegalArgumentException("wsName","getWSAccessRoles()" );
		}
		if(wsOperation == null){
			throw new IllegalArgumentException("wsOperation","getWSAccessRoles()" );
		}

		// Role IDs come straight from the reader; decorators are not applied here.
		return accessExecuter.getAccessReader().getWSAccessRoles(groupId, wsName, wsOperation);
	}

	/**
	 * 設定されている WebService の Method アクセス権を全て取得します。
	 * @return WebService アクセス権情報
	 * @throws AccessSecurityException WebService アクセス権情報取得に失敗した場合
	 */
	public WSAccess[] getWSAccesses() throws AccessSecurityException {
		// Every entry for the group is returned, each decorated in place by every decorator.
		WSAccess[] wsAccesses = accessExecuter.getAccessReader().getWSAccesses(groupId);

		for(WSAccess wsAccess:wsAccesses){
			for(WSAccessReaderDecorator decorator:accessExecuter.getDecorators()){
				decorator.doDecoration(groupId, wsAccess);
			}
		}

		return wsAccesses;
	}

	/**
	 * バックアップ機能を持つカテゴリーを全て取得します。<BR>
	 * @return カテゴリ種別を表す文字列の雛形<BR>
	 * @throws AccessSecurityException バックアップ機能を持つカテゴリーの取得に失敗した場合
	 */
	public String[] getExportCategories() throws AccessSecurityException{
		// Supplies the list that exportData checks before it asks for an exporter.
		return backupExecuter.getExporterCategories();
	}

	/**
	 * リストア機能を持つカテゴリーを全て取得します。<BR>
	 * @return カテゴリ種別を表す文字列の雛形<BR>
	 * @throws AccessSecurityException リストア機能を持つカテゴリの取得に失敗した場合
	 */
	public String[] getImportCategories() throws AccessSecurityException{
		// Supplies the list that importData checks before it asks for an importer.
		return backupExecuter.getImporterCategories();
	}

	/**
	 * WebServiceアクセス権マネージャを取得したログイングループ IDを取得します。
	 * @return ログイングループ ID
	 */
	public String getLoginGroupId() {
		// Returns the group ID given to the constructor, which is never empty.
		return groupId;
	}

	/**
	 * リストアを行います。<BR>
	 * @param category リストアカテゴリ
	 * @param inputStream リストア対象インスタンス
	 * @throws AccessSecurityException リストアに失敗した場合
	 */
	public void importData(String category,InputStream inputStream) throws AccessSecurityException{
		if(category == null){
			throw new IllegalArgumentException("category","importData()" );
		}
		if(inputStream == null){
			throw new IllegalArgumentException("inputStream","importData()" );
		}

		// Uses the same registered-category check as exportData, but against the importer
		// categories.
		String[] categories = getImportCategories();

		// 指定されたカテゴリーが正しく登録されているかの確認
		boolean existCheck = false  ;
		for(int i = 0 ; i < categories.length ; i++){
			if(category.equals(categories[i])){
				existCheck = true ;
			}
		}

		if(existCheck){
			WSAccessImporter backup = backupExecuter.getImporter(category);
			// The importer gets this manager as its target, so restored data belongs to this
			// instance's login group.
			backup.doImport(inputStream, this);
		}
		else{
			throw new IllegalArgumentException("category","importData()" );
		}
	}

	/**
	 * WebServiceアクセス権を更新します。
	 * @param wsAccess 変更したいWebServiceアクセス権
	 * @throws AccessSecurityException 更新に失敗した場合
	 */
	public void updateWSAccess(WSAccess wsAccess) throws AccessSecurityException {
		if(wsAccess == null){
			throw new IllegalArgumentException("wsAccess","updateWSAccess()" );
		}

		// Follows the same order as addWSAccess: query listeners, then accessor writers, then post
		// listeners, then modify.
		for(WSAccessQueryWriterListener writer:accessExecuter.getQuerytWriterListeners()){
			writer.queryUpdate(groupId, wsAccess);
		}

		for(WSAccessAccessor writer:accessExecuter.getAccessWriters()){
			writer.updateWSAccess(groupId, wsAccess);
		}

		for(WSAccessPostWriterListener writer:accessExecuter.getPostWriterListeners()){
			writer.postUpdate(groupId, wsAccess);
		}

		modify();
	}

	/**
	 * 更新情報を取得し、渡された日付と比較し新しいかを調べます。<BR>
	 * @param checkDate 比較日付
	 * @return true:比較日付よりも新しい、false:比較日付よりも新しくない
	 * @exception AccessSecurityException 更新情報を取得できなかった場合
	 */
	public boolean isUpdate(Date checkDate) throws AccessSecurityException {
		try {
			// Shares the lazily created manager with modify, so the check and the bump both use
			// the same group.
			if(updateManager == null){
				updateManager = new UpdateManager(groupId);
			}
			// Compares the update record stored under UPDATE_KEY with checkDate. Any failure is
			// wrapped in an AccessSecurityException, so the method never returns false on an
			// error.
			return updateManager.isUpDate(UPDATE_KEY, checkDate);
		} catch(Exception e) {
			throw new AccessSecurityException(e);
		}
	}


}
