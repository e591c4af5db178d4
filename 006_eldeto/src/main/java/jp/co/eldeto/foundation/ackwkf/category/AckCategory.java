package jp.co.eldeto.foundation.ackwkf.category;

/**
 * 申請／確認ワークフロー カテゴリ情報です。
 * <p>
 * 申請／確認ワークフローで使用する申請／確認カテゴリの情報を保持しています。
 * </p>
 * <p>
 * 申請／確認カテゴリは、申請／確認種別を分類するために使用します。
 * また、申請フォーマット・ダウンロードフォーマットは申請／確認カテゴリ単位で作成します。
 * </p>
 * <p>
 * 申請／確認カテゴリ情報にユーザがアクセスを行う場合は、
 * AckwkfInfoManager#getAckCategory(String) を使用します。
 * </p>
 * 
 */
public interface AckCategory {
	
	/**
	 * 申請／確認カテゴリコードを取得します。
	 * 
	 * @return カテゴリコード
	 */
	public String getCategoryCode();
	
	/**
	 * 申請／確認カテゴリ名を取得します。
	 * 
	 * @return カテゴリ名
	 */
	public String getCategoryName();
	
	/**
	 * 申請／確認カテゴリ名を設定します。
	 * 
	 * @param categoryName カテゴリ名
	 * @exception IllegalArgumentException カテゴリ名がnull、または空文字列場合
	 */
	public void setCategoryName(String categoryName) throws IllegalArgumentException;
	
	/**
	 * 申請／確認カテゴリ備考を取得します。
	 * 
	 * @return カテゴリ備考。
	 * 		  データがnullである場合は、ここではnullを返さず、空文字列 ("") を返します。
	 */
	public String getCategoryNotes();
	
	/**
	 * 申請／確認カテゴリ備考を設定します。
	 * 
	 * @param categoryNotes カテゴリ備考
	 */
	public void setCategoryNotes(String categoryNotes);
}
