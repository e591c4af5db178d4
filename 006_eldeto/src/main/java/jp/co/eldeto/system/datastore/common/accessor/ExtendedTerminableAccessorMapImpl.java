/*
 * Holds the extended terminable accessors that belong to one TerminableAccessor. It builds on
 * BasicExtendedAccessorMapImpl, which keeps the accessor map, the removed list and the create, get
 * and remove operations. Create and remove first check that the parent's base accessor is still
 * open. Find and the factory methods check that the name resolves to an extended entity with
 * terminable attributes. The superclass calls back into getNewExtendedAccessor and getStatus to
 * build ExtendedTerminableAccessorImpl instances and read their state. The post actions, run after
 * a save or a delete, empty the removed list and then pass the matching post action to each held
 * accessor.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessorMap;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;

/**
 * ExtendedTerminableAccessorMapの実装クラス。
 */
public class ExtendedTerminableAccessorMapImpl 
			extends BasicExtendedAccessorMapImpl 
			implements ExtendedTerminableAccessorMap{
	
	/** ExtendedTerminableAccessorMapの親。 直データ層 */
	private TerminableAccessor parent = null;
	
	/**
	 * コンストラクタ
	 * @param parent 
	 */
	public ExtendedTerminableAccessorMapImpl(TerminableAccessor parent){
		
		// The field has the interface type, but getNewExtendedAccessor casts it to
		// TerminableAccessorImpl, so building accessors needs that class.
		this.parent = parent;
	}

	/**
	 * 論理テーブル名を指定し、その論理テーブルの登録用アクセサを取得する。
	 * すでに同じ名前で問い合わせがあった場合、キャッシュから ExtendedTerminableAccessorを取り出して返す。
	 * 
	 * @param name 拡張テーブル名。テーブル名ではなく、拡張テーブル名。 
	 * @return 新規登録用のExtendedTerminableAccessor 
	 * @throws IllegalExtensionException
	 * @throws AccessorClosedException
	 */
	public ExtendedTerminableAccessor createExtendedTerminableAccessor(String name) 
					throws IllegalExtensionException, AccessorClosedException{
		
		//クローズかどうかをチェックする
		checkClosed();
		
		//ExtendedAccessorがnewInsertのステータスで作成される。
		return (ExtendedTerminableAccessor)super.createExtendedAccessor(name);
	}

	/**
	 * 拡張テーブルに同じ業務キーのデータがあれば、それをDBから読み込んで、更新用アクセサを取得する。こちらがnullを返すことはない。
	 * DBになかったとしても新規登録用のアクセサを生成して返すようになっている。
	 * ただし、拡張データが存在しないテーブル名で呼びだされるとそれはIllegalExtensionExceptionとなる。
	 * 
	 * @param name 拡張テーブル名。ここではテーブル名ではなく、拡張テーブル名を指定する。
	 * @return updateモードのExtendedTerminableAccessor。 
	 * @throws IllegalExtensionException
	 */
	public ExtendedTerminableAccessor findExtendedTerminableAccessor(String name)
					throws IllegalExtensionException{

		//Parentのチェック
		validateName(name);

		//ExtendedAccessor
		return (ExtendedTerminableAccessor)super.getExtendedAccessor(name);
	}
	
	/**
	 * 論理テーブル名を指定して、その論理テーブルに格納されているデータを削除する
	 * @param name テーブル名ではなく、拡張テーブル名。
	 * @throws AccessorClosedException
	 */
	public void remove(String name) throws AccessorClosedException{

		//クローズかどうかをチェックする
		checkClosed();

		// The closed check comes first, so a closed base accessor throws before the superclass
		// removes anything.
		super.removeExtendedAccessor(name);

	}

	/**
	 * name に対応するnew状態のExtendedTerminableAccessorImplを作成して発行する。super.getExtendedAccessorメソッドから呼ばれる。
	 * 以下の２つのタイミングで呼ばれる。
	 * 
	 * (1)ExtendedTerminableAccessorMap#createExtendedTerminableAccessor時
	 * (2)ExtendedTerminableAccsseorMap#findExtendedTerminableAccessorで更新対象がない場合。
	 * 
	 * @param name
	 * @return 
	 * @throws IllegalExtensionException
	 */
	protected Object getNewExtendedAccessor(String name) 
											throws IllegalExtensionException{
		
		//チェックと、ExtendedEntityを発行してもらう
		validateName(name);
		// validateName has already thrown for a null entity, so entity is non-null here.
		ExtendedEntity entity = AccessorUtil.getExtendedEntity(parent,name);
		
		// If the parent is not a TerminableAccessorImpl, this cast throws ClassCastException.
		TerminableAccessorImpl tai = (TerminableAccessorImpl)parent;
		
		// The new accessor starts with all of the model's terminable properties set to null, in
		// whatever state its BasicAccessorImpl starts with.
		return new ExtendedTerminableAccessorImpl(tai,entity.getExtendedModel());
	}
	
	/**
	 * getNewExtendedAccessor(name)をオーバーライドしたもの。
	 * extendedModelをもとに新しいオブジェクトを生成して、状態をセットする。 。
	 * 
	 *
	 * @param name String
	 * @param status AccessorState
	 * @return Object
	 * @throws IllegalExtensionException
	 */
	protected Object getNewExtendedAccessor(String name,AccessorState status) 
			throws 	IllegalExtensionException{

		// Building through the one-argument factory keeps the name check and the null setup; only
		// the state is then replaced by status.
		ExtendedTerminableAccessorImpl accessor = (ExtendedTerminableAccessorImpl)getNewExtendedAccessor(name);
		accessor.setState(status);

		return accessor;
	}

	/**
	 * 追加拡張テーブルデータの状態を返す。super.getExtendedAccessorメソッドから呼ばれる。
	 *
	 * @param accessor Object
	 * @return AccessorState
	 */
	protected AccessorState getStatus(Object accessor){

		// Only works for ExtendedTerminableAccessorImpl objects, which are what both factory
		// methods in this class return.
		ExtendedTerminableAccessorImpl etai = (ExtendedTerminableAccessorImpl)accessor;

		return etai.getState();
	}
	
	/**
	 * 後処理を行う。
	 */
	void executePostAction(){
		
        //-----------------------------
        // 削除したものは、単なるclearでいい
        //-----------------------------
        super.getRemovedAccessors().clear();
        
        //-----------------------------
        // 他の処理については、拡張アクセサーに任せる
        //-----------------------------
        
        Map map = super.getExtendedAccessors();
        
        // Walks every accessor the superclass still holds; each one moves to UPDATE and clears its
        // change set.
        Iterator it = map.values().iterator();
        while(it.hasNext()){
        	ExtendedTerminableAccessorImpl extendedAccessor = 
        		(ExtendedTerminableAccessorImpl)it.next();
        	
        	extendedAccessor.executePostAction();
        }
	}
	
	/**
	 * 削除後処理を行う。
	 */
	void executeDeletePostAction(){
		
        //-----------------------------
        // 削除したものは、単なるclearでいい
        //-----------------------------
        super.getRemovedAccessors().clear();
        
        //-----------------------------
        // 他の処理については、拡張アクセサーに任せる
        //-----------------------------
        
        Map map = super.getExtendedAccessors();
        
        // Same walk as executePostAction, but each accessor goes back to NEW instead.
        Iterator it = map.values().iterator();
        while(it.hasNext()){
        	ExtendedTerminableAccessorImpl extendedAccessor = 
        		(ExtendedTerminableAccessorImpl)it.next();
        	
        	extendedAccessor.executeDeletePostAction();
        }
	}
	
	/**
	 * nameに対応するextendedEntityを取得し、TERMINABLE属性を持っているかチェックする。
	 * 
	 * @param name 
	 * @throws IllegalExtensionException
	 */
	private void validateName(String name) throws IllegalExtensionException{
		
		// An unknown name gives a null entity, and it is rejected in the same way as an entity
		// without terminable attributes.
		ExtendedEntity entity = AccessorUtil.getExtendedEntity(parent, name);
		
		if(entity == null ||  !(entity.hasTerminableAttributes())){
			
			String message = AccessorErrorUtil.getMessage("accessor.illegal.extended_name",name);
			
			IllegalExtensionException illegal = new IllegalExtensionException(message);

			// The error key records the parent's entity and the rejected name together with the
			// message.
			AccessorErrorUtil.setKey(illegal,"accessor.illegal.extended_name",parent.getBaseAccessor().getEntity(),name);
			
			throw illegal;
		}
	}
	
	/**
	 * 直系の親のTerminableAccessorを取得する。
	 * 
	 * @return
	 */
	public TerminableAccessor getTerminableAccessor(){
		return parent;
	}
    /**
     * BaseAccessorがCLOSEしているかどうかをチェックする
     */
    private void checkClosed()throws AccessorClosedException{

        // The closed flag is read from the parent's base accessor, so this map counts as closed as
        // soon as its parent's base accessor does.
        BaseAccessor ba = getTerminableAccessor().getBaseAccessor();

        if(ba.isClosed()){

            AccessorClosedException illegal = new AccessorClosedException();

            AccessorErrorUtil.setKey(illegal,
                "accessor.closed.access",
                getTerminableAccessor().getBaseAccessor().getEntity());

            throw illegal;
        }
    }
}
