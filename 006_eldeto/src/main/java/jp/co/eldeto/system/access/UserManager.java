/*
 * Manages the user accounts of one group by spreading them over ten storage areas, each named by
 * the group ID plus one digit. A separate index area maps each user ID to a value. getPart picks a
 * user's area from the last digit of its hash code. Every single-user read, write or delete goes
 * through getPart, while getDataFromDS merges all ten areas for whole-group reads. action serves
 * the commands passed in through execute, reads the data store directly and hands exceptions back
 * as return values instead of throwing them.
 */
package jp.co.eldeto.system.access;

import java.io.IOException;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.system.common.TreasureNameDef;
import jp.co.eldeto.system.common.communication.CarrierPigeon;

/**
 *
 * ユーザーの管理権限を持つクラスです。<BR>
 *
 * アカウントデータはユーザIDのハッシュ値の末尾の文字により<BR>
 * 10個の領域に分散して格納されます。<BR>
 *
 */
public final class UserManager extends AccessManager
	implements Serializable, TreasureNameDef{
	/* 配置場所取得 */
	@Override
	protected TreasureData getTreasureData(String part) {
		// The argument here is a full area name from getParts or getPart, the group ID followed by
		// one digit, not the bare group ID.
		return new TreasureData(ACCOUNT, part);
	}

  /**
   * オーバーライド用
   * データ格納領域を取得します。<BR>
   * データ格納領域はインデックスです。<BR>
   * <BR>
   *
   * @param gId グループID
   * @return インデックス
   */
  @Override
  protected TreasureData getTreasureDataIndex(String gId) {
    return new TreasureData(ACCOUNT + "_idx", gId);
  }

	/**
	 * コンストラクタ<BR>
	 *
	 */
	public UserManager(String gId) {
		super(gId);
	}


  /**
   * グループを追加<BR>
   *
   * @param new_gId グループID
   */
  public static void mkGroup(String new_gId) throws IOException{
		// Registers the ten account areas and one index area. The index area uses the bare group
		// ID, while the account areas carry the digit suffix.
		String[] parts = getParts(new_gId);

		//管理データを生成します。
		for(int cnt = 0;cnt < parts.length;cnt ++){
			TreasureData po = new TreasureData(ACCOUNT, parts[cnt]);
			po.entry();
		}

    //インデックス用データを作成
    TreasureData idx = new TreasureData(ACCOUNT + "_idx", new_gId);
    idx.entry();
  }

	/* すべてのデータ格納領域を取得 */
	private static String[] getParts(String gId){
		// The ten suffixes 0 to 9 cover every last character getPart can produce, since the
		// decimal string of an int always ends in a digit.
		String[] parts = new String[10];
		parts[0] = gId + "0";
		parts[1] = gId + "1";
		parts[2] = gId + "2";
		parts[3] = gId + "3";
		parts[4] = gId + "4";
		parts[5] = gId + "5";
		parts[6] = gId + "6";
		parts[7] = gId + "7";
		parts[8] = gId + "8";
		parts[9] = gId + "9";

		return parts;
	}

	/* すべてのデータ格納領域を取得 */
	private String[] getParts(){
		return getParts(groupId);
	}

	/* 目的のデータが所持されている領域取得 */
	private String getPart(String userId){
		// For a hash code of -1234 the string is "-1234", so the last character is '4' and the
		// user lives in groupId + "4"; the minus sign never reaches the end.
		String wk = String.valueOf(userId.hashCode());
		char id = wk.charAt(wk.length() - 1);

		return groupId + id;
	}

  /**
   * grobalなgroupIdを削除する場合に使ってください<BR>
   *
   * @param gId グループID
   */
  public static  void delGroup(String gId) throws OptionalDataException, IOException, ClassNotFoundException{
		String[] parts = getParts(gId);

		//管理データを削除
		for(int cnt = 0;cnt < parts.length;cnt ++){
			TreasureData po  = new TreasureData(ACCOUNT, parts[cnt]);
			po.remove();
		}

    //インデックス用データを削除
    TreasureData idx = new TreasureData(ACCOUNT + "_idx", gId);
    idx.remove();
  }

  /**
   * 自分のグループの名前を変更します
   *
   * @param newGroupId 新しいグループId
   */
  @Override
  public void renameGp(String newGroupId) throws IOException{
		String[] parts = getParts(groupId);

		//管理データを移動
		for(int cnt = 0;cnt < parts.length;cnt ++){
			TreasureData po = getTreasureData(parts[cnt]);
			// The new names follow the same groupId+digit pattern, matching what getParts gives
			// for the new ID.
			po.move(newGroupId + cnt);
		}

    //インデックス変更
		TreasureData idx = getTreasureDataIndex(groupId);
		idx.move(newGroupId);
		// groupId is updated last because the moves above build the old area names from it.
		groupId = newGroupId;
  }

  /**
   * グループID一覧を返します。<BR>
   *
   * @return Vector グループID一覧
   *
   */
  public static Vector getGroupIds() throws OptionalDataException, IOException, ClassNotFoundException {

    // Only the index area is registered under the bare group ID, so it supplies the group IDs; an
    // empty Vector replaces a null result.
    Vector vect = TreasureData.entries(ACCOUNT + "_idx");
    if (vect == null) {
      vect = new Vector();
    }
    return vect;

  }

	/**
	 * 親クラスオーバーライド メソッド<BR>
	 *
	 */
  /* 全領域のデータをまとめてDSから抽出 */
  @Override
  protected Hashtable getDataFromDS() throws OptionalDataException, IOException, ClassNotFoundException {
    String[] parts = getParts();
    Hashtable hash = new Hashtable();

    // Merges all ten parts into one table keyed by user ID; an area whose get returns null adds
    // nothing.
    for(int cnt = 0;cnt < parts.length;cnt ++){
      TreasureData po = getTreasureData(parts[cnt]);
      Hashtable partHash = po.get();

      if(partHash != null){
        Iterator view = partHash.entrySet().iterator();
          while(view.hasNext()){
          Map.Entry me = (Map.Entry)view.next();
            hash.put(me.getKey(), me.getValue());
          }
      }
    }

    return hash;
  }

  /**
   * DSから対象のデータを取得します<BR>
   *
   * @param key データのキー
   */
  /* DSから対象のデータを取得 */
  @Override
  protected Object getDataFromDS(String key) throws OptionalDataException, IOException, ClassNotFoundException {
    // Looks only in the area getPart picks, which is the same area setData writes to, so a single
    // lookup touches one part instead of ten.
    TreasureData po = getTreasureData(getPart(key));
    return po.get(key);
  }

  /**
   * オーバーライド メソッド<BR>
   *
   * @param acsData データ
   * @param value 代入値
   */
  @Override
  public void setData(Object acsData, String value) throws OptionalDataException, IOException, ClassNotFoundException {
    String key = ((Data) acsData).getId();
    TreasureData po = getTreasureData(getPart(key));
    po.set(key, acsData);
    //インデックス管理
    TreasureData index = getTreasureDataIndex(groupId);
    // The index keeps the passed value for each user ID in one area shared by the whole group, and
    // KEYSBYVAL searches these values.
    index.set(key, value);
  }

  /**
   * オーバーライド メソッド<BR>
   *
   * @param dataId 削除データのキー
   */
  @Override
  public synchronized void del(String dataId) throws OptionalDataException, IOException, ClassNotFoundException {
    // Removes the user from the same hashed area setData used, then drops the index entry.
    TreasureData po = getTreasureData(getPart(dataId));
    po.remove(dataId);

    //インデックス管理
    TreasureData index = getTreasureDataIndex(groupId);
    index.remove(dataId);
  }

	/**
	 * 親クラス抽象メソッド実装<BR>
	 */
	@Override
	public Object action(Object argV) {
		CarrierPigeon param = (CarrierPigeon) argV;
		int cmd = param.getCommand();
		try {

      // Every command reads the data store directly. Cache commands CACHE to IS_CACHE fall through
      // to default and return null.
      switch (cmd) {
        /* データ配列を取得 */
        case GETALL :
          // GETALL merges all ten areas, so its cost grows with the size of the whole group.
          return getDataFromDS().values().toArray();
        /* 対象のデータを取得 */
        case GET :
          return getDataFromDS((String) param.getValue());
        /* 同キーのデータが存在しているか */
        case CONTAINS :
          Vector wkV = getKeysFromDS();
          // CONTAINS loads all keys to test for a single one.
          if(wkV.contains((String) param.getValue())){
            return new Boolean(true);
          }else{
            return new Boolean(false);
          }
        /* キー配列一覧へ */
        case GETKEYS :
          return getKeysFromDS();
        /* コレクションサイズを検索 */
        case COUNT :
          return new Integer(getKeysFromDS().size());
        /* キーワードに該当する複数の値 */
        case SEARCHKEYS :
          // Matches substrings of user IDs: a search value of "ab" matches "xaby", and an empty
          // value matches every ID.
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
          Hashtable index = td.get();
          Iterator view = index.entrySet().iterator();
          Vector wkVect2 = new Vector();

          while (view.hasNext()) {
            Map.Entry me = (Map.Entry) view.next();
            // Matches on the index values, not the IDs, and returns the IDs whose value contains
            // the search text.
            if (((String)me.getValue()).indexOf((String) param.getValue()) != -1) {
              wkVect2.add((String)me.getKey());
            }
          }
         return wkVect2;

        default :
          return null;
      }
    }
    catch (OptionalDataException o) {
      // Checked exceptions come back as the return value, so callers must test the result with
      // instanceof before casting it.
      return (Object) o;
    }
    catch (IOException i) {
      return (Object) i;
    }
    catch (ClassNotFoundException c) {
      return (Object) c;
    }
  }
}
