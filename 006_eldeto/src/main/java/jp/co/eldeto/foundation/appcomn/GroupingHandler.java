package jp.co.eldeto.foundation.appcomn;

import java.util.List;
import java.util.Map;

/**
 * グルーピング分類ごとの各種操作を行うハンドラ
 */
interface GroupingHandler {

	/**
	 * 初期メソッド
	 * 
	 * @param loginUser ログインユーザーコード
	 * @param loginGroup ログイングループ
	 * @throws AppcomnException 初期化時に例外が発生した場合
	 */
	void init(String loginUser, String loginGroup)
			throws AppcomnException;

	/**
	 * グルーピング情報登録メソッド
	 * 
	 * @param datas 入力された情報
	 * @param jsTriggers javascriptトリガー
	 * @throws AppcomnException 登録時に例外が発生した場合
	 */
	void insertData(@SuppressWarnings("rawtypes")Map datas, String[] jsTriggers)
			throws AppcomnException;

	/**
	 * グルーピング情報更新メソッド
	 * 
	 * @param datas 入力された情報
	 * @param jsTriggers グルーピング対象のJavaScriptトリガー
	 * @throws AppcomnException 更新時に例外が発生した場合
	 */
	void updateData(@SuppressWarnings("rawtypes")Map datas, String[] jsTriggers)
			throws AppcomnException;

	/**
	 * グルーピング情報削除メソッド
	 * 
	 * @param grouping_cd グルーピング情報コード
	 * @param jsTriggers グルーピング削除のJavaScriptトリガー
	 * @throws AppcomnException 削除時に例外が発生した場合
	 */
	void deleteData(String grouping_cd, String[] jsTriggers)
			throws AppcomnException;
    
    /**
     * 所属情報を登録する
     * 
     * @param setParam 所属情報
     * @throws AppcomnException 登録時に例外が発生した場合
     */
	void setAttachInfo(@SuppressWarnings("rawtypes")Map setParam)
			throws AppcomnException;

	/**
	 * 所属情報の削除
	 * 
	 * @param userCd ユーザコード
	 * @param groupingCd グルーピングコード
	 * 
	 * @throws AppcomnException 削除時に例外が発生した場合
	 */
	void delAttachInfo(String userCd, String groupingCd)
			throws AppcomnException;
	
	/**
	 * グルーピング情報を取得する
	 * 
	 * @param groupingCd グルーピングコード
	 * @return グルーピング情報
	 */
	List getStruct(String groupingCd);

}
