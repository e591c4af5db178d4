/*
 * Holds one tree node: a category and its child nodes, with children added one at a time.
 * getChildren builds a new array on each call, so a node with no children yields an empty array
 * rather than null.
 */
package jp.co.eldeto.system.datastore.application.domain.item_category;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryStruct;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;

/**
 * ItemCategoryStructインターフェースの実装クラスです。<br>
 * 
 */
public class ItemCategoryStructImpl implements ItemCategoryStruct{

	/**
	 * Null until setItemCategory is called.
	 */
	private ItemCategory category = null;
	private List children = null;
	
	/**
	 * 子供の要素一覧を空の状態で作成します。<br>
	 * <br>
	 *
	 */
	public ItemCategoryStructImpl(){
		this.children = new ArrayList();
	}
	
	/**
	 * 品目分類情報を取得します。
	 * 
	 * @return 品目分類情報
	 */
	@Override
	public ItemCategory getItemCateogry() {
		return category;
	}
	
	/**
	 * 品目分類をセットします。
	 * 
	 * @param category 品目分類
	 */
	public void setItemCategory(ItemCategory category){
		this.category = category;
	}
	
	/**
	 * 子供の要素一覧を取得します。<br>
	 * 
	 * 無い場合空([]0件)の品目分類構造体配列を返します。<br>
	 * 
	 * @return 子どもの要素一覧
	 */
	@Override
	public ItemCategoryStruct[] getChildren() {
		// A new array is built from the list on each call, so changes to the returned array do not
		// affect this node.
		return (ItemCategoryStruct[])this.children.toArray(new ItemCategoryStruct[this.children.size()]);
	}
	
	/**
	 * 子供の要素を設定します。<br>
	 * 
	 * @param struct
	 */
	public void addChild(ItemCategoryStruct struct){
		// Children keep insertion order, which is the order depth-first walks visit them;
		// duplicates are not checked.
		this.children.add(struct);
	}

}
