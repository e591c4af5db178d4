/*
 * Connects the generic grouping operations to the public group store: sets, the groups inside
 * them, zone category links and user membership. Most entry points first find the set a code
 * belongs to with a parameterised lookup on b_m_public_group_b. Update and delete then treat the
 * code as the set itself when that set code equals the code, and as a group otherwise. Domain
 * objects are built from the parameter map, each with one default-term entry, and handed to the
 * manager component. init must run first, because the manager and the groupId used for every
 * connection are assigned only there. Except in getStruct, checked failures are rethrown as
 * AppcomnException keeping only the message, with code -1.
 */
package jp.co.eldeto.foundation.appcomn;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttachTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategoryTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSetTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSetTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupInclusion;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerComponent;

/**
 * パブリックグループ用のグルーピングハンドラ。
 */
class PublicGroupHandler implements GroupingHandler {
/** 
 * ユーザーID
 */
private String userId = null;
/** 
 * グループID
 */
private String groupId = null;
/** 
 * パブリックグループマネージャ
 */
private PublicGroupManagerComponent manager = null;
/**
 * 初期化処理。<br>
 * 
 * @param userId ユーザID
 * @param groupId グループID
 * @throws AppcomnException メッセージコンポーネントからのメッセージキーに対する
 * 値が存在しない場合例外をスローします。アプリケーションコンポーネントの例外は共通例外で
 * ラッピングされます。
 */
@Override
public void init(String userId, String groupId) throws AppcomnException {
	// Both codes are stored before the manager is built. groupId is the only argument every later
	// SQL lookup passes to GroupingUtil.getConnection, so any call made before init runs those
	// lookups and the manager calls on null fields.
	try {
		this.userId = userId;
		this.groupId = groupId;
		// The manager is tied to this user and group and is replaced each time init is called. A
		// ManagerException from its constructor leaves the codes already assigned but the manager
		// unset.
		manager = new PublicGroupManagerComponent(userId, groupId);
	} catch (ManagerException e) {
		// パブリックグループ管理エラー→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} 
}
/**
 * パブリックグループもしくはパブリックグループセットのデータの登録処理。<br>
 * 
 * @param datas 登録パラメタマップ
 * @param jsTriggers 登録に使われたJSトリガ名(propertyのjs_trigger属性の値) 未使用。
 * @throws AppcomnException メッセージコンポーネントからのメッセージキーに対する
 * 値が存在しない場合例外をスローします。アプリケーションコンポーネントの例外は共通例外で
 * ラッピングされます。
 */
@Override
public void insertData(Map datas, String[] jsTriggers) 
throws AppcomnException {
	// The branch depends only on parent_grouping_cd. A missing or empty value inserts a new set
	// from the map, and any other value inserts a group under that parent.
	try {
		if(isPublicGroupSet(datas)){
			insertPublicGroupSetData(datas);
		}else{
			insertPublicGroupData(datas);
		}
	} catch (ManagerException e) {
		// パブリックグループ管理エラー→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} catch (IOException e) {
		// 別名管理エラー→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} catch (NotExistException e) {
		// 情報が存在しないエラー→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} catch (AccessSecurityException e) {
		// 別名管理セキュリティ違反エラー→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} catch (AppcomnException e) {
		throw e;
	} catch (NamingException e) {
		// Naming and SQL failures can only come from the set-code and version lookups on the group
		// branch. Like the other wrapped failures, only their message survives.
		throw new AppcomnException(e.getMessage(), -1);
	} catch (SQLException e) {
		throw new AppcomnException(e.getMessage(), -1);
	}
}
/**
 * 登録データがパブリックグループセットのデータかを判定します。<br>
 * 
 * @param datas 登録パラメタマップ
 * @return 判定結果
 */
private boolean isPublicGroupSet(Map datas){
	String parentPublicGroupCode  = (String)datas.get("parent_grouping_cd");
	// Worked cases: key absent gives true, value "" gives true, and value G01 gives false. A key
	// that is present with a null value also gives false, because "".equals(null) is false, so
	// that map is routed to the group insert.
	if(datas.containsKey("parent_grouping_cd") && !"".equals(datas.get("parent_grouping_cd"))){
		return false;
	}
	return true;
}
/**
 * パブリックグループセットのデータの登録処理。<br>
 * 
 * @param datas 登録パラメタマップ
 * @throws ManagerException パブリックグループ管理エラーの場合例外をスローします
 * @throws IOException 別名管理エラーの場合例外をスローします
 */
private void insertPublicGroupSetData(Map datas) 
throws ManagerException, IOException{
	// パブリックグループセット生成
	PublicGroupSet set = createPublicGroupSet(datas);
	// パブリックグループセット追加
	manager.addGroupSet(set);
	// バージョン情報生成
	PublicGroupVersion version = createPublicGroupVersion(set);
	// バージョン情報
	manager.addVersion(version);
	// カテゴリ情報設定
	PublicGroupCategory[] categories = createPublicGroupCategory(
			set.getPublicGroupSetCode(), set.getPublicGroupSetCode(), datas);
	// By this point the set has been added, followed by one version spanning the default term.
	// Each zone category is then added with the set code in both its set field and its group
	// field, because createPublicGroupCategory receives the set code twice.
	for(int i=0; i<categories.length; i++){
		manager.setCategoryDetail(categories[i]);
	}
}
/**
 * パブリックグループデータの登録処理。<br>
 * 
 * @param datas 登録パラメタマップ
 * @throws AppcomnException パブリックグループ連携のエラーの場合例外をスローします
 * @throws NotExistException 対象情報が存在しない場合例外をスローします
 * @throws AccessSecurityException 自身のアカウントが対象に操作出来ない場合スローされます
 * @throws NamingException 指定されたオブジェクトが見つからない場合例外をスローします
 * @throws SQLException SQL例外が発生した場合例外をスローします
 * @throws ManagerException パブリックグループ管理エラーの場合例外をスローします
 */
private void insertPublicGroupData(Map datas) 
throws AppcomnException, NotExistException, AccessSecurityException, NamingException, SQLException, ManagerException{
	//parent_grouping_cd
	//この属性は必ず存在する
	String parentGroupingCode = getString(datas, "parent_grouping_cd");
	//parent_grouping_cdが属するパブリックグループセットを取得する
	String publicGroupSetCode = getPublicGroupSetCode(parentGroupingCode);
	// A null result means the parent code has no row in b_m_public_group_b, so no set can be
	// inferred for the new group. The check comes before any write, so nothing has been stored
	// when the error is raised.
	if(publicGroupSetCode==null){
		// 親となるパブリックグループが見つかりませんでした<br />parent_grouping_cd:{0}
		String message = GroupingMessageUtil.getMessage(
										"not.found.parent_public_group",
										parentGroupingCode);
		// The message carries the parent code that was looked up, so the caller can see which
		// parent was missing.
		throw new AppcomnException(message, -1);
	}
	// パブリックグループ生成
	PublicGroup publicGroup = createPublicGroup(publicGroupSetCode, datas);
	// パブリックグループ追加
	manager.addPublicGroup(publicGroup);
	//既存バージョン番号を取得する
	String versionCode = getVersionCode(publicGroupSetCode);
	//親パブリックグループの下に追加したパブリックグループを結び付ける
	manager.joinPublicGroup(publicGroupSetCode, parentGroupingCode, publicGroup.getPublicGroupCode(), 
			versionCode);
	// カテゴリ情報設定
	PublicGroupCategory[] categories = createPublicGroupCategory(
			publicGroup.getPublicGroupSetCode(), publicGroup.getPublicGroupCode(), datas);
	// The new group was stamped with the parent's set code, joined under the parent with the set's
	// single version code, and only then given its categories. When the set has no version row,
	// getVersionCode returns null and that null is passed to joinPublicGroup unchanged.
	for(int i=0; i<categories.length; i++){
		manager.setCategoryDetail(categories[i]);
	}
}
/**
 * パブリックグループまたはパブリックグループセットデータの更新。<br>
 * 
 * @param datas 更新パラメタマップ
 * @param jsTriggers 登録に使われたJSトリガ名(propertyのjs_trigger属性の値) 未使用。
 * @throws AppcomnException メッセージコンポーネントからのメッセージキーに対する
 * 値が存在しない場合例外をスローします。アプリケーションコンポーネントの例外は共通例外で
 * ラッピングされます。
 */
@Override
public void updateData(Map datas, String[] jsTriggers) 
throws AppcomnException {
	try {
		// grouping_cd is read straight from the map rather than through getString, so a missing
		// key stays null and can be reported. An empty string passes this check and goes on to the
		// set lookup.
		String publicGroupCode = (String)datas.get("grouping_cd");
		//grouping_cdがnullの場合
		if(publicGroupCode==null){
			//更新対象となるgrouping_cdが見つかりません。
			String message = GroupingMessageUtil.getMessage("not.found.grouping_cd");
			throw new AppcomnException(message, -1);
		}
		//grouping_cdからパブリックグループセットを取得する
		String publicGroupSetCode = getPublicGroupSetCode(publicGroupCode);
		// No row for the code means there is nothing to update. The error is raised before any
		// manager call.
		if(publicGroupSetCode==null){
			
			//更新対象のパブリックグループが存在しません:public_group_cd:{0}
			String message = GroupingMessageUtil.getMessage("not.exist.update.public_group", publicGroupCode);
			throw new AppcomnException(message, -1);
		}
		// A code whose recorded set code equals itself is the set's own row. For example, S1
		// stored with set S1 updates the set, while G5 stored under S1 updates a group in that
		// set.
		if(publicGroupSetCode.equals(publicGroupCode)){
			//パブリックグループセットを更新
			updateSetData(publicGroupSetCode, publicGroupCode, datas);
		}else{
			//パブリックグループを更新
			updatePublicGroupData(publicGroupSetCode, publicGroupCode, datas);
		}
	} catch (ManagerException e) {
		// パブリックグループ管理エラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	}catch (NotExistException e) {
		// 情報が存在しないエラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} catch (AccessSecurityException e) {
		//他ユーザからのアクセスエラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} catch (AppcomnException e) {
		throw e;
	} catch (NamingException e) {
		throw new AppcomnException(e.getMessage(), -1);
	} catch (SQLException e) {
		throw new AppcomnException(e.getMessage(), -1);
	}
}

/**
 * パブリックグループセットデータの更新。<br>
 * 
 * @param publicGroupSetCode パブリックグループセットコード
 * @param publicGroupCode パブリックグループコード
 * @param data 更新パラメタマップ
 * @throws NotExistException 情報が存在しないエラーの場合例外をスローします。
 * @throws AccessSecurityException 他ユーザからのアクセスエラーの場合例外をスローします。
 * @throws NamingException Namingエラーの場合例外をスローします。
 * @throws SQLException SQLエラーの場合例外をスローします。
 * @throws AppcomnException パブリックグループ連携エラーの場合例外をスローします。
 * @throws ManagerException パブリックグループ管理エラーの場合例外をスローします。
 */
private void updateSetData(String publicGroupSetCode, String publicGroupCode,
                           Map data) 
throws NotExistException, AccessSecurityException, NamingException, SQLException, AppcomnException, ManagerException{
	// セット更新の場合、以下の属性は空文字以外で存在してはならない
	// parent_grouping_cd
	validateUpdateSetDataParam(data);
	//パブリックグループを生成する
	PublicGroup publicGroup = createPublicGroup(publicGroupSetCode, data);
	//パブリックグループを更新する
	manager.updatePublicGroup(publicGroup);
	//パブリックグループカテゴリ情報を更新する
	updatePublicGroupCategory(publicGroupSetCode, publicGroup.getPublicGroupCode(), data);
}
/**
 * パブリックグループデータの更新。<br>
 * 
 * @param publicGroupSetCode パブリックグループセットコード
 * @param publicGroupCode パブリックグループコード
 * @param data 更新パラメタマップ
 * @throws AppcomnException パブリックグループ連携エラーの場合例外をスローします。
 * @throws NotExistException 情報が存在しないエラーの場合例外をスローします。
 * @throws AccessSecurityException 他ユーザからのアクセスエラーの場合例外をスローします。
 * @throws NamingException Namingエラーの場合例外をスローします。
 * @throws SQLException SQLエラーの場合例外をスローします。
 * @throws ManagerException パブリックグループ管理エラーの場合例外をスローします。
 */
private void updatePublicGroupData(String publicGroupSetCode, String publicGroupCode,
                                   Map data) 
throws AppcomnException, NotExistException, AccessSecurityException, NamingException, SQLException, ManagerException{
	// parent_grouping_cdが指定されていれば、空文字ではないこと
	validateUpdatePublicGroupDataParam(data);
	//パブリックグループを生成する
	PublicGroup publicGroup = createPublicGroup(publicGroupSetCode, data);
	//パブリックグループを更新する
	manager.updatePublicGroup(publicGroup);
	//パブリックグループを移動する
	movePublicGroup(publicGroup, data);
	//パブリックグループカテゴリ情報を更新する
	updatePublicGroupCategory(
			publicGroup.getPublicGroupSetCode(), publicGroup.getPublicGroupCode(), data);
}
/**
 * パブリックグループセットまたはパブリックグループデータの削除処理。<br>
 * grouping_cdが属するパブリックグループセットが存在しない場合は削除処理をスキップ
 * <br>
 * 
 * @param grouping_cd グループコード[通常はセットコード]
 * @param jsTriggers 登録に使われたJSトリガ名(propertyのjs_trigger属性の値) 未使用。
 * @throws AppcomnException メッセージコンポーネントからのメッセージキーに対する
 * 値が存在しない場合例外をスローします。アプリケーションコンポーネントの例外は共通例外で
 * ラッピングされます。
 */
@Override
public void deleteData(String grouping_cd, String[] jsTriggers) 
throws AppcomnException {
	try {
		// Unlike updateData, a code with no row returns quietly, so deleting something that is
		// already gone raises no error.
		String publicGroupSetCode = getPublicGroupSetCode(grouping_cd);
		if(publicGroupSetCode==null){
			//パブリックグループセットが存在しない場合、処理なし
			return;
		}
		// The same rule as updateData decides between the set and a group: the set is deleted only
		// when the code is its own set code.
		if(publicGroupSetCode.equals(grouping_cd)){
			//パブリックグループセットを削除
			deleteSet(publicGroupSetCode);
		}else{
			//パブリックグループを削除
			deletePublicGroup(publicGroupSetCode, grouping_cd);
		}
	} catch (ManagerException e) {
		// パブリックグループ管理エラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	}catch (NotExistException e) {
		// パブリックグループ管理検索エラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} catch (AccessSecurityException e) {
		//パブリックグループ管理セキュリティエラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} catch (NamingException e) {
		//JNDIルックアップエラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} catch (SQLException e) {
		//SQLエラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	} 
}
/**
 * パブリックグループセットを削除する。<br>
 * 
 * @param publicGroupSetCode パブリックグループセットコード
 * @throws ManagerException パブリックグループ管理エラーの場合例外をスローします。
 */
private void deleteSet(String publicGroupSetCode) 
throws ManagerException{
	// Only the set code is filled in, so the manager receives a set identified by its code alone.
	PublicGroupSet set = new PublicGroupSet();
	set.setPublicGroupSetCode(publicGroupSetCode);
	//コンポーネントからパブリックグループセットを削除する
	manager.deleteGroupSet(set);
}
/**
 * パブリックグループを削除する
 * @param publicGroupSetCode パブリックグループセットコード
 * @param  publicGroupCode パブリックグループコード
 * @throws ManagerException パブリックグループ管理エラーの場合例外をスローします。
 * @throws NotExistException パブリックグループ管理の検索エラーの場合例外をスローします。
 * @throws AccessSecurityException パブリックグループ管理のユーザ認証エラーの場合例外をスローします。
 * @throws NamingException パブリックグループ管理のキャッシュ情報取得エラーの場合例外をスローします。
 * @throws SQLException パブリックグループ管理のSQLエラーの場合例外をスローします。
 */
private void deletePublicGroup(String publicGroupSetCode, String publicGroupCode) 
throws ManagerException, NotExistException, AccessSecurityException, NamingException, SQLException{
	//publicGroupCodeを親とするcodeのセットを取得する
	PublicGroupInclusion[] children = 
		getChildInclusions(publicGroupSetCode, publicGroupCode);
	// One delete is issued per inclusion row that names the given code as parent.
	// getChildInclusions has no depth filter, so rows of every depth are included. When no row
	// matches, nothing is deleted.
	for(int i=0; i<children.length; i++){
		PublicGroup publicGroup = new PublicGroup();
		publicGroup.setPublicGroupSetCode(children[i].getPublicGroupSetCode());
		publicGroup.setPublicGroupCode(children[i].getPublicGroupCode());
		manager.deletePublicGroup(publicGroup);
	}
}
/**
 * ユーザーとパブリックグループとの帰属情報の設定処理。<br>
 * 
 * @param setParam 設定パラメタマップ
 * @throws AppcomnException メッセージコンポーネントからのメッセージキーに対する
 * 値が存在しない場合例外をスローします。アプリケーションコンポーネントの例外は共通例外で
 * ラッピングされます。
 */
@Override
public void setAttachInfo(Map setParam) 
throws AppcomnException{
	// The looked-up set code is used as returned. For a grouping_cd with no row it is null, and
	// the attachment is built with a null set code.
	try {
		//grouping_cd
		//この属性は必ず存在する
		String publicGroupCode = getString(setParam, "grouping_cd");
		//grouping_cdからpublicGroupSetCodeを取得する
		String publicGroupSetCode = 
			getPublicGroupSetCode(publicGroupCode);
		//パブリックグループユーザー割当情報作成
		PublicGroupAttach attach = 
			createPublicGroupAttach(publicGroupSetCode,setParam);
		//コンポーネントより情報設定処理
		manager.setMember(attach);
	} catch (ManagerException e) {
		// パブリックグループ管理エラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	}catch (NotExistException e) {
		//セットコードを取得するが存在しない場合→管理系
		throw new AppcomnException(e.getMessage(), -1);
	} catch (AccessSecurityException e) {
		//他ユーザが操作しているエラーの場合→管理系
		throw new AppcomnException(e.getMessage(), -1);
	} catch (NamingException e) {
		//JNDIルックアップエラーの場合→管理系
		throw new AppcomnException(e.getMessage(), -1);
	} catch (SQLException e) {
		//SQLエラーの場合→管理系
		throw new AppcomnException(e.getMessage(), -1);
	}
}
/**
 * ユーザーとパブリックグループとの帰属情報の削除処理。<br>
 * 
 * @param userCd ユーザ項目コード
 * @param groupingCd グループ項目コード
 * @throws AppcomnException メッセージコンポーネントからのメッセージキーに対する
 * 値が存在しない場合例外をスローします。アプリケーションコンポーネントの例外は共通例外で
 * ラッピングされます。
 */
@Override
public void delAttachInfo(String userCd, String groupingCd) 
throws AppcomnException{

	try{
		// As in setAttachInfo, the set code is not checked for null before it goes into the
		// attachment.
		String publicGroupSetCode = getPublicGroupSetCode(groupingCd);
		//ユーザー割当を削除
		PublicGroupAttach attach = new PublicGroupAttach();
		attach.setPublicGroupSetCode(publicGroupSetCode);
		attach.setPublicGroupCode(groupingCd);
		attach.setUserCode(userCd);
		// Only the set, group and user codes identify the membership to remove. No term entry is
		// attached here, unlike the one createPublicGroupAttach adds when a membership is set.
		manager.deleteMember(attach);
	}catch (NotExistException e) {
		//セットコードを取得するが存在しない場合→管理系
		throw new AppcomnException(e.getMessage(), -1);
	} catch (AccessSecurityException e) {
		//他ユーザが操作しているエラーの場合→管理系
		throw new AppcomnException(e.getMessage(), -1);
	} catch (NamingException e) {
		//JNDIルックアップエラーの場合→管理系
		throw new AppcomnException(e.getMessage(), -1);
	} catch (SQLException e) {
		//SQLエラーの場合→管理系
		throw new AppcomnException(e.getMessage(), -1);
	}  catch (ManagerException e) {
		// パブリックグループ管理エラーの場合→管理系例外
		throw new AppcomnException(e.getMessage(), -1);
	}
}
/**
 * ツリーオブジェクト用構造データリストを取得します。<br>
 * 
 * @param groupingCd グルーピングコード
 * @return 指定されたパラメタに該当する構造データリスト
 */
@Override
public List getStruct(String groupingCd){
	
	try{
		String publicGroupSetCode=getPublicGroupSetCode(groupingCd);
		// Callers must handle two distinct results: an empty list when the code has no set, and
		// null when any exception is thrown in this block, including one from the manager.
		if(publicGroupSetCode==null){
			//セットコードが存在しない場合、処理なし
			return new ArrayList();
		}
		// The structure is read as of the current moment and in the default locale, so the names
		// in the result are those of that locale.
		PublicGroupStruct[] structs = manager.getPublicGroupStructs(publicGroupSetCode, 
				groupingCd, new Date(), GroupingUtil.getDefaultLocale());
		// The structs are flattened into cd/name maps by arrayToList.
		return arrayToList(structs);
	}catch(Exception e){
		return null;
	}
}
/**
 * パブリックグループセットを生成する。<br>
 * 
 * @param map パラメタマップ
 * @return パブリックグループセット
 */
private PublicGroupSet createPublicGroupSet(Map map){
	// The set gets one term entry keyed by the default term. That entry holds one locale entry
	// keyed by the default locale, which carries the name, the kana reading and the English name.
	// Sort key and notes go on the set itself.
	PublicGroupSet set = new PublicGroupSet();
	//セットコード
	set.setPublicGroupSetCode(getString(map, "grouping_cd"));
	//ソートキー
	set.setSortKey(GroupingUtil.getSortValue(map.get("sort_key")));
	//メモ
	set.setNotes(getString(map, "notes"));
	//有効期間
	PublicGroupSetTerminable setT = new PublicGroupSetTerminable();
	set.putPublicGroupSetTerminable(GroupingUtil.getDefaultTerm(), setT);
	//多国語情報
	PublicGroupSetTerminableInternational setTI = 
		new PublicGroupSetTerminableInternational();
	setT.putPublicGroupSetTerminableInternational(
			GroupingUtil.getDefaultLocale(), setTI);
	//名称
	setTI.setName(getString(map, "grouping_name"));
	//読み仮名
	setTI.setNameSyllabary(getString(map, "grouping_name_kana"));
	//英語名称
	setTI.setNameEnglish(getString(map, "grouping_name_eng"));
	
	return set;
}
/**
 * パブリックグループを生成する。<br>
 * 
 * @param publicGroupSetCode パブリックグループセットコード
 * @param map パラメタマップ
 * @return パブリックグループ
 */
private PublicGroup createPublicGroup(String publicGroupSetCode, Map map){
	// Builds a group in the same shape as createPublicGroupSet. The set code comes from the
	// caller, not the map: insert passes the parent's set, and update passes the set looked up
	// from grouping_cd. For a set update this makes the set code and the group code equal.
	PublicGroup publicGroup = new PublicGroup();
	//パブリックグループセットコード
	publicGroup.setPublicGroupSetCode(publicGroupSetCode);
	//パブリックグループコード
	publicGroup.setPublicGroupCode(getString(map, "grouping_cd"));
	//ソートキー
	publicGroup.setSortKey(GroupingUtil.getSortValue(map.get("sort_key")));
	//メモ
	publicGroup.setNotes(getString(map, "notes"));
	//パブリックグループ有効期間
	PublicGroupTerminable publicGroupT = new PublicGroupTerminable();
	publicGroup.putPublicGroupTerminable(GroupingUtil.getDefaultTerm(), publicGroupT);
	//多国語情報
	PublicGroupTerminableInternational publicGroupTI = 
		new PublicGroupTerminableInternational();
	publicGroupT.putPublicGroupTerminableInternational(
			GroupingUtil.getDefaultLocale(), publicGroupTI);
	//名称
	publicGroupTI.setName(getString(map, "grouping_name"));
	//読み仮名
	publicGroupTI.setNameSyllabary(getString(map, "grouping_name_kana"));
	//英語名称
	publicGroupTI.setNameEnglish(getString(map, "grouping_name_eng"));
	
	return publicGroup;
}
/**
 * バージョン情報を生成する。<br>
 * 
 * @param set パブリックグループセット情報
 * @return バージョン情報
 * @throws IOException 別名管理エラーの場合例外をスローします
 */
private PublicGroupVersion createPublicGroupVersion(PublicGroupSet set)
throws IOException{
	// 識別子の生成
	Identifier identifier = new Identifier();
	// バージョン情報
	PublicGroupVersion version = new PublicGroupVersion();
	//セットコード取得
	version.setPublicGroupSetCode(set.getPublicGroupSetCode());
	//別名取得
	version.setVersionCode(identifier.get());

	//開始日
	version.setStartDate(GroupingUtil.getDefaultTerm().getActivationDate());
	//終了日
	version.setEndDate(GroupingUtil.getDefaultTerm().getExpirationDate());

	// The version code is a fresh value from Identifier. Start and end dates are copied from the
	// default term, so each set inserted through insertPublicGroupSetData gets one version
	// spanning that term.
	return version;
}
/**
 * パブリックグループカテゴリ情報群を生成する。<br>
 * 
 * @param publicGroupSetCode パブリックグループセットコード
 * @param publicGroupCode パブリックグループコード
 * @param map パラメタマップ
 * @return パブリックグループカテゴリ情報群
 */
private PublicGroupCategory[] createPublicGroupCategory(String publicGroupSetCode, 
		String publicGroupCode, Map map){
	// Only the zone class is gathered, so a category list under any other key in the map is
	// ignored by both insert and update.
	ArrayList list = createZonePublicGroupCategory(publicGroupSetCode, publicGroupCode, map);

	// The result is an empty array, not null, when zone is absent, so the callers' loops simply do
	// nothing.
	return (PublicGroupCategory[])list.toArray(new PublicGroupCategory[list.size()]);
		
}
/**
 * ゾーンカテゴリ情報群を生成する。<br>
 * 
 * @param publicGroupSetCode パブリックグループセットコード
 * @param publicGroupCode パブリックグループコード
 * @param map パラメタマップ
 * @return パブリックグループカテゴリ情報群
 */
private ArrayList createZonePublicGroupCategory(String publicGroupSetCode, 
		String publicGroupCode, Map map){
	// zone is used both as the map key to read and as the category class code stored on each
	// category.
	return createPublicGroupCategory(
			publicGroupSetCode, publicGroupCode, "zone", map);
}
/**
 * カテゴリ情報群を生成する。<br>
 * 
 * @param publicGroupSetCode パブリックグループセットコード
 * @param publicGroupCode パブリックグループコード
 * @param categoryClsCode カテゴリ分類コード
 * @param map パラメタマップ
 * @return パブリックグループカテゴリ情報群
 */
private ArrayList createPublicGroupCategory(String publicGroupSetCode, 
		String publicGroupCode, String categoryClsCode,
		Map map){
	//リスト生成
	ArrayList list = new ArrayList();
	//パラメタマップより
	//ゾーンカテゴリコード取得
	String[] categories = (String[])map.get(categoryClsCode);
	//ゾーンカテゴリが存在しない場合は空のリストを返す
	if(categories==null)return list;
	// The value under the class key must be a String[], because it is cast without a check. Each
	// element becomes one category with a default-term entry. Example: zone = {"Z1","Z2"} for
	// group G5 of set S1 gives two categories, (S1, G5, zone, Z1) and (S1, G5, zone, Z2).
	for(int i=0; i<categories.length; i++){
		//パブリックグループカテゴリ初期化
		PublicGroupCategory category = new PublicGroupCategory();
		//セットコード
		category.setPublicGroupSetCode(publicGroupSetCode);
		//パブリックグループコード
		category.setPublicGroupCode(publicGroupCode);
		//カテゴリ分類コード(ゾーン)
		category.setCategoryClassCode(categoryClsCode);
		//カテゴリコード
		category.setCategoryCode(categories[i]);
		
        //有効期間マップ生成
        PublicGroupCategoryTerminable categoryT = new PublicGroupCategoryTerminable();
        //カテゴリ有効期間
        category.putPublicGroupCategoryTerminable(GroupingUtil.getDefaultTerm(), categoryT);
		//リストに追加
        list.add(category);
	}
	// The list is empty when the key is absent or the array has no elements.
	return list;
}
/**
 * パブリックグループユーザー割当情報を生成する。<br>
 * 
 * @param publicGroupSetCode パブリックグループセットコード
 * @param map パラメタマップ
 * @return パブリックグループユーザー割当情報
 */
private PublicGroupAttach createPublicGroupAttach(
		String publicGroupSetCode,Map map){
	// パブリックグループユーザー割当
	PublicGroupAttach attach = new PublicGroupAttach();
	//セットコード
	attach.setPublicGroupSetCode(publicGroupSetCode);
	//パブリックグループコード
	attach.setPublicGroupCode(getString(map, "grouping_cd"));
	//ユーザコード
	attach.setUserCode(getString(map, "user_cd"));
	//帰属情報
	PublicGroupAttachTerminable attachT = new PublicGroupAttachTerminable();
	// The membership gets a single entry keyed by the default term. grouping_cd and user_cd come
	// through getString, so a missing key becomes an empty string rather than null.
	attach.putPublicGroupAttachTerminable(GroupingUtil.getDefaultTerm(), attachT);

	return attach;
}
/**
 * パブリックグループ移動パラメタ情報の妥当性チェックを行う。<br>
 * 
 * @param param パブリックグループ移動パラメタ
 * @throws AppcomnException パラメタ不正がある場合例外をスローする
 */
private void validateUpdatePublicGroupDataParam(Map param) 
throws AppcomnException{
	String parentGroupingCode = (String)param.get("parent_grouping_cd");
	// Only an explicit empty string is rejected, because it would mean moving the group to the top
	// level. An absent key (null) passes, and movePublicGroup then leaves the parent unchanged.
	if("".equals(parentGroupingCode)){
		//最上位キーへの移動はできません
		String message = 
			GroupingMessageUtil.getMessage("public_group.not.move.top");
		throw new AppcomnException(message, -1);
	}
}
/**
 * パブリックグループセット更新パラメタの妥当性チェックを行う。<br>
 * @param param パブリックグループセット更新パラメタ
 * @throws AppcomnException パラメタ不正がある場合例外をスローする
 */
private void validateUpdateSetDataParam(Map param) 
throws AppcomnException{
	String parentGroupingCode = (String)param.get("parent_grouping_cd");
	// The check passes when the key is absent or its value is "", and fails otherwise. For
	// example, parent_grouping_cd G2 is rejected. A key present with a null value is also
	// rejected, because "".equals(null) is false.
	if(!(!param.containsKey("parent_grouping_cd") || "".equals(parentGroupingCode))){
		//パブリックグループセットは移動できません
		String message = 
			GroupingMessageUtil.getMessage("set.not.move");
		throw new AppcomnException(message, -1);
	}
}
/**
 * パブリックグループコードよりそれが属するパブリックグループセットコードを取得する。<br>
 * パブリックグループが存在しなければnullを返す。
 * @param publicGroupCode パブリックグループコード
 * @return それが所属するパブリックグループセットコードを返す。
 * @throws NotExistException JNDIからデータソースを取得できない場合例外をスローします。
 * @throws AccessSecurityException DB接続できない場合例外をスローします。
 * @throws NamingException 指定されたオブジェクトが見つからない場合例外をスローします
 * @throws SQLException 異常終了等の場合の例外をスローします
 */
private String getPublicGroupSetCode(String publicGroupCode) 
throws NotExistException, AccessSecurityException, NamingException, SQLException{
	Connection con = null;
	PreparedStatement statement = null;
	ResultSet resultSet = null;
	//セットコード
	String publicGroupSetCode = null;
	try{
		// Each lookup takes a connection from GroupingUtil.getConnection for groupId and releases
		// it in the finally block. This happens per call, so one insert or update performs several
		// separate lookups.
		con = GroupingUtil.getConnection(groupId);
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT public_group_set_cd");
		sql.append(" FROM b_m_public_group_b");
		sql.append(" WHERE public_group_cd = ?");
		statement = con.prepareStatement(sql.toString());
		// The code is bound as a parameter, not appended to the SQL text.
		statement.setString(1, publicGroupCode);
		resultSet = statement.executeQuery();
		// Only the first row is read. With no row the result stays null, which insert and update
		// report as an error, delete and getStruct treat as nothing to do, and the attach methods
		// pass on unchanged.
		if(resultSet.next()){
			publicGroupSetCode = resultSet.getString("public_group_set_cd");
		}
		return publicGroupSetCode;
	}finally{
		// Runs after the return value has been captured, so the string survives closing the result
		// set, statement and connection.
		GroupingUtil.close(con, statement, resultSet);
	}
}

/**
 * パブリックグループセットコードよりバージョン番号を取得する。<br>
 * 該当のパブリックグループセットコードのバージョン情報が2つ以上ある場合は例外を
 * スローする。レコードが存在しない場合は、nullを返す。
 * @param publicGroupSetCode パブリックグループセットコード
 * @return 該当のバージョン番号を返す。
 * @throws NotExistException JNDIからデータソースを取得できない場合例外をスローします。
 * @throws AccessSecurityException DB接続できない場合例外をスローします。
 * @throws NamingException 指定されたオブジェクトが見つからない場合例外をスローします
 * @throws SQLException 異常終了等の場合の例外をスローします
 */
private String getVersionCode(String publicGroupSetCode) 
throws NotExistException, AccessSecurityException, NamingException, SQLException{
	Connection con = null;
	PreparedStatement statement = null;
	ResultSet resultSet = null;
	//バージョンコード
	String versionCode = null;
	try{
		con = GroupingUtil.getConnection(groupId);
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT version_cd");
		sql.append(" FROM b_m_public_group_version_b");
		sql.append(" WHERE public_group_set_cd = ?");
		statement = con.prepareStatement(sql.toString());
		statement.setString(1, publicGroupSetCode);
		resultSet = statement.executeQuery();
		// Zero rows give null and exactly one row gives its version_cd. A second row raises
		// DataStoreSystemException naming the set code, so a set is expected to have at most one
		// version.
		if(resultSet.next()){
			versionCode = resultSet.getString("version_cd");
			if(resultSet.next()){
				//パブリックグループセットコード{0}のバージョン情報が2つ以上ある
				String message = 
					GroupingMessageUtil.getMessage(
							"exist.not.unique.version_cd",
							publicGroupSetCode);
				throw new DataStoreSystemException(message);
			}
		}
		return versionCode;
	}finally{
		// Resources are closed whether the method returns a value or throws the uniqueness error.
		GroupingUtil.close(con, statement, resultSet);
	}
}

/**
 * パブリックグループカテゴリ情報を更新する。<br>
 * 現在のマップと、更新データより再計算されたマップと比較し、
 * パブリックグループカテゴリが削除された場合は削除し、
 * パブリックグループカテゴリが追加された場合は追加する
 * @param publicGroupSetCode パブリックグループセットコード
 * @param publicGroupCode パブリックグループコード
 * @param data 更新データマップ
 * @throws NotExistException パブリックグループ管理のSQLの検索処理で
 * 例外が発生した場合例外をスローします。
 * @throws AccessSecurityException ユーザが認証に失敗した場合例外を
 * スローします。
 * @throws NamingException JNDIで管理されるオブジェクトの取得に失敗
 * した場合例外をスローします。
 * @throws SQLException SQL例外が発生した場合例外をスローします。
 * @throws ManagerException パブリックグループ管理エラーの場合例外をスローします
 */
private void updatePublicGroupCategory(String publicGroupSetCode, String publicGroupCode,
                                       Map data) 
throws NotExistException, AccessSecurityException, NamingException, SQLException, ManagerException{
	//現在のカテゴリマップを取得
	Map currentCategoryMap = getPublicGroupCategoryMap(publicGroupSetCode, publicGroupCode);
	//更新データよりカテゴリ情報配列を生成
	PublicGroupCategory[] categories = 
		createPublicGroupCategory(publicGroupSetCode, publicGroupCode, data);
	// The stored categories are diffed against the requested ones by getKey. Example: stored {Z1,
	// Z2} and requested {Z2, Z3}: Z2 is removed from the map and kept, Z3 is added, and Z1 is left
	// in the map and deleted by the loop below. A code repeated in the request matches a stored
	// row only once, so its repeat goes to setCategoryDetail.
	for(int i=0; i<categories.length; i++){
		String key = getKey(categories[i]);
		if(currentCategoryMap.containsKey(key)){
			currentCategoryMap.remove(key);
		}else{
			manager.setCategoryDetail(categories[i]);
		}
	}
	// Whatever remains in the map was stored but not requested, so each of those categories is
	// removed through the manager.
	Iterator ite = currentCategoryMap.keySet().iterator();
	while(ite.hasNext()){
		PublicGroupCategory currentCategory = 
			(PublicGroupCategory)currentCategoryMap.get(ite.next());
		manager.removeCategoryDetail(currentCategory);
	}
}
/**
 * セットコードとパブリックグループコードより、マッチするパブリックグループカテゴリのマップを取得する。<br>
 * マップ自体の生成を行う処理を行う（getPublicGroupCategoryMap(ResultSet)の引数が
 * ResultSet型のメソッドではそれ以外の処理は行わない）
 * @param publicGroupSetCode パブリックグループセットコード
 * @param publicGroupCode パブリックグループコード
 * @return パブリックグループカテゴリマップ
 * @throws NotExistException JNDIからデータソースを取得できない場合例外をスローします。
 * @throws AccessSecurityException DB接続できない場合例外をスローします。
 * @throws NamingException 指定されたオブジェクトが見つからない場合例外をスローします
 * @throws SQLException 異常終了等の場合の例外をスローします
 */
private Map getPublicGroupCategoryMap(String publicGroupSetCode, 
                                      String publicGroupCode) 
throws NotExistException, AccessSecurityException, NamingException, SQLException{
	Connection con = null;
	PreparedStatement statement = null;
	ResultSet resultSet = null;
	try{
		con = GroupingUtil.getConnection(groupId);
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT b_m_public_group_category_b.public_group_set_cd,b_m_public_group_category_b.public_group_cd");
		sql.append(",b_m_public_group_category_b.category_cls_cd,b_m_public_group_category_b.category_cd");
		sql.append(" FROM b_m_public_group_category_b");
		sql.append(" WHERE b_m_public_group_category_b.public_group_set_cd = ?");
		sql.append(" AND b_m_public_group_category_b.public_group_cd = ?");
		statement = con.prepareStatement(sql.toString());
		statement.setString(1, publicGroupSetCode);
		statement.setString(2, publicGroupCode);
		resultSet = statement.executeQuery();
		// The map is fully built from the result set here, before the finally block closes it.
		return getPublicGroupCategoryMap(resultSet);
	}finally{
		GroupingUtil.close(con, statement, resultSet);
	}
}
/**
 * ResultSetよりマップを生成する（PublicGroupCategory型よりマップ）。<br>
 * 
 * @param resultSet 結果セット
 * @return 結果セットより生成したマップ
 * @throws SQLException SQL例外が発生した場合例外をスローします。
 */
private Map getPublicGroupCategoryMap(ResultSet resultSet) 
throws SQLException{
	HashMap map = new HashMap();
	// Rows with the same four codes share one key, so only the last such row read is kept.
	while(resultSet.next()){
		PublicGroupCategory category = new PublicGroupCategory();
		category.setPublicGroupSetCode(resultSet.getString("public_group_set_cd"));
		category.setPublicGroupCode(resultSet.getString("public_group_cd"));
		category.setCategoryClassCode(resultSet.getString("category_cls_cd"));
		category.setCategoryCode(resultSet.getString("category_cd"));
		map.put(getKey(category), category);
	}
	return map;
}
/**
 * マップのキーを生成する
 * @param category カテゴリ情報
 * @return マップのキー
 */
private String getKey(PublicGroupCategory category){
	StringBuffer key = new StringBuffer();
	// Example: set S1, group G5, class zone and code Z1 give
	// "public_group_set_cd=S1;public_group_cd=G5;category_cls_cd=zone;category_cd=Z1;". A null
	// field is rendered as the text null by string concatenation.
	key.append("public_group_set_cd=" + category.getPublicGroupSetCode() + ";");
	key.append("public_group_cd=" + category.getPublicGroupCode() + ";");
	key.append("category_cls_cd=" + category.getCategoryClassCode() + ";");
	key.append("category_cd=" + category.getCategoryCode() + ";");
	return key.toString();
}
/**
 * パブリックグループの移動を行う。<br>
 * 現在の親グループコードとdataで指定された親グループコードが同じ場合移動しない。<br>
 * @param publicGroup 移動対象のパブリックグループ
 * @param data 更新パラメタマップ
 * @throws NotExistException JNDIからデータソースを取得できない場合例外をスローします。
 * @throws AccessSecurityException DB接続できない場合例外をスローします。
 * @throws NamingException 指定されたオブジェクトが見つからない場合例外をスローします
 * @throws SQLException 異常終了等の場合の例外をスローします
 * @throws AppcomnException 親パブリックグループが見つからない場合例外をスローします
 * @throws ManagerException パブリックグループ管理エラーの場合例外をスローします
 */
private void movePublicGroup(PublicGroup publicGroup, Map data) 
throws NotExistException, AccessSecurityException, NamingException, SQLException, AppcomnException, ManagerException{
	// An absent key means no move. An empty value never reaches this point on the update path,
	// because validateUpdatePublicGroupDataParam has already rejected it.
	if(!data.containsKey("parent_grouping_cd")){
		//parent_grouping_cdが存在しない場合、処理なし
		return;
	}
	// Example: current parent P1 and parent_grouping_cd P2 call movePublicGroup with the set, P2,
	// the group and the version code of the old inclusion row. P1 in both leaves the tree
	// untouched.
	String parentGroupingCode = getString(data, "parent_grouping_cd");
	//パブリックグループからInclusionを取得
	PublicGroupInclusion oldParentInclusion = 
		getParentPublicGroupInclusion(publicGroup.getPublicGroupSetCode(), 
									  publicGroup.getPublicGroupCode());
	// The move needs the group's depth-1 inclusion row to learn its current parent and version.
	// Without that row it stops with an error naming the group.
	if(oldParentInclusion==null){
		//パブリックグループ{0}の親が存在しません
		String message = GroupingMessageUtil.getMessage("not.found.parent.public_group", publicGroup.getPublicGroupCode());
		throw new AppcomnException(message, -1);
	}
	//更新後のparentGroupingCodeと、更新前のparentPublicGroupCodeが違う場合、移動して更新する
	if(!oldParentInclusion.getParentPublicGroupCode().equals(parentGroupingCode)){
		//パブリックグループ移動
		manager.movePublicGroup(publicGroup.getPublicGroupSetCode(),
				parentGroupingCode, publicGroup.getPublicGroupCode(), 
				oldParentInclusion.getVersionCode());
	}
}
/**
 * パブリックグループインクルージョンからパブリックグループインクルージョンデータを取得する。<br>
 * @param publicGroupSetCode パブリックグループセットコード
 * @param publicGroupCode パブリックグループコード
 * @return パブリックグループインクルージョン
 * @throws NotExistException JNDIからデータソースを取得できない場合例外をスローします。
 * @throws AccessSecurityException DB接続できない場合例外をスローします。
 * @throws NamingException 指定されたオブジェクトが見つからない場合例外をスローします
 * @throws SQLException 異常終了等の場合の例外をスローします
 */
private PublicGroupInclusion getParentPublicGroupInclusion(String publicGroupSetCode, 
                                                           String publicGroupCode) 
throws NotExistException, AccessSecurityException, NamingException, SQLException{
	Connection con = null;
	PreparedStatement statement = null;
	ResultSet resultSet = null;
	PublicGroupInclusion inclusion = null;
	try{
		con = GroupingUtil.getConnection(groupId);
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT public_group_set_cd,version_cd,parent_public_group_cd");
		sql.append(",public_group_cd,depth");
		sql.append(" FROM b_m_public_group_inclusion_b");
		sql.append(" WHERE public_group_set_cd = ?");
		sql.append(" AND public_group_cd = ?");
		// depth = 1 restricts the result to the row linking the group to its direct parent.
		sql.append(" AND depth = 1");
		statement = con.prepareStatement(sql.toString());
		statement.setString(1, publicGroupSetCode);
		statement.setString(2, publicGroupCode);
		resultSet = statement.executeQuery();
		//パブリックグループインクルージョン取得
		PublicGroupInclusion[] inclusions = getPublicGroupInclusions(resultSet);
		// The first row is taken if several match, and null is returned when there is none.
		if(inclusions.length==0)return inclusion;
		return inclusions[0];
	}finally{
		GroupingUtil.close(con, statement, resultSet);
	}
}
/**
 * 指定された親パブリックグループインクルージョンに属するインクルージョンを取得する。<br>
 * @param publicGroupSetCode パブリックグループセットコード
 * @param publicGroupCode パブリックグループコード
 * @return パブリックグループインクルージョン(複数)
 * @throws NotExistException JNDIからデータソースを取得できない場合例外をスローします。
 * @throws AccessSecurityException DB接続できない場合例外をスローします。
 * @throws NamingException 指定されたオブジェクトが見つからない場合例外をスローします
 * @throws SQLException 異常終了等の場合の例外をスローします
 */
private PublicGroupInclusion[] getChildInclusions(String publicGroupSetCode, 
		String publicGroupCode)
throws NotExistException, AccessSecurityException, NamingException, SQLException{
	Connection con = null;
	PreparedStatement statement = null;
	ResultSet resultSet = null;
	try{
		//これ以降コネクションを取得する。
		con = GroupingUtil.getConnection(groupId);
		//SQL文
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT public_group_set_cd");
		sql.append(",version_cd");
		sql.append(",parent_public_group_cd");
		sql.append(",public_group_cd");
		sql.append(",depth");
		sql.append(" FROM b_m_public_group_inclusion_b");
		sql.append(" WHERE public_group_set_cd = ?");
		// There is no depth filter, so every inclusion row that names the code as parent is
		// returned, whatever its depth.
		sql.append(" AND parent_public_group_cd = ?");
		statement = con.prepareStatement(sql.toString());
		statement.setString(1, publicGroupSetCode);
		statement.setString(2, publicGroupCode);
		resultSet = statement.executeQuery();
		//パブリックグループインクルージョン取得
		return getPublicGroupInclusions(resultSet);

	}finally{
		GroupingUtil.close(con, statement, resultSet);
	}
}

/**
 * ResultSetからPublicGroupInclusion配列を生成する。<br>
 * @param resultSet 結果セット
 * @return パブリックグループインクルージョン
 * @throws SQLException 異常終了等の場合の例外をスローします
 */
private PublicGroupInclusion[] getPublicGroupInclusions(ResultSet resultSet) 
throws SQLException{
	ArrayList list = new ArrayList();
	PublicGroupInclusion[] result = null;
	// Each row becomes one inclusion carrying all five selected columns, read in result-set order.
	while(resultSet.next()){
		PublicGroupInclusion inclusion = new PublicGroupInclusion();
		//パブリックグループセットコード
		inclusion.setPublicGroupSetCode(resultSet.getString("public_group_set_cd"));
		//バージョンコード
		inclusion.setVersionCode(resultSet.getString("version_cd"));
		//親パブリックグループコード
		inclusion.setParentPublicGroupCode(resultSet.getString("parent_public_group_cd"));
		//パブリックグループコード
		inclusion.setPublicGroupCode(resultSet.getString("public_group_cd"));
		//深さ
		inclusion.setDepth(resultSet.getInt("depth"));
		//リストに追加
		list.add(inclusion);
	}
	// The result is always an array, empty when no rows matched, so callers can loop over it
	// without a null check.
	result = (PublicGroupInclusion[])list.toArray(new PublicGroupInclusion[list.size()]);
	return result;
}
/**
 * 配列データをリストに変換する。<br>
 * 
 * @param structs パブリックグループ構造配列
 * @return 構造データのリスト
 */
private List arrayToList(PublicGroupStruct[] structs){
	List list = new ArrayList();
	for(int i=0; i<structs.length; i++){
		Map map = new HashMap();
		// Each struct is reduced to a map with only the keys cd and name, the shape used for the
		// tree object.
		map.put("cd", structs[i].getPublicGroupCode());
		map.put("name", structs[i].getName());
		list.add(map);
	}
	return list;
}
/**
 * パラメタマップから指定されたキーに対して文字列を取り出す。
 * @return マップから取り出された文字列。存在しない場合は空文字が返る
 */
private String getString(Map map, String key){
	// Delegates to GroupingUtil.getString, which per the method's contract returns an empty string
	// for a missing key. Callers therefore use the direct map.get where they need to tell a
	// missing value from an empty one.
	return GroupingUtil.getString(map, key);
}
}
