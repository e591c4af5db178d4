package jp.co.eldeto.system.access;

import java.io.IOException;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.system.common.TreasureNameDef;
import jp.co.eldeto.system.common.communication.CarrierPigeon;

/**
 *
 * ロールの管理権限を持つクラスです。<BR>
 *
 *
 */
public final class RoleManager
 extends AccessManager implements Serializable, TreasureNameDef {

	/**
	 * ログ出力するか・しないかを設定します。<BR>
	 */
	private boolean DEBUG = false;
	/**
	 * 権限一致検索
	 * @see #certify(Object[], Object[])
	 * @see #compare(Object[], Object[])
	 */
	private final int CERTIFY      = 50;
	/**
	 * 権限一致検索
	 * @see #certify(Object[], Object[])
	 * @see #compare(Object[], Object[])
	 */
	private final int COMPARE      = 51;
	/**
	 * サブロールを含めたロール一覧を取得する
	 * @see #getAllRoleList(Object[])
	 */
	private final int GETALLROLELIST = 52;
	/**
	 * 再帰的にロールを検索する
	 * @see #getRoleList(String)
	 */
	private final int GETROLELIST = 53;
	/**
	 * インデックスの値からキーを検索する
	 * @see #keyByValue(String)
	 */
	private final int KEYBYVALUE = 54;

  /**
   * 親クラスオーバーライド メソッド<BR>
   * 設定したグループのロールデータ格納領域を取得します。<BR>
   *
   * @param gId グループID
   * @return ロールデータ格納領域
   */
	@Override
	protected TreasureData getTreasureData(String gId) {
		// The data area key is the ROLE name plus the group ID; the index area at 83 uses the same
		// group ID with an "_idx" suffix on the name.
		return new TreasureData(ROLE, gId);
	}

  /**
   * 親クラスオーバーライド メソッド<BR>
   * データ格納領域を取得します。<BR>
   * <BR>
   * データ格納領域はインデックスです。<BR>
   *
   * @return 設定グループのインデックスデータ
   */
  /* 設定したグループのロールのインデックスを取得 */
	@Override
	protected TreasureData getTreasureDataIndex(String gId) {
		return new TreasureData(ROLE + "_idx", gId);
	}

	/**
	 * 親クラスオーバーライド メソッド<BR>
	 * データ格納領域にデータを格納します。<BR>
	 * <BR>
	 * RoleManagerはインデックスデータも併用するため<BR>
	 * こちらのメソッドをオーバーライドしています。<BR>
	 *
	 * @param acsData データ
	 * @param value 代入値(のちのインデックスデータ)
	 */
	/* データを設定 */
  @Override
  public void setData(Object acsData, String value) throws OptionalDataException, IOException, ClassNotFoundException {
    // The data store and the index are written as two separate sets, so if the second set fails,
    // the data entry exists without an index entry.
    TreasureData po = getTreasureData(groupId);
    String key = ((Data) acsData).getId();
    po.set(key, acsData);

    //インデックス管理
    TreasureData index = getTreasureDataIndex(groupId);
    // The index maps each role ID to the value passed in. KEYSBYVAL and KEYBYVALUE search these
    // values, so a role stored here with a null value would break those searches.
    index.set(key, value);

    //---------------------------------
    //更新情報変更
    UpdateManager.set(this.groupId);
  }

	/**
	 * オーバーライド メソッド<BR>
	 *
	 * @param dataId 削除データのキー
	 */
  @Override
  public synchronized void del(String dataId) throws OptionalDataException, IOException, ClassNotFoundException {

    //データ削除
    TreasureData po = getTreasureData(groupId);
    // Removing a missing key from either area is left to TreasureData. The update time is still
    // refreshed afterwards.
    po.remove(dataId);

    //インデックス管理
    TreasureData index = getTreasureDataIndex(groupId);
    index.remove(dataId);

    //---------------------------------
    //更新情報変更
    UpdateManager.set(this.groupId);
  }

	/**
	 * コンストラクタ<BR>
	 *
	 * @param gId グループID
	 */
	public RoleManager(String gId) {
		super(gId);
	}

  /**
   * インデックスの配列一覧を返します。<BR>
   *
   * @return 全てのインデックス情報が格納された配列オブジェクト
   */
  public Object getSearchKeys() throws OptionalDataException, ClassNotFoundException, IOException {
    // GETSEARCHkEYS, GETIDSBYKEY and CONTAINSSEARCHKEY read the ROLE_KEY area, not the ROLE area.
    // Any failure comes back as an exception object in the return value, and this method does not
    // rethrow it.
    return execute(new CarrierPigeon(GETSEARCHkEYS));
  }

  /**
   * キーに対応するデータのID一覧を<BR>
   * 返します。<BR>
   * <BR>
   * @param key インデックスのキー文字列<BR>
   * @return キーに格納されている値<BR>
   */
  public Object getIdsByKey(String key) throws OptionalDataException, ClassNotFoundException, IOException {
    return execute(new CarrierPigeon(GETIDSBYKEY, key));
  }

   /**
   * キーに格納されている値を返します。<BR>
   *
   * @param key 検索するキー文字列
   *
   * @return キーに格納されている値
   */
   public Object containsSearchKey(String key) throws OptionalDataException, ClassNotFoundException, IOException {
    return execute(new CarrierPigeon(CONTAINSSEARCHKEY, key));
  }

	/**
	 * オーバーライドメソッド<BR>
	 *
	 * @param new_gId グループID
	 */
	public static void mkGroup(String new_gId) throws IOException {
		TreasureData po = new TreasureData(ROLE, new_gId);
		TreasureData idx = new TreasureData(ROLE + "_idx", new_gId);
		// Both the data area and the index area must be registered. KEYSBYVAL and KEYBYVALUE cast
		// td.get() straight to Hashtable and iterate it.
		po.entry();
		idx.entry();
	}

  	/**
  	 * オーバーライドメソッド<BR>
  	 *
  	 * @param gId グループID
  	 */
	public static void delGroup(String gId) throws OptionalDataException, IOException, ClassNotFoundException {
		TreasureData po = new TreasureData(ROLE, gId);
		TreasureData idx = new TreasureData(ROLE + "_idx", gId);
		po.remove();
		idx.remove();
	}

	/**
	 * グループID一覧を返します。<BR>
	 *
	 * @return Vector グループID一覧
	 */
	public static Vector getGroupIds() throws OptionalDataException, IOException, ClassNotFoundException {

    // Group IDs are listed from the data area name, so a group exists here once mkGroup has
    // registered its ROLE area.
    Vector vect = TreasureData.entries(ROLE);
    if (vect == null) {
      vect = new Vector();
    }
    return vect;

	}

  /**
   * インデックスの値(ロール名)に一致するキーを返します。<BR>
   * 一致するものがない場合はnullを返します。<BR>
   *
   * @param value インデックスの値(ロール名)
   */
  public String keyByValue(String value) throws OptionalDataException, IOException, ClassNotFoundException {

    // execute returns a checked exception as a value instead of throwing it. The three instanceof
    // checks turn it back into a thrown exception; any other result is the matching key or null.
    Object ret = execute(new CarrierPigeon(KEYBYVALUE, value));

    if (ret instanceof OptionalDataException) throw (OptionalDataException) ret;
    if (ret instanceof IOException) throw (IOException) ret;
    if (ret instanceof ClassNotFoundException) throw (ClassNotFoundException) ret;

    if(ret != null){
      return (String) ret;
    }else{
      return null;
    }
  }

	/**
	 * 親クラス抽象メソッド実装<BR>
	 */
	@Override
	public Object action(Object argV) {
		// Every command runs inside this try block. The three checked exceptions are returned as
		// values, and each public caller must check for them before casting the result.
		CarrierPigeon param = (CarrierPigeon) argV;
		int cmd = param.getCommand();
		try {
			switch (cmd) {
				/* キャッシュ生成 */
				case CACHE :
					// Cache commands CACHE to IS_CACHE replace or clear cacheData as a whole.
					// Commands GETALL to COUNT read from the cache only when isCache() is true, and
					// otherwise read from the data store.
					cacheData = getDataFromDS();
					return null;
				/* キャッシュ削除 */
				case CLEAN :
					cacheData = null;
					return null;
				/* キャッシュの有無確認 */
				case IS_CACHE :
					if(cacheData instanceof Hashtable){
						return new Boolean(true);
					}else{
						return new Boolean(false);
					}
				/* データ配列を取得 */
				case GETALL :
					if (isCache()) {
						return cacheData.values().toArray();
					} else {
						return getDataFromDS().values().toArray();
					}
				/* 対象のデータを取得 */
				case GET :
					if (isCache()) {
						return cacheData.get((String) param.getValue());
					} else {
						return getDataFromDS((String) param.getValue());
					}
				/* 同キーのデータが存在しているか */
				case CONTAINS :
					if (isCache()) {
						return new Boolean(cacheData.containsKey((String) param.getValue()));
					} else {
						return new Boolean(getDataFromDS().containsKey((String) param.getValue()));
					}
				/* キー配列一覧へ */
				case GETKEYS :
					if (isCache()) {
						return new Vector(cacheData.keySet());
					} else {
						return getKeysFromDS();
					}
				/* コレクションサイズを検索 */
				case COUNT :
					if (isCache()) {
						return new Integer(cacheData.size());
					} else {
						return new Integer(getKeysFromDS().size());
					}
				/* キーワードに該当する複数の値 */
				case SEARCHKEYS :
          // SEARCHKEYS is a substring match on the keys, so an empty search value matches every
          // key.
          Enumeration wkEnum = getKeys().elements();
          String paramVal = (String) param.getValue();
          Vector wkVect = new Vector();
          while (wkEnum.hasMoreElements()) {
            String wkStr = (String) wkEnum.nextElement();
            if (wkStr.indexOf(paramVal) != -1) {
              wkVect.add(wkStr);
            }
          }
          return wkVect;

				/* インデックスの値に部分一致するキー一覧 */
				case KEYSBYVAL :
          //インデックス管理
          TreasureData td = getTreasureDataIndex(groupId);
          // This assumes the index area exists and holds String values. An unregistered group
          // gives a NullPointerException here, which the catch blocks do not handle.
          Hashtable index = td.get();
          Iterator view = index.entrySet().iterator();
          Vector wkVect2 = new Vector();

          while (view.hasNext()) {
            Map.Entry me = (Map.Entry) view.next();
            if (((String)me.getValue()).indexOf((String) param.getValue()) != -1) {
              wkVect2.add((String)me.getKey());
            }
          }
         return wkVect2;

       // The value must match exactly. The Hashtable has no fixed order, so when several keys
       // share the same value, any one of them may be returned.
       case KEYBYVALUE : {
          //インデックス管理
          TreasureData td2 = getTreasureDataIndex(groupId);
          Hashtable index2 = td2.get();
          Iterator view2 = index2.entrySet().iterator();
          Vector wkVect3 = new Vector();

          while (view2.hasNext()) {
            Map.Entry me = (Map.Entry) view2.next();
            if (((String)me.getValue()).equals((String) param.getValue())) {
              return (String)me.getKey();
            }
          }
          return null;
        }

      //---------------------------------
      case CERTIFY :
        // The argument is a two-element array: [requested role IDs, role IDs required by the
        // target].
        Object[] args = (Object[]) param.getValue();
         return new Boolean(certify_body((Object[]) args[0],
                                        (Object[]) args[1]));

      //---------------------------------
      case COMPARE :
        args = (Object[]) param.getValue();
         return new Boolean(compare_body((Object[]) args[0],
                                        (Object[]) args[1]));

      //---------------------------------
      case GETALLROLELIST : {
          Object[] roleIds = (Object[]) param.getValue();
    		  return getAllRoleList_body(roleIds);
      }

			case GETROLELIST : {
          String roleId = (String) param.getValue();
    		  // A fresh set is passed in on every call because the set both collects the results
    		  // and marks roles already visited during recursion.
    		  return getRoleList_body(roleId, new HashSet());
      }

  //キー別管理分（ROLE_KEY領域の検索用)

        case GETSEARCHkEYS :
          return new TreasureData(ROLE_KEY, groupId).keys();
				case GETIDSBYKEY :
          return new TreasureData(ROLE_KEY, groupId).get((String) param.getValue());
        case CONTAINSSEARCHKEY :
          return new TreasureData(ROLE_KEY, groupId).get((String) param.getValue());

        default :
					return null;
			}
		}
		catch (OptionalDataException o) {
			return (Object) o;
		}
		catch (IOException i) {
			return (Object) i;
		}
		catch (ClassNotFoundException c) {
			return (Object) c;
		}
	}

	/**
	 * 権限を比較します。<BR>
	 * 現在と要求先のList(Array)を比較して一致したらtrue(承認)<BR>
	 * それ以外はfalse(拒否)します。<BR>
	 *
	 * @param arg1 申込側から来るリクエストされたRoleList(Array)
	 * @param arg2 処理対象コンポーネントにロールされたRoleList(Array)
	 *
	 * @return 一致すればtrue そうでなければfalse
	 */
	/* 権限を比較(関所) */
	public boolean certify(Object[] arg1, Object[] arg2)
		throws IOException, ClassNotFoundException, OptionalDataException {
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;

		// certify and compare run on the same single action path as the cache commands.
		Object ret = execute(new CarrierPigeon(CERTIFY, args));

		if (ret instanceof OptionalDataException) throw (OptionalDataException) ret;
		if (ret instanceof IOException) throw (IOException) ret;
		if (ret instanceof ClassNotFoundException) throw (ClassNotFoundException) ret;

		return ((Boolean) ret).booleanValue();
	}

	/*
	 * 内部ロジック<BR>
	 *
	 * @param arg1 申込側から来るリクエストされたRoleList(Array)
	 * @param arg2 処理対象コンポーネントにロールされたRoleList(Array)
	 *
	 * @return 一致すればtrue そうでなければfalse
	 */
	/* 権限を比較(関所) */
	private boolean certify_body(Object[] arg1, Object[] arg2)
		throws IOException, ClassNotFoundException, OptionalDataException {
		boolean flg = false;

		//-----------------
		// 配列から検索
		//-----------------
		for(int i = 0;i < arg1.length;i ++){
			for(int j = 0;j < arg2.length;j ++){
				// First pass is a direct ID match. For example, requested {"a"} against target
				// {"a","b"} returns true without reading the data store. A null element in arg1
				// throws here.
				if(arg1[i].equals(arg2[j])){
					flg = true;
					break;
				}
			}
			if(flg){
				break;
			}
		}

		if(flg){
			return flg;
		}
		if(DEBUG){
			System.out.println("nest search!!");
		}

		//-----------------
		// 子配列から検索
		//-----------------
		if(DEBUG){
			System.out.println("arg1 length!!" + arg1.length);
		}

		for(int i = 0;i < arg1.length;i ++){
			// Second pass: each requested role is expanded to itself plus all sub-roles reached
			// through them. It matches if any target ID is in that set. Target roles are not
			// expanded.
			HashSet hash = getRoleList_body((String)arg1[i], new HashSet());

			if(hash != null){
				for(int j = 0;j < arg2.length;j ++){
					flg = hash.contains(arg2[j]);
					if(flg){
						break;
					}
				}
			}

			if(flg){
				break;
			}
		}

		return flg;
	}

	/**
	 * 権限を比較します。<BR>
	 * 現在と要求先のList(Array)を比較して一致したらtrue(承認)<BR>
	 * それ以外はfalse(拒否)します。<BR>
	 * ※こちらのメソッドはRoleの検索は<BR>
	 * 	実行しませんので、直接検索を行う<BR>
	 * 	メソッドでご使用ください。<BR>
	 * ・
	 * ・
	 * ・
	 * ・ソースイメージ<BR>
	 * ・RoleManager role = ・・・(RoleManagerのインスタンス)<BR>
	 * ・Object [] roleId = ・・・(申し込み元)<BR>
	 * ・RoleData[] roles = ・・・(検索対象コンポーネント)<BR>
	 * ・<BR>
	 * ・String[] idSet = (String[])roleId.toArray();<BR>
	 * ・String[] roleIdSet = new String[roles.length];<BR>
	 * ・for(int i = 0; i < roles.length; i ++){<BR>
	 * ・	roleIdSet[i] = roles[i].getRoleId();<BR>
	 * ・}<BR>
	 * ・boolean flg = role.compare(idSet, roleIdSet);<BR>
	 * ・<BR>
	 * ・<BR>
	 * ・<BR>
	 *
	 * @param arg1 申込側から来るリクエストされたRoleList(Array)
	 * @param arg2 処理対象コンポーネントにロールされたRoleList(Array)
	 *
	 * @return 一致すればtrue そうでなければfalse
	 */
	/* 権限を比較(関所)こちらのメソッドはRoleの検索は実行しません */
	public boolean simpleCertify(Object[] arg1, Object[] arg2){
		// Only direct matches are checked and the data store is never read, so an empty array on
		// either side gives false.
		boolean flg = false;

		//-----------------
		// 配列から検索
		//-----------------
		for(int i = 0;i < arg1.length;i ++){
			for(int j = 0;j < arg2.length;j ++){
				if(arg1[i].equals(arg2[j])){
					flg = true;
					break;
				}
			}
			if(flg){
				break;
			}
		}

		return flg;
	}

	/**
	 * 権限を比較します。<BR>
	 * 現在と要求先のList(Array)を比較して一致したらtrue(承認)<BR>
	 * それ以外はfalse(拒否)します。<BR>
	 *
	 * @param arg1 申込側から来るリクエストされたRoleList(Array)
	 * @param arg2 処理対象コンポーネントにロールされたRoleList(Array)
	 *
	 * @return 一致すればtrue そうでなければfalse
	 */
	/* 権限を比較(関所) */
	public boolean compare(Object[] arg1, Object[] arg2)
		throws IOException, ClassNotFoundException, OptionalDataException{
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;

		Object ret = execute(new CarrierPigeon(COMPARE, args));

		if (ret instanceof OptionalDataException) throw (OptionalDataException) ret;
		if (ret instanceof IOException) throw (IOException) ret;
		if (ret instanceof ClassNotFoundException) throw (ClassNotFoundException) ret;

		return ((Boolean) ret).booleanValue();
	}


	/*
	 * 内部ロジック<BR>
	 *
	 * @param arg1 申込側から来るリクエストされたRoleList(Array)
	 * @param arg2 処理対象コンポーネントにロールされたRoleList(Array)
	 *
	 * @return 一致すればtrue そうでなければfalse
	 */
	/* 権限を比較(関所) */
	private boolean compare_body(Object[] arg1, Object[] arg2)
		throws IOException, ClassNotFoundException, OptionalDataException{
		boolean flg = false;

		//-----------------
		// 配列から検索
		//-----------------
		for(int i = 0;i < arg1.length;i ++){
			for(int j = 0;j < arg2.length;j ++){
				if(arg1[i].equals(arg2[j])){
					flg = true;
					break;
				}
			}
			if(flg){
				break;
			}
		}

		if(flg){
			return flg;
		}
		if(DEBUG){
			System.out.println("nest search!!");
		}

		//-----------------
		// 子配列から検索
		//-----------------
		if(DEBUG){
			System.out.println("arg1 length!!" + arg1.length);
		}

		// compare expands only the requested side. It matches when a target ID is in that
		// expanded set, so a role holding only a sub-role of the target does not match.
		HashSet[] aryHash1 = new HashSet[arg1.length];
		for(int i = 0;i < arg1.length;i ++){
			if(DEBUG){
				System.out.println("arg1-in length!!" + groupId + "|" + (String)arg1[i]);
			}

			aryHash1[i] = getRoleList_body((String)arg1[i], new HashSet());
		}
		if(DEBUG){
			// aryHash1[0] fails on an empty arg1 only when DEBUG is true.
			System.out.println("arg1-all length!!" + aryHash1[0]);
		}

		if(DEBUG){
			System.out.println("arg2 length!!" + arg2.length);
		}

		HashSet[] aryHash2 = new HashSet[arg2.length];
		for(int i = 0;i < arg2.length;i ++){
			aryHash2[i] = new HashSet();
			aryHash2[i].add(arg2[i]);
		}

		Iterator roleKeys;
		for(int i = 0;i < aryHash1.length;i ++){
			if(aryHash1[i] != null){

				for(int j = 0;j < aryHash2.length;j ++){
					if(aryHash2[j] != null){
						roleKeys = aryHash1[i].iterator();

						while(roleKeys.hasNext()){

							flg = aryHash2[j].contains(roleKeys.next());
							if(flg){
								break;
							}
						}
					}
					if(flg){
						break;
					}
				}
			}
			if(flg){
				break;
			}
		}

		return flg;
	}

  //-----------------------------
  //RoleListからsub系ロールを含めたList一覧を返す
  //-----------------------------
	/**
	 * ロールからsub系ロールを含めたList一覧を返す<BR>
	 *
	 * @param roleIds 従属元となるロールリスト
	 *
	 * @return ロールIdList (Object[])
	 */
	public Object[] getAllRoleList(Object[] roleIds)
		throws IOException, ClassNotFoundException, OptionalDataException{
		Object ret = execute(new CarrierPigeon(GETALLROLELIST, roleIds));

		if (ret instanceof OptionalDataException) throw (OptionalDataException) ret;
		if (ret instanceof IOException) throw (IOException) ret;
		if (ret instanceof ClassNotFoundException) throw (ClassNotFoundException) ret;

		return (Object[]) ret;
	}

	/*
	 * 内部ロジック<BR>
	 *
	 * @param roleIds 従属元となるロールリスト
	 *
	 * @return 重複を除いたロールIdList (Object[])
	 */
	private Object[] getAllRoleList_body(Object[] roleIds)
		throws IOException, ClassNotFoundException, OptionalDataException{
		ArrayList wrkAry = new ArrayList();

		for(int i = 0;i < roleIds.length;i ++){
			HashSet hash = getRoleList_body((String)roleIds[i], new HashSet());

			if(hash != null){
				Iterator roleKeys = hash.iterator();
				Object work;

				while(roleKeys.hasNext()){
					work = roleKeys.next();
					// ArrayList.contains keeps the result free of duplicates in first-seen order,
					// at quadratic cost.
					if(!wrkAry.contains(work)){
						wrkAry.add(work);
					}
				}
			}
		}

		return wrkAry.toArray();
	}

  //-----------------------------
  //Roleから全sub別ロールリストを検索する
  //-----------------------------
	/**
	 * ロールからsub系ロールを含めた一覧を返す<BR>
	 *
	 * @param roleId 従属元となるロールID
	 *
	 * @return ロールIdの集合 (HashSet)
	 */
	public HashSet getRoleList(String roleId)
		throws IOException, ClassNotFoundException, OptionalDataException{
		Object ret = execute(new CarrierPigeon(GETROLELIST, roleId));

		if (ret instanceof OptionalDataException) throw (OptionalDataException) ret;
		if (ret instanceof IOException) throw (IOException) ret;
		if (ret instanceof ClassNotFoundException) throw (ClassNotFoundException) ret;

		return (HashSet) ret;
	}

	/*
	 * 内部ロジック<BR>
	 *
	 * @param roleId 検索するロールID
	 * @param roleHash 検索済みのロールIDを格納する集合
	 *
	 * @return サブロールを含めたロールIDの集合
	 */
	/* サブロールを再帰的に収集 */
	private HashSet getRoleList_body(String roleId, HashSet roleHash)
		throws IOException, ClassNotFoundException, OptionalDataException{
    // An unknown roleId leaves the set unchanged, so the result is never null. The null checks in
    // the callers never fire.
    RoleData role = (RoleData)get(roleId);

		if(role == null){
			if(DEBUG){
				System.out.println("getRoleList first!!" + groupId + "|" + roleId);
			}
			return roleHash;
		}

		roleHash.add(role.getId());
		Vector wkVect = role.getRoles();
		if(wkVect == null){
			return roleHash;
		}
		Object[] subRoles = wkVect.toArray();

		for(int i = 0;i < subRoles.length;i ++){
			// Each sub-role is marked as seen before the recursive call, so a cycle such as a→b→a
			// stops. As a side effect, sub-role IDs are added even when they have no role data.
			if(!roleHash.contains(subRoles[i])){
				roleHash.add(subRoles[i]);
				roleHash = getRoleList_body((String)subRoles[i], roleHash);
			}
		}

		return roleHash;
	}
}
