package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.system.secure.ProductListenerHandler;
import jp.co.eldeto.system.security.ClassInfo;

/**
 * 形式公開グループリスナーハンドラ
 * 
 */
public class PublicGroupListenerHandler {

	/**
	 * This user ID is handed to each listener once, when the listeners are first created, and is
	 * not updated afterwards.
	 */
	private String userId = null;								//ユーザID
	/**
	 * The listener array stays null until the first notification. After a complete build it is
	 * cached for the life of this handler.
	 */
	private PublicGroupChangedListener[] listener = null;								//リスナー

	/**
	 * Every notification method looks listeners up under this one configuration key, so all events
	 * go to the same listener set.
	 */
	private static final String key = "listener/public-group-listener";

	/**
	 * コンストラクタ.<p>
	 *
	 */
	public PublicGroupListenerHandler(String userId) {
	    this.userId = userId;
	}

	/**
	 * グループセットが追加されたときに実行されるメソッド.<p>
	 *
	 * @param groupId グループID
	 * @param groupSet グループセット情報
	 * @throws ChangedListenerException リスナー例外
	 */
	public void groupSetAdded(String groupId, PublicGroupSet groupSet) throws ChangedListenerException {

		// Listeners are called in configuration order. An exception from one listener stops the
		// loop, and the listeners after it are not notified of this event.
		Object[] listeners = getListeners(key);
		
		for (int i = 0; i < listeners.length; i++) {
			((PublicGroupChangedListener)listeners[i]).groupSetAdded(groupId, groupSet);
		}
	}

	/**
	 * グループセットが削除されたときに実行されるメソッド.<p>
	 * 
     * @param groupId グループID
     * @param groupSet グループセット情報
     * @throws ChangedListenerException リスナー例外
     */
    public void groupSetDeleted(String groupId, PublicGroupSet groupSet) throws ChangedListenerException {
		
        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).groupSetDeleted(groupId, groupSet);
        }
    }
	
	/**
	 * 形式公開グループが追加されたときに実行されるメソッド.<p>
	 *
	 * @param groupId グループID
	 * @param publicGroup 形式公開グループ情報
	 * @throws ChangedListenerException リスナー例外
	 */
	public void publicGroupAdded(String groupId, PublicGroup publicGroup) throws ChangedListenerException {

	    Object[] listeners = getListeners(key);
		
		for (int i = 0; i < listeners.length; i++) {
			((PublicGroupChangedListener)listeners[i]).publicGroupAdded(groupId, publicGroup);
		}
	}

	/**
	 * 形式公開グループが変更されたときに実行されるメソッド.<p>
	 * 
     * @param groupId グループID
     * @param publicGroup 形式公開グループ情報
     * @throws ChangedListenerException リスナー例外
     */
    public void publicGroupUpdated(String groupId, PublicGroup publicGroup) throws ChangedListenerException {

        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).publicGroupUpdated(groupId, publicGroup);
        }
    }
    
	/**
	 * 形式公開グループが削除されたときに実行されるメソッド.<p>
	 * 
     * @param groupId グループID
     * @param publicGroup 形式公開グループ情報
     * @throws ChangedListenerException リスナー例外
     */
    public void publicGroupDeleted(String groupId, PublicGroup publicGroup) throws ChangedListenerException {

        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).publicGroupDeleted(groupId, publicGroup);
        }
    }
    
    /**
     * 形式公開グループに形式公開グループを参加させたときに実行されるメソッド.<p>
     * 
     * @param groupId グループID
     * @param itemGroupSetCodes 形式公開グループセットコード
     * @param parentPublicGroupCode 親形式公開グループコード
     * @param publicGroupCode 形式公開グループコード
     * @param version バージョンコード
     * @throws ChangedListenerException リスナー例外
     */
    public void publicGroupJoined(String groupId, String itemGroupSetCodes, String parentPublicGroupCode,
        String publicGroupCode, String version) throws ChangedListenerException {
        
        // The arguments are passed through unchanged and in the same order the component received
        // them.
        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).publicGroupJoined(groupId, itemGroupSetCodes,
                parentPublicGroupCode, publicGroupCode, version);
        }
    }
    
    /**
     * 形式公開グループに形式公開グループを移動させたときに実行されるメソッド.<p>
     * 
     * @param groupId グループID
     * @param itemGroupSetCodes 形式公開グループセットコード
     * @param parentPublicGroupCode 親形式公開グループコード
     * @param publicGroupCode 形式公開グループコード
     * @param version バージョンコード
     * @throws ChangedListenerException リスナー例外
     */
    public void publicGroupMoved(String groupId, String itemGroupSetCodes, String parentPublicGroupCode,
        String publicGroupCode, String version) throws ChangedListenerException {
        
        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).publicGroupMoved(groupId, itemGroupSetCodes,
                parentPublicGroupCode, publicGroupCode, version);
        }
    }
    
    /**
     * 形式公開グループが形式公開グループを離脱させたときに実行されるメソッド.<p>
     * 
     * @param groupId グループID
     * @param itemGroupSetCodes 形式公開グループセットコード
     * @param publicGroupCode 形式公開グループコード
     * @param version バージョンコード
     * @throws ChangedListenerException リスナー例外
     */
    public void publicGroupLeft(String groupId, String itemGroupSetCodes,
        String publicGroupCode, String version) throws ChangedListenerException {
        
        // Unlike the join and move events, leaving carries no parent group code.
        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).publicGroupLeft(groupId, itemGroupSetCodes,
                publicGroupCode, version);
        }
    }
	
    /**
     * 形式公開グループにカテゴリを追加もしくは変更したときに実行されるメソッド.<p>
     * 
     * @param groupId グループID
     * @param category 形式公開グループに設定されるカテゴリ
     * @throws ChangedListenerException リスナー例外
     */
    public void categoryDetailSet(String groupId, PublicGroupCategory category)
        throws ChangedListenerException {
        
        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).categoryDetailSet(groupId, category);
        }
        
    }
    
	/**
	 * 形式公開グループからカテゴリを削除したときに実行されるメソッド.<p>
	 * 
	 * @param groupId グループID
	 * @param category 形式公開グループに設定されるカテゴリ
     * @throws ChangedListenerException リスナー例外
     */
    public void categoryDetailRemoved(String groupId, PublicGroupCategory category)
        throws ChangedListenerException {
        
        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).categoryDetailRemoved(groupId, category);
        }
    }

    /**
     * 形式公開グループにメンバーを設定したときに実行されるメソッド.<p>
     * 
     * @param groupId グループID
     * @param attach 形式公開グループに設定されるメンバー
     * @throws ChangedListenerException リスナー例外
     */
    public void memberSet(String groupId, PublicGroupAttach attach)
        throws ChangedListenerException {
        
        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).memberSet(groupId, attach);
        }
        
    }
    
	/**
	 * 形式公開グループのメンバーを削除したときに実行されるメソッド.<p>
	 * 
	 * @param groupId グループID
	 * @param attach 形式公開グループに設定されるメンバー
     * @throws ChangedListenerException リスナー例外
     */
    public void memberDeleted(String groupId, PublicGroupAttach attach)
        throws ChangedListenerException {
        
        Object[] listeners = getListeners(key);
        
        for (int i = 0; i < listeners.length; i++) {
            ((PublicGroupChangedListener)listeners[i]).memberDeleted(groupId, attach);
        }
    }

	/**
	 * バージョンが追加されたときに実行されるメソッド.<p>
	 *
	 * @param groupId グループID
	 * @param version バージョン情報
	 * @throws ChangedListenerException リスナー例外
	 */
	public void versionAdded(String groupId, PublicGroupVersion version) throws ChangedListenerException {

	    Object[] listeners = getListeners(key);
		
		for (int i = 0; i < listeners.length; i++) {
			((PublicGroupChangedListener)listeners[i]).versionAdded(groupId, version);
		}
	}

	/**
	 * バージョンが編集されたときに実行されるメソッド.<p>
	 *
	 * @param groupId グループID
	 * @param version バージョン情報
	 * @throws ChangedListenerException リスナー例外
	 */
	public void versionUpdated(String groupId, PublicGroupVersion version) throws ChangedListenerException {

		Object[] listeners = getListeners(key);
		
		for (int i = 0; i < listeners.length; i++) {
			((PublicGroupChangedListener)listeners[i]).versionUpdated(groupId, version);
		}
	}

	/**
	 * バージョンが削除されたときに実行されるメソッド.<p>
	 *
	 * @param groupId グループID
	 * @param version バージョン情報
	 * @throws ChangedListenerException リスナー例外
	 */
	public void versionDeleted(String groupId, PublicGroupVersion version) throws ChangedListenerException {

		Object[] listeners = getListeners(key);
		
		for (int i = 0; i < listeners.length; i++) {
			((PublicGroupChangedListener)listeners[i]).versionDeleted(groupId, version);
		}
	}

	/**
	 * バージョンがコピーされたときに実行されるメソッド.<p>
	 * 
	 * @param groupId グループID
	 * @param publicGroupSetCode 形式公開グループセットコード
	 * @param fromVersionCode 複製元バージョンコード
	 * @param toVersionCode 複製先バージョンコード
	 * @param term 期間
	 * @throws ChangedListenerException リスナー例外
	 */
	public void versionCopied(String groupId, String publicGroupSetCode, String fromVersionCode,
	    String toVersionCode, Term term) throws ChangedListenerException {

	    // A version copy is reported with its codes and term, not with a version object.
	    Object[] listeners = getListeners(key);
		
		for (int i = 0; i < listeners.length; i++) {
			((PublicGroupChangedListener)listeners[i]).versionCopied(groupId, publicGroupSetCode,
			    fromVersionCode, toVersionCode, term);
		}
	}

	/**
	 * リスナーを生成して返します。<p>
	 * 生成したリスナーは保持され、以降の呼び出しで再利用されます。<p>
	 *
	 * @param key 外部リスナー設定キー
	 * @return 生成したリスナークラスの配列
	 * @throws ChangedListenerException リスナー例外
	 */
	private Object[] getListeners(String key) throws ChangedListenerException {
		try {
		    if(listener == null) {
		        // Listeners are built only on the first call that finds no cached array. Later
		        // changes to the listener configuration are not seen by this handler instance.
		        ClassInfo[] info = ProductListenerHandler.getInstance().getListeners(key);
		        // すべて生成できた場合のみ保持する
		        PublicGroupChangedListener[] created = new PublicGroupChangedListener[info.length];
		     
		        for (int i = 0; i < info.length; i++) {
		            // Each configured class name is loaded by reflection and instantiated through
		            // its no-argument constructor. A class that cannot be found, instantiated or
		            // accessed makes the whole lookup fail.
		            created[i] = (PublicGroupChangedListener)Class.forName(info[i].getClassName()).newInstance();
		            // Each listener is initialised with its configured parameters before it
		            // receives the user ID, and the ID is set before the listener is stored for
		            // use.
		            created[i].init(info[i].getParams());
		            created[i].setUesrId(userId);
		        }
		        // The cache is assigned only after every listener has been created. If any step
		        // throws, the field stays null and the next call tries the whole build again.
		        listener = created;
		    }
		    
		    // The cached array itself is returned, so every notification walks the same listener
		    // instances in configuration order.
		    return listener;
		} catch (InstantiationException e) {
		    // All three reflection failures are wrapped in the same listener exception, so callers
		    // see one checked type whatever the cause.
		    throw new ChangedListenerException(e);
		} catch (IllegalAccessException e) {
		    throw new ChangedListenerException(e);
		} catch (ClassNotFoundException e) {
		    throw new ChangedListenerException(e);
		}
	}
}
