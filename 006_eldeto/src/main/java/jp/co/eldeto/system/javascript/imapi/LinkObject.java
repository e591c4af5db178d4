/*
 * Exposes one login group's link store to scripts as the JavaScript class "LinkManager". A script
 * calls new LinkManager(groupId) to get an instance that wraps a LinkManager for that group. Its
 * instance methods read, write, delete, cache and check permission on links through that manager,
 * and static functions create or delete whole groups. Almost every method catches all exceptions,
 * logs them with Log.sysErr and returns false, null or -1, so scripts see failures only as return
 * values. Records handed back to scripts are wrapped in DataForLink together with the group id.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.role.RoleManager;
import jp.co.eldeto.system.access.LinkData;
import jp.co.eldeto.system.access.LinkManager;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NativeObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * ログイングループ コンストラクタ・プロトタイプオブジェクト
 * <p>Rhino用拡張クラス</p>
 */
public class LinkObject extends ScriptableObject
	implements java.io.Serializable {
/**
 * コンストラクタ
 */
	public LinkObject() {
		// コンストラクタ用なので何もしない
	}

/**
 * コンストラクタ
 * @param gId String
 */
	public LinkObject(String gId) {
		// linkMng and groupId must name the same group, because instance methods pass groupId to
		// AccountManager, RoleManager and DataForLink while reading links through linkMng.
		linkMng = new LinkManager(gId);
		groupId = gId;
	}

    /** プロパティ＝リンクマネージャ */
    private LinkManager linkMng;
    /** プロパティ＝ログイングループID */
    private String groupId;

	/**
	 * Returns the name of this JavaScript class, "LinkManager".
	 */
	public String getClassName() {
		// This is the name scripts see, which differs from the Java class name.
		return "LinkManager";
	}


/** コンストラクタ **/
public static Object jsConstructor(Context cx, Object[] args,
			Function ctorObj, boolean inNewExpr) {
        // 外部インスタンス生成は不可
        if (!inNewExpr) {
            // Calling the constructor as a plain function gives null instead of an instance.
            return null;
        }
        // Only one string argument is accepted: new LinkManager("g1") builds an instance for "g1",
        // while new LinkManager(1) or new LinkManager("a","b") gives null.
        if (args.length == 1 && (args[0] instanceof String)) {
            return new LinkObject((String)args[0]);
        }
		return null;
}



/**
 * リンクAPI(isAuthority)
 * @param linkId リンクID
 * @param userId ユーザID
 * @return boolean 利用可否 [ユーザがロールを持っていればtrue,持っていなければfalse]
 */
	public boolean jsFunction_isAuthority(String linkId , String userId) {

		// Any exception in the block below is logged and reported as false, the same result as no
		// permission.
		try {

			// A missing link, or a link with no role list, counts as no permission.
			LinkData link = (LinkData)linkMng.get(linkId);
			if(link == null){
				return false;
			}else if(link.getRoles() == null){
				return false;
			}

			List linkRolesList = link.getRoles();
			// certify takes both role sets as String arrays, so the link's role list is copied
			// into one.
			String[] linkRoles = (String[])linkRolesList.toArray(new String[linkRolesList.size()]);

			// User roles are looked up in the same login group as the link.
			AccountManager am = new AccountManager(groupId);
			String[] userRoles = am.getAccountRoleIds(userId);
			// A user with no roles is refused without asking RoleManager.
			if(userRoles == null || userRoles.length == 0){
				return false;
			}

			RoleManager rm = new RoleManager(groupId);
			// The final decision comes from RoleManager.certify, comparing the user's role ids
			// with the link's role ids.
			return rm.certify(userRoles, linkRoles);
		} catch (java.io.OptionalDataException ioex) {
			Log.sysErr("Link.isAuthority(): " + ioex.getMessage());
			return false;
		} catch (java.lang.ClassNotFoundException cnfex) {
			Log.sysErr("Link.isAuthority(): " + cnfex.getMessage());
			return false;
		} catch (java.io.IOException ioex) {
			Log.sysErr("Link.isAuthority(): " + ioex.getMessage());
			return false;
		} catch (Exception ex) {
			Log.sysErr("Link.isAuthority(): " + ex.getMessage());
			return false;
		}
	}



/*
* リンクAPI(delLoginGp)
**/
public static void jsStaticFunction_delLoginGp(String gId){
	try
	{
        // Failures are only logged, so the calling script gets no sign of success or failure.
        LinkManager.delGroup(gId);
	} catch (java.io.OptionalDataException ioex) {
        Log.sysErr("Link.delLoginGp(): " + ioex.getMessage());
    } catch (java.io.IOException cnfex) {
        Log.sysErr("Link.delLoginGp(): " + cnfex.getMessage());
    } catch (java.lang.ClassNotFoundException ukhex) {
        Log.sysErr("Link.delLoginGp(): " + ukhex.getMessage());
    } catch (Exception ex) {
        Log.sysErr("Link.delLoginGp(): " + ex.getMessage());
    }
}

/*
* リンクAPI(renameLoginGp)
**/
	public int jsFunction_renameLoginGp(String newGroupId){
		try
		{
			// 新しい名前のグループが既に登録されているかどうかを調べてしまう
			Vector groups = LinkManager.getGroupIds();
			// Return codes: 1 if the new name is already a group, -1 on any exception, 0 after the
			// rename.
			if(groups.contains(newGroupId)) {
				// 間違ってますよー
				return 1;
			}
			linkMng.renameGp(newGroupId);
		} catch (java.io.OptionalDataException ioex) {
			Log.sysErr("Link.renameLoginGp(): " + ioex.getMessage());
			return -1;
		} catch (java.io.IOException cnfex) {
			Log.sysErr("Link.renameLoginGp(): " + cnfex.getMessage());
			return -1;
		} catch (java.lang.ClassNotFoundException ukhex) {
			Log.sysErr("Link.renameLoginGp(): " + ukhex.getMessage());
			return -1;
		} catch (Exception ex) {
			Log.sysErr("Link.renameLoginGp(): " + ex.getMessage());
			return -1;
		}

		return 0;
	}

/*
* リンクAPI(mkLoginGp)
**/
public static int jsStaticFunction_mkLoginGp(String gId){
	try
	{
		// 再登録しようとしているグループが既に登録されているかどうかを調べてしまう
		Vector groups = LinkManager.getGroupIds();
		// A null group list is treated as no groups, so creation goes ahead.
		if(groups != null){
			// A duplicate id returns 1 without creating anything. The codes match renameLoginGp: 1
			// for a duplicate, -1 for an error, 0 for success.
			if(groups.contains(gId))
			{
				// 間違ってますよー
				return 1;

			}

		}
		// リンク参照用グループを作ってしまう
		LinkManager.mkGroup(gId);
	} catch (java.io.OptionalDataException ioex) {
        // Unlike the other methods, mkLoginGp also prints the stack trace and puts the exception
        // type in the log text.
        ioex.printStackTrace();
        Log.sysErr("Link.mkLoginGp(): " + "OptionalDataException " +ioex.getMessage());
        return -1;
    } catch (java.io.IOException cnfex) {
       cnfex.printStackTrace();
       Log.sysErr("Link.mkLoginGp(): " + "IOException " + cnfex.getMessage());
        return -1;
    } catch (java.lang.ClassNotFoundException ukhex) {
        ukhex.printStackTrace();
        Log.sysErr("Link.mkLoginGp(): " + "ClassNotFoundException "+ukhex.getMessage());
        return -1;
    } catch (Exception ex) {
        ex.printStackTrace();
        Log.sysErr("Link.mkLoginGp(): " + "Exception "+ex.getMessage());
        return -1;
    }

	return 0;
}


/**
 * リンクAPI(cache)
 * @return 登録成功->true/登録失敗->false
 */
	public boolean jsFunction_cache() {

		try {
			// Returns true only if cache completes without throwing. Errors are logged with the
			// bare message and no method prefix.
			linkMng.cache();
			return true;
		} catch (java.io.OptionalDataException ioe) {
			Log.sysErr( ioe.getMessage());
			return false;
		} catch(java.io.IOException cnfe) {
			Log.sysErr( cnfe.getMessage());
			return false;
		} catch(java.lang.ClassNotFoundException uhe) {
			Log.sysErr( uhe.getMessage());
			return false;
		} catch (Exception ex) {
			Log.sysErr( ex.getMessage());
			return false;
		}

	}


  /**
 * リンクAPI(clean)
 */

  	public void jsFunction_clean() {
		// This call is not inside a try, so any runtime exception from clean reaches the calling
		// script.
		linkMng.clean();
	  }

/**
 * リンクAPI(set)
 * @param id String リンクファイルのリンクID
 * @param attrObj Object  linkAttrオブジェクト
 * @param roleObj 新たなリンクデータを生成するロールオブジェクト
 * @return 登録成功->true/登録失敗->false
 */
	public boolean jsFunction_set(Object id , Object attrObj, Object roleObj ) {

		Hashtable linkAttr = null;
		Vector subLinks = null;
		ScriptableObject wrkObj = null;
		NativeArray wrkAry = null;

		try {

			// A non-string id is rejected at once with false.
			if(!(id instanceof String)){
				return false;
			}
			String linkId = (String)id;
			// 属性オブジェクトの取り込みと配列格納オブジェクトの生成を一体化
			if(attrObj instanceof NativeObject){

				wrkObj = (ScriptableObject)attrObj;
				Object[] aryObj = wrkObj.getAllIds();

				linkAttr = new Hashtable();
				for (int i=0; i<aryObj.length; i++) {
					Object val = wrkObj.get((String)aryObj[i], null);
					if(val != null){
						linkAttr.put(aryObj[i], val);
					}
				}

			// 属性オブジェクトが与えられなければnew Hashtable()されたオブジェクトを生成しよう
			}else{
				linkAttr = new Hashtable();
			}


			// Role array elements are copied by index in order, so ["admin","user"] gives the
			// Vector [admin, user]. Any non-array gives an empty role list.
			if(roleObj instanceof NativeArray){

				wrkAry = (NativeArray)roleObj;
				Object[] aryObj = wrkAry.getIds();

				subLinks = new Vector(aryObj.length);
				for (int i=0; i<aryObj.length; i++) {
					subLinks.add(wrkAry.get(i, null));
				}

			// ロール配列が与えられなければnew Vector()されたオブジェクトを生成しよう
			}else{
				subLinks = new Vector();
			}

			try {
				// IllegalArgumentException and IOException from building or storing the record are
				// logged with their own prefixes, and the method returns false.
				LinkData ld = new LinkData(linkId, linkAttr, subLinks);
				// The storage name passed to setData is taken from a DataForLink that wraps the
				// new record for this group.
				linkMng.setData(ld, (new DataForLink(groupId, ld)).getName());
				return true;
			} catch (IllegalArgumentException iaex) {
				Log.sysErr("Link.set(): " + iaex.getMessage());
				return false;
			}catch (java.io.IOException ioex){
				Log.sysErr("IOException Link.set(): " + ioex.getMessage());
				return false;
			}
		} catch (Exception ex) {
			// The outer catch logs both the message and the exception object.
			Log.sysErr("Link.set(): " + ex.getMessage());
			Log.sysErr(ex);
			return false;
		}
	}

/**
 * リンクAPI(contains)
 * @param linkId ﾁｪｯｸ対象のリンクID
 * @return 存在する->true/存在しない->false
 */
	public boolean jsFunction_contains(String linkId) {

		try{
			// A result of false means either the link is absent or the lookup failed.
			return linkMng.contains(linkId);
		} catch (java.io.OptionalDataException ioex) {
			Log.sysErr("Link.check(): " + ioex.getMessage());
			return false;
		} catch (java.io.IOException cnfex) {
			Log.sysErr("Link.check(): " + cnfex.getMessage());
			return false;
		} catch (java.lang.ClassNotFoundException ukhex) {
			Log.sysErr("Link.check(): " + ukhex.getMessage());
			return false;
		} catch (Exception ex) {
			Log.sysErr("Link.check(): " + ex.getMessage());
			Log.sysErr(ex);
			return false;
		}

	}


/**
 * リンクAPI(getAll)
 * @return Scriptable リンクデータの配列を返す
 */
	public Scriptable jsFunction_getAll() {

		try{

			// リンクマネージャオブジェクトから内容を取得する
			Object[] oBuf = linkMng.getAll();
			// A null result from the manager is passed to the script as null, not as an empty
			// array.
			if(oBuf == null){
				return null;
			}

			// ラップしてしまう
			for (int i=0; i<oBuf.length; i++) {
				// Each raw LinkData is replaced in place by a DataForLink that carries groupId,
				// before the array is converted.
				oBuf[i] = new DataForLink(groupId, (LinkData)oBuf[i]);
			}

			return RuntimeObject.newArrayInstance(oBuf);

		} catch (java.io.OptionalDataException ioex) {
			Log.sysErr("Link.getAll(): " + ioex.getMessage());
			return null;
		} catch (java.lang.ClassNotFoundException cnfex) {
			Log.sysErr("Link.getAll(): " + cnfex.getMessage());
			return null;
		} catch (java.io.IOException ioex) {
			Log.sysErr("Link.getAll(): " + ioex.getMessage());
			return null;
		} catch (Exception ex) {
			Log.sysErr("Link.getAll(): " + ex.getMessage());
			Log.sysErr(ex);
			return null;
		}



	}


/**
 * リンクAPI(get)
 * @param linkId 取得対象のリンクID
 * @return リンクデータ（存在しない場合・エラー時はnull）
 */
	public DataForLink jsFunction_get(String linkId) {

		// リンクデータオブジェクトを用意
		LinkData linkData  = null;

		try {

			linkData = (LinkData)linkMng.get(linkId);
			// Null is returned both for an unknown id and, in the catches below, for any error.
			if (linkData == null)  {
				return null;
			} else {
				return new DataForLink(groupId, linkData);
			}

		} catch (java.io.OptionalDataException ioex) {
			Log.sysErr("Link.chkLink(): " + ioex.getMessage());
			return null;
		} catch (java.lang.ClassNotFoundException cnfex) {
			Log.sysErr("Link.getLink(): " + cnfex.getMessage());
			return null;
		} catch (java.io.IOException ioex) {
			Log.sysErr("Link.getLink(): " + ioex.getMessage());
			return null;
		} catch (Exception ex) {
			Log.sysErr("Link.getLink(): " + ex.getMessage());
			return null;
		}
	}


/*
* リンクAPI(del)
*
* @param linkId 削除対象のリンクID
* @return 削除成功->true/削除失敗->false
*/
	public boolean jsFunction_del(String linkId) {

		try{

			// Returns true whenever del returns normally; this method does not check whether the
			// id existed.
			linkMng.del(linkId);
			return true;

		} catch (java.io.OptionalDataException ioex) {
			Log.sysErr("Link.chkLink(): " + ioex.getMessage());
			return false;
		} catch (java.lang.ClassNotFoundException cnfex) {
			Log.sysErr("Link.getLink(): " + cnfex.getMessage());
			return false;
		} catch (java.io.IOException ioex) {
			Log.sysErr("Link.getLink(): " + ioex.getMessage());
			return false;
		} catch (Exception ex) {
			Log.sysErr("Link.getLink(): " + ex.getMessage());
			return false;
		}
	}

}
