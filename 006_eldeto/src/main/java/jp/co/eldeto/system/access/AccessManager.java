/*
 * Performs create, read, delete and search operations on a pair of datastore entries per group ID.
 * One is a data store keyed by each Data object's ID, and the other is an index store that maps
 * the same keys to a string value. Writes (setData, del, renameGp) go straight to both stores
 * through the two abstract factory methods, which subclasses use to pick the store names. Reads
 * are wrapped as CarrierPigeon commands and passed to execute. action switches on the same command
 * codes, answers from cacheData when it holds a Hashtable and otherwise from the stores, and
 * returns checked exceptions as values that each public wrapper rethrows.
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

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * <P>
 * 対象TreasureDataに対する Create,Read,Delete処理を行う。
 * <P>
 * DataStoreServiceが利用可能な状態であること。
 */
public abstract class AccessManager extends NetworkAgent implements Serializable  {
	/**
	 * データストアサービスのID。
	 */
	private static final String SERVICE_ID = "server.service.datastore";
	/**
	 * 対象管理クラス毎に１つしかキャッシュしない。
	 */
	protected transient Hashtable cacheData = null;

	/**
	 * グループID
	 */
	protected String groupId = null;

	/**
	 * コマンド（キャッシュ）
	 */
	protected final int CACHE      = 0;
	/**
	 * コマンド（キャッシュクリア）
	 */
	protected final int CLEAN      = 1;
	/**
	 * コマンド（キャッシュ状態の確認）
	 */
	protected final int IS_CACHE   = 2;
	/**
	 * コマンド（全データ取得）
	 */
	protected final int GETALL     = 3;
	/**
	 * コマンド（データ取得）
	 */
	protected final int GET        = 4;
	/**
	 * コマンド（データ存在確認）
	 */
	protected final int CONTAINS   = 5;
	/**
	 * コマンド（キー取得）
	 */
	protected final int GETKEYS    = 6;
	/**
	 * コマンド（カウント）
	 */
	protected final int COUNT      = 7;
	/**
	 * コマンド（条件指定でのキー検索）
	 */
	protected final int SEARCHKEYS = 8;
	/**
	 * コマンド（値によるキーの逆引き）
	 */
	protected final int KEYSBYVAL = 9;

	private boolean DEBUG = false;

	/**
	 * グループID指定のコンストラクタ。
	 * @param gId グループID
	 */
	public AccessManager(String gId) {
		// The group ID picks which TreasureData pair every later call reads and writes; it is set
		// by construction here and updated by renameGp.
		this.groupId = gId;
	}
	/**
	 * サービスへのソケット接続を行う。
	 * @return SocketConnection 
	 * @exception IOException サーバへの接続に失敗した場合。
	 */
	 protected SocketConnection connection() throws IOException {
		ServerNetworkDistributor distributor = ServerNetworkDistributor.instance();
		// When the datastore service is not active, this throws an unchecked IllegalStateException
		// carrying the service's display name instead of an IOException.
		if (distributor.isActive(SERVICE_ID)) {
			return distributor.getServiceConnector(SERVICE_ID).connection();
		}else {
			throw new IllegalStateException(new ServiceProfile(SERVICE_ID).getName() + " not found.");
		}
	}
	
	 /**
	  * Returns a handle on the data store for the given group, and every data read and write in
	  * this class goes through it.
	  */
	 protected abstract TreasureData getTreasureData(String gId);
	 
	 /**
	  * Returns a handle on the index store for the given group, which holds one string value per
	  * data key. CONTAINS, COUNT and GETKEYS read it when nothing is cached, and KEYSBYVAL always
	  * reads it.
	  */
	 protected abstract TreasureData getTreasureDataIndex(String gId);

	/**
	 * データストアからキーセットを獲得する。
	 * @return Vector 対象管理オブジェクトのキーのVectorオブジェクト。
	 */
	protected Vector getKeysFromDS() throws
		OptionalDataException , IOException ,
		ClassNotFoundException  {
		TreasureData po = getTreasureDataIndex(groupId);
		Vector vect = po.keys();
		// A null key list becomes an empty Vector, so CONTAINS, COUNT and GETKEYS never see null.
		if( vect == null ) {
			vect = new Vector();
		}
		return vect;
	}

	/**
	 * データストアから全てのデータを獲得する。
	 * @return Hashtable 対象管理オブジェクトの。
	 */
	protected Hashtable getDataFromDS() throws
		OptionalDataException , IOException ,
		ClassNotFoundException  {

		TreasureData po = getTreasureData(groupId);
		Hashtable hash = po.get();
		// An empty Hashtable replaces null, so GETALL yields an empty array and CACHE stores a
		// table that still counts as cached.
		if( hash == null ) {
			hash = new Hashtable();
		}

		return hash;
	}

	/**
	 * データストアから指定されたキーを持つデータを獲得する。
	 * @param key
	 * @return Object 指定されたキーに対するデータ。
	 */
	protected Object getDataFromDS(String key) throws
		OptionalDataException , IOException ,
		ClassNotFoundException  {

		TreasureData po = getTreasureData(groupId);

		// Unlike the no-argument overload, the store's answer is passed back without any null
		// substitution.
		return po.get(key);
	}

	/**
	 * グループIDを変更する。
	 * @param newGroupId 新しいグループID
	 */
	public void renameGp(String newGroupId) throws IOException {
		TreasureData po = getTreasureData(groupId);
		TreasureData idx = getTreasureDataIndex(groupId);
		// The data store is moved before the index. groupId changes only after both moves succeed,
		// so if either move throws, this manager keeps the old name.
		po.move(newGroupId);
		idx.move(newGroupId);
  		// groupId follows the move, so this manager points at the new name afterwards.
  		groupId = newGroupId;
  		return;
	}

	/**
	 * 指定されたオブジェクトをデータストアに登録する。
	 * 既に登録済みの場合は、それを破棄し、新しく登録する。
	 * @param acsData 対象管理オブジェクト。
	 * @param value インデックスに登録する値。
	 */
	public void setData(Object acsData, String value) throws OptionalDataException ,
		IOException , ClassNotFoundException  {

		TreasureData po = getTreasureData(groupId);
		// acsData must be a Data, because its getId() supplies the key shared by both stores; any
		// other type fails with ClassCastException.
		String key = ((Data)acsData).getId();
		po.set(key, acsData);

		// The index entry is written after the data entry under the same key, which keeps the key
		// sets of the two stores matching. cacheData is not touched here, so cached reads keep the
		// earlier snapshot until cache() or clean() runs again.
		TreasureData index = getTreasureDataIndex(groupId);
		index.set(key, value);
	
		return ;
	}

	/**
	 * 対象管理オブジェクト内のデータをキャッシュする。
	 */
	public void cache() throws OptionalDataException ,
		IOException , ClassNotFoundException  {
		// Loads the whole data store into cacheData, and reads are answered from memory after
		// that. The result is tested against each checked exception type because action reports
		// failures as return values.
		Object ret = execute(new CarrierPigeon(CACHE));
		if (ret instanceof OptionalDataException) throw (OptionalDataException)ret;
		if (ret instanceof IOException) throw (IOException)ret;
		if (ret instanceof ClassNotFoundException ) throw (ClassNotFoundException )ret;
		return;
	}

	/**
	 * キャッシュを破棄する。
	 */
	public void clean() {
		try {
		// Clearing the cache only assigns null in action, so an IOException here can come only
		// from execute, and it is ignored.
		execute(new CarrierPigeon(CLEAN));
		}
		catch (IOException i){
			// 破棄の失敗は無視する。
		}
	}

	/**
	 * キャッシュ状態を調べる。
	 * @return boolean 対象オブジェクトがキャッシュされているかどうか。
	 */
	protected boolean isCache() {
		try {
			// A failed execute counts as not cached, which makes the reads in action fall back to
			// the stores.
			Boolean bln = (Boolean)execute(new CarrierPigeon(IS_CACHE));
			return bln.booleanValue();
		} catch (IOException i) {
			return false;
		}
	}

	/**
	 * 対象管理オブジェクトから、指定されたキーを持つデータを破棄する。
	 * @param dataId 対象データのキー。
	 */
	public synchronized void del(String dataId) throws
		OptionalDataException ,
			IOException , ClassNotFoundException  {

		TreasureData po = getTreasureData(groupId);
		// The key is removed from the data store first and then from the index, and cacheData is
		// left unchanged.
		po.remove(dataId);
		TreasureData index = getTreasureDataIndex(groupId);
		index.remove(dataId);
		return ;
	}

	/**
	 * 全データから管理オブジェクトを返す。
	 * @return Object[] 管理オブジェクトのエレメント配列。
	 */
	public Object[] getAll() throws
		OptionalDataException , IOException ,
		ClassNotFoundException  {

		Object ret = execute(new CarrierPigeon(GETALL));
		if (ret instanceof OptionalDataException) throw (OptionalDataException)ret;
		if (ret instanceof IOException) throw (IOException)ret;
		if (ret instanceof ClassNotFoundException ) throw (ClassNotFoundException )ret;
		return (Object[])ret;
	}

	/**
	 * 指定されたキーを持つデータを返す。
	 * @param dataId 対象データのキー。
	 * @return Object 対象データ。
	 */
	public Object get(String dataId) throws
		OptionalDataException , IOException ,
		ClassNotFoundException  {

		// A key with no entry gives whatever the cache or store returns for it, which for the
		// cached Hashtable is null.
		Object ret = execute(new CarrierPigeon(GET, dataId));
		if (ret instanceof OptionalDataException) throw (OptionalDataException)ret;
		if (ret instanceof IOException) throw (IOException)ret;
		if (ret instanceof ClassNotFoundException ) throw (ClassNotFoundException )ret;
		return ret;
	}

	/**
	 * 対象データのキーが存在するか確認する。
	 * @param dataId 対象データのキー。
	 * @return boolean 存在するか否か。
	 * @exception OptionalDataException get()で発生する例外を参照。
	 * @exception ClassNotFoundException get()で発生する例外を参照。
	 * @exception IOException get()で発生する例外を参照。
	 */
	public boolean contains(String dataId) throws
		OptionalDataException , IOException ,
		ClassNotFoundException  {

		Object ret = execute(new CarrierPigeon(CONTAINS, dataId));
		if (ret instanceof OptionalDataException) throw (OptionalDataException)ret;
		if (ret instanceof IOException) throw (IOException)ret;
		if (ret instanceof ClassNotFoundException ) throw (ClassNotFoundException )ret;
		return ((Boolean)ret).booleanValue();
	}

	/**
	 * 対象データが存在するかを確認する。
	 * @param data 対象データ。
	 * @return boolean 保持しているか否か。
	 * @exception IOException get()で発生する例外を参照。
	 * @exception ClassNotFoundException get()で発生する例外を参照。
	 * @exception OptionalDataException get()で発生する例外を参照。
	 */
	public boolean contains(Data data) throws IOException , ClassNotFoundException , OptionalDataException {
		// The check uses the object's ID only, so any object with the same ID gives the same
		// answer.
		return this.contains(data.getId());
	}

	/**
	 * 全データキーを取得する。
	 * @return Vector 保持しているデータキーのVectorオブジェクト。
	 * @exception OptionalDataException get()で発生する例外を参照。
	 * @exception ClassNotFoundException get()で発生する例外を参照。
	 * @exception IOException get()で発生する例外を参照。
	 */
	public Vector getKeys() throws
		OptionalDataException , IOException ,
		ClassNotFoundException  {

		Object ret = execute(new CarrierPigeon(GETKEYS));

		if (ret instanceof OptionalDataException) throw (OptionalDataException)ret;
		if (ret instanceof IOException) throw (IOException)ret;
		if (ret instanceof ClassNotFoundException ) throw (ClassNotFoundException )ret;
		return (Vector)ret;
	}

	/**
	 * 指定された文字列をキーに含むデータの、キーを取得する。
	 * @param key 検索する文字列
	 * @return Vector 該当するキーが格納されたベクター
	 */
	public Vector keys(String key) throws
		OptionalDataException , IOException ,
		ClassNotFoundException {
		// Matches by substring of the key, not by prefix: with keys menu01, menu02 and top, the
		// search string menu returns menu01 and menu02.
		Object ret = execute(new CarrierPigeon(SEARCHKEYS, key));
		if (ret instanceof OptionalDataException) throw (OptionalDataException)ret;
		if (ret instanceof IOException) throw (IOException)ret;
		if (ret instanceof ClassNotFoundException ) throw (ClassNotFoundException )ret;
		return (Vector)ret;
	}
    
    /**
     * 指定された値を含むデータの、キーを取得する。
     * @param value バリュー
     * @return Vector 該当するキーが格納されたベクター
     * @exception OptionalDataException get()で発生する例外を参照。
     * @exception ClassNotFoundException get()で発生する例外を参照。
     * @exception IOException get()で発生する例外を参照。
     */
    public Vector keysByValue(String value) throws
        OptionalDataException , IOException ,
        ClassNotFoundException {
        // Matches by substring of each key's index value, which is always read from the index
        // store and never from cacheData.
        Object ret = execute(new CarrierPigeon(KEYSBYVAL, value));
        if (ret instanceof OptionalDataException) throw (OptionalDataException)ret;
        if (ret instanceof IOException) throw (IOException)ret;
        if (ret instanceof ClassNotFoundException ) throw (ClassNotFoundException )ret;
        return (Vector)ret;
    }

	/** 
	 * 実際にコマンドを実行する。
	 * @param argV 実行させるCarrierPigeonオブジェクト。
	 * @return コマンドの実行結果。例外発生時はその例外。
	 * @see jp.co.eldeto.foundation.service.client.NetworkAgent#action(Object)
	 */
   	public Object action(Object argV) {
		// The cast assumes argV is a CarrierPigeon. getValue() carries the key or search string
		// for the commands that take one.
		CarrierPigeon param = (CarrierPigeon)argV;
		int cmd = param.getCommand();
		Vector wkVect = null;

		try {
			switch(cmd){
				case CACHE:
					// CACHE and CLEAN break to the final return, so their result is wkVect, which
					// is still null.
					cacheData = getDataFromDS();;
					break;

				case CLEAN:
					cacheData = null;
					break;

				case IS_CACHE:
					if (cacheData instanceof Hashtable ) 
						return(new Boolean(true));
					else
						return(new Boolean(false));
				case GETALL:
					// Each read checks the cache state first. When cached, the answer comes from
					// cacheData, the snapshot of the data store, and otherwise from a fresh store
					// read.
					if ( isCache() ) {
						return(cacheData.values().toArray());
					}
					else {
						return(getDataFromDS().values().toArray());
					}

				case GET:
					if ( isCache()) {
						return(cacheData.get((String)param.getValue()));
					}
					else {
						return(getDataFromDS((String)param.getValue()));
					}
				case CONTAINS:
					if ( isCache()) {
						return(new Boolean(cacheData.containsKey((String)param.getValue())));
					}
					else {
						// The uncached path checks the index keys, while the cached path checks
						// the data keys. The two agree only while both stores hold the same keys,
						// which setData and del maintain.
						return(new Boolean(getKeysFromDS().contains((String)param.getValue())));
					}
				case GETKEYS:
					if ( isCache()) {
						return(new Vector(cacheData.keySet()));	
					}else{
						return(getKeysFromDS());
					}
				case COUNT:
					if ( isCache()) {
						return(new Integer(cacheData.size()));			
					}else{
						return(new Integer(getKeysFromDS().size()));
					}

				case SEARCHKEYS:
					 // The keys come from getKeys(), so the cache or the index is used by the same
					 // rule as GETKEYS.
					 Enumeration wkEnum = getKeys().elements();
					 String paramVal = (String)param.getValue();
					 String wkStr;
					 wkVect = new Vector();
					 while ( wkEnum.hasMoreElements() ) {
						wkStr = (String) wkEnum.nextElement();
						// indexOf returns 0 for an empty search string, so an empty value matches
						// every key, and a null value throws NullPointerException here.
						if (wkStr.indexOf(paramVal) != -1 ) {
							wkVect.add(wkStr);
						}
				 	 }
					return(wkVect);

				case KEYSBYVAL:
					TreasureData td = getTreasureDataIndex(groupId);
				    // A group whose index store was never created yields an empty Hashtable here,
				    // since TreasureData.get() never returns null.
				    Hashtable index = td.get();
					Iterator view = index.entrySet().iterator();
					Map.Entry me;
					wkVect = new Vector();
					while (view.hasNext()) {
						me = (Map.Entry) view.next();
						// Example: index entries a=x,y and b=z with the value y give [a]. Each
						// index value must be a String, or the cast fails.
						if ( ( (String)me.getValue() ).indexOf((String)param.getValue() ) != -1) {
							wkVect.add((String)me.getKey());
						}
					}
					// The break leaves the switch so the matches go out through the shared return
					// below.
					break;
			default:
					// Unknown command codes return null rather than raising an error.
					return null;
			}
			return(wkVect);
		} catch (OptionalDataException o) {
			// Checked exceptions are returned, not thrown, so they travel back as ordinary results
			// for the public wrappers to rethrow.
			return(o);
		} catch (IOException i) {
			return(i);
		} catch (ClassNotFoundException c) {
			return(c);
		}
	}

	/**
	 * 総エントリー数を返す。
	 * @return int 
	 */
	public int count() throws
		OptionalDataException , IOException ,
		ClassNotFoundException  {

		Object ret = execute(new CarrierPigeon(COUNT));
		if (ret instanceof OptionalDataException) throw (OptionalDataException)ret;
		if (ret instanceof IOException) throw (IOException)ret;
		if (ret instanceof ClassNotFoundException ) throw (ClassNotFoundException )ret;
		// The Integer from COUNT is unboxed. In cache mode it is the cached entry count, and
		// otherwise it is the number of index keys.
		return (Integer)ret;
	}
}
