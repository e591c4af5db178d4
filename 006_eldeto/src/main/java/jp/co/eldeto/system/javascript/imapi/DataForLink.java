package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Vector;

import jp.co.eldeto.system.access.LinkData;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 *
 * リンク
 */
public class DataForLink extends ScriptableObject implements Serializable {

	/** リンク */
	private LinkData link = null;
	/** グループ ID */
	private String group_id = null;

	/** プロパティ定義時の属性 */
	private static final int SYS_ATTR = 5;
	/** DataForLinkのプロトタイプ(コンストラクタ用) */
	private static final ScriptableObject PROTOTYPE = new DataForLink();

	/** 属性名 ： 全角名 CONTENT */
	private static final String PAGE_NAME = "name";

	/**
	 * リンクネームの取得
	 * @return String 不明時は空文字('');
	 */
	public String getName(){
		// No link gives null, but a link without a name gives "". Callers can tell the two cases
		// apart.
		if (!isData()){
			return null;
		}
		
		String nm = (String)link.getAttr(PAGE_NAME);
		if(nm == null){
			return "";
		}else{
			return nm;
		}
	}
	
	/**
	 * コンストラクタ
	 */
	public DataForLink() {
		String[] funcs = {
			"getId", "getAttr", "getRoles", "toString"
		};

		try {
			// Attribute 5 marks the functions with the same flags as the attribute properties,
			// unlike DataForAccount, which uses 0. getName and getGroupId are not in the list, so
			// scripts cannot call them.
			defineFunctionProperties(funcs, DataForLink.class, SYS_ATTR);
		} catch ( PropertyException e ) {
			Log.sysErr( "DataForLink make err:" + e.getMessage() );
		}
	}

	/**
	 * コンストラクタ
	 *
	 * @param String グループ ID
	 * @param LinkData LinkData に登録されている、あるリンク
	 */
	public DataForLink(String groupId, LinkData linkData) {
		link = linkData;
		group_id = groupId;

		// Instances get their script methods through the shared PROTOTYPE. This constructor
		// defines none itself.
		setPrototype( PROTOTYPE );
	}

	/**
	 * 文字列表現を返す
	 * @return String リンク ID
	 */
	public String toString() {
		if( link != null ) {
			return link.getId();
		} else {
			return "[DataForLink Object]";
		}
	}

	/**
	 * データが存在しているかを確認する
	 * @return boolean 存在する場合は true、存在しない場合は false を返す
	 */
	private boolean isData() {
		if( link != null ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * クラス名を返す
	 * @return String クラス名
	 */
	public String getClassName() {
		return "IMLink";
	}

	/**
	 * 属性情報を返す
	 * @return ScriptableObject ScriptableなObjectが返却
	 */
	public ScriptableObject getAttr() {
		// The object is allocated before the null check, so it is discarded when there is no link.
		ScriptableObject jsObj = new ValueObject();
		if( !isData() ) {
			return null;
		}

		Object[] wrkAry = link.getAttrKeys();
		// No attribute keys gives null, not an empty object.
		if ( wrkAry == null ) {
			return null;
		}

		for( int i = 0; i < wrkAry.length; i++ ) {
			// Every key is cast to String, so a non-String key throws ClassCastException.
			jsObj.defineProperty( (String)wrkAry[i], link.getAttr( wrkAry[i] ), SYS_ATTR );
		}

		return jsObj;
	}

	/**
	 * リンクに設定されたロールを返す
	 * @return Scriptable リンクに設定されたロールの配列
	 */
	public Scriptable getRoles() {
		if( !isData() ) {
			return null;
		}

		Vector ary = link.getRoles();
		if( ary != null ) {
			// The roles are copied into a script array, so changes in the script do not reach the
			// LinkData's Vector.
			return RuntimeObject.newArrayInstance(ary.toArray());
		} else {
			return null;
		}
	}

	/**
	 * リンク ID を返す
	 * @return String リンク ID
	 */
	public String getId() {
		if( !isData() ) {
			return null;
		}

		return link.getId();
	}

	/**
	 * グループ ID を返す
	 * @return String グループ ID
	 */
	public String getGroupId() {
		if( !isData() ) {
			return null;
		}

		return group_id;
	}
}
