/*
 * Holds the extended terminable international accessors that belong to one
 * TerminableInternationalAccessor. Caching, the removed list and the create, get and remove
 * operations come from BasicExtendedAccessorMapImpl. Create and remove refuse to run once the base
 * accessor, reached through the parent's terminable accessor, is closed. Find and the factory
 * methods refuse names whose extended entity is missing or has no terminable international
 * attributes. The superclass calls getNewExtendedAccessor and getStatus back to build
 * ExtendedTerminableInternationalAccessorImpl instances and read their state. The post actions
 * empty the removed list and forward to each held accessor.
 */
package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;

/**
 *
 * ExtendedTerminableInternationalAccessorMapの実現クラス<br>
 *
 */
public class ExtendedTerminableInternationalAccessorMapImpl
	extends 			BasicExtendedAccessorMapImpl
	implements			ExtendedTerminableInternationalAccessorMap{

	//変数
	//******************************************************
	/** 直系の親 */
    private TerminableInternationalAccessor parent = null;

	//コンストラクタ
	//******************************************************
    public ExtendedTerminableInternationalAccessorMapImpl(
    		TerminableInternationalAccessor parent){
    	// Kept as the interface type, but getNewExtendedAccessor casts it to
    	// TerminableInternationalAccessorImpl.
    	this.parent = parent;
    }

    //メソッド
    //******************************************************

    /**
     * 論理テーブル名を指定し、そのテーブルでの登録を行いたい際、そのテーブルに対応するalterTerminableInternationalAccessorを得る。
     * 同じ名前で既に問い合わせがあった場合は、既存の拡張テーブルアクセサを戻す。
     *
     * @param name 拡張テーブル名。つまり、国際拡張テーブルの親にあたる拡張テーブルのテーブル名 
     * @return 
     * @throws IllegalExtensionException
     * @throws AccessorClosedException
     */
    public ExtendedTerminableInternationalAccessor
    		createExtendedTerminableInternationalAccessor(String name)
    		throws IllegalExtensionException, AccessorClosedException{

		//クローズかどうかをチェックする
		checkClosed();

		// The closed check has already run, so a closed base accessor throws
		// AccessorClosedException before the superclass creates anything.
		return (ExtendedTerminableInternationalAccessor)super.createExtendedAccessor(name);
    }

    /**
     * 論理テーブル名を指定し、そのテーブルでの登録を行いたい際、その業務キーによって、
     * Updateモードのalterテーブルアクセサー取得することが出来る。ここで自分がnull を返すことは決してない。
     * DBにもし同じ業務キーの国際拡張テーブルデータがなかった場合や、国際がnullであったとしても
     * なら新規登録用のアクセサを返すように作られている。
     *
     * @param name 拡張テーブル名。ここではテーブル名でなく、拡張テーブル名。
     * @return Updateモードの拡張テーブルアクセサ。
     * @throws IllegalExtensionException
     */
    public ExtendedTerminableInternationalAccessor
    	 findExtendedTerminableInternationalAccessor(String name)
    		throws IllegalExtensionException{

        //Parentのチェック
        validateName(name);

        //ExtendedAccessor
        return (ExtendedTerminableInternationalAccessor)super.getExtendedAccessor(name);
    }

    /**
     * 論理テーブル名を指定して、その論理テーブルに格納されているデータを削除する
     * @param name
     * @throws AccessorClosedException
     */
    public void remove(
    		String name)
    		throws	AccessorClosedException{

        //クローズかどうかをチェックする
        checkClosed();

        // Removal only happens after the closed check passes; what happens to the named accessor
        // is left to the superclass.
        super.removeExtendedAccessor(name);
    }

    /**
     * name に対応するnew状態のExtendedTerminableInternationalAccessorImplを作成して発行する
     */
    protected Object getNewExtendedAccessor(String name)
										throws IllegalExtensionException{

        //-----------------------------------------------------------
        // ExtendedEntityを発行してもらう
        //-----------------------------------------------------------

        validateName(name);
        // The entity is fetched again after validateName, which has already thrown if it was null.
        ExtendedEntity entity = AccessorUtil.getExtendedEntity(parent,name);

        // Any other implementation of the parent interface makes this cast throw
        // ClassCastException.
        TerminableInternationalAccessorImpl tai = (TerminableInternationalAccessorImpl)parent;

        // The new accessor starts with the model's international terminable properties set to
        // null.
        return new ExtendedTerminableInternationalAccessorImpl(tai,entity.getExtendedModel());
    }

    /**
     * getNewExtendedAccessor(name)をオーバーライドしたもの。
     * extendedModelをもとに新しいオブジェクトを生成して、状態をセットする。 。
     *
     *
     * @param name
     * @param status
     * @return
     * @throws IllegalExtensionException
     */
    protected Object getNewExtendedAccessor(String name,AccessorState status)
    		throws 	IllegalExtensionException{

		// Building through the one-argument factory keeps its name check and null setup; then the
		// state is replaced by status.
		ExtendedTerminableInternationalAccessorImpl accessor =
						(ExtendedTerminableInternationalAccessorImpl)
										getNewExtendedAccessor(name);

		// status overrides the state the constructor left.
		accessor.setState(status);

		return accessor;
    }

    /**
     * 追加拡張テーブル国際データの状態を返す
     */
    protected AccessorState getStatus(Object anObject){

    	// The object must be an ExtendedTerminableInternationalAccessorImpl, which is the only
    	// type the factory methods here create.
    	ExtendedTerminableInternationalAccessorImpl etai
    		= (ExtendedTerminableInternationalAccessorImpl)anObject;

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

		// Each accessor still held moves to UPDATE and clears its change set.
		Iterator it = map.values().iterator();
		while(it.hasNext()){

			ExtendedTerminableInternationalAccessorImpl extendedAccessor =
				(ExtendedTerminableInternationalAccessorImpl)it.next();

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

		// Same walk as executePostAction, but each accessor goes back to NEW.
		Iterator it = map.values().iterator();
		while(it.hasNext()){

			ExtendedTerminableInternationalAccessorImpl extendedAccessor =
				(ExtendedTerminableInternationalAccessorImpl)it.next();

			extendedAccessor.executeDeletePostAction();
		}
    }

    /**
     * nameに対応するextendedEntityを取得し、TERMINABLEINTERNATIONAL属性を持っているかチェックする。
     *
     * @param name java.lang.String
     * @exception IllegalExtensionException
     */
    private void validateName(String name) throws IllegalExtensionException{

        // A name with no extended entity gives null, and it is handled the same as an entity
        // without the needed attributes.
        ExtendedEntity entity = AccessorUtil.getExtendedEntity(parent,name);

        if(entity == null ||  !(entity.hasTerminableInternationalAttributes())){

            String message = AccessorErrorUtil.getMessage(
                                    "accessor.illegal.extended_name",
                                    name);

            IllegalExtensionException illegal
            	= new IllegalExtensionException(message);

            // The error key records the parent's entity, found through AccessorUtil, and the
            // rejected name.
            AccessorErrorUtil.setKey(illegal,
                "accessor.illegal.extended_name",
                AccessorUtil.getEntity(parent),
                name);

            throw illegal;
        }
    }

    /**
     * 直系の親のTerminableInternationalAccessorを取得する。
     *
     */
    public TerminableInternationalAccessor getTerminableInternationalAccessor(){

        return parent;
    }

	/**
	 * BaseAccessorがCLOSEしているかどうかをチェックする
	 */
	private void checkClosed() throws AccessorClosedException{

	    // The base accessor is reached through two hops, via the parent's terminable accessor, so
	    // this map closes together with it.
	    BaseAccessor ba =
	    	getTerminableInternationalAccessor().getTerminableAccessor().getBaseAccessor();

	    if(ba.isClosed()){

	        AccessorClosedException illegal = new AccessorClosedException();

	        // The key carries the same base accessor's entity that was found closed.
	        AccessorErrorUtil.setKey(illegal,
	            "accessor.closed.access",
	            ba.getEntity());

	        throw illegal;
	    }
	}
}
