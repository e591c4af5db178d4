package jp.co.eldeto.system.access;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * ツリーデータクラスです。<BR>
 *
 *
 */
public final class TreeData extends Data implements Serializable{
	/** 配下のTreeData */
	private Hashtable subTrees = null;
	/** 分岐点だったらtrue */
	private boolean divergence = false;

	/**
	 * 分岐点だったらtrueを設定します<BR>
	 *
	 * @param flg true/false
	 */
	public void setDivergence(boolean flg){
		divergence = flg;
	}

	/**
	 * 分岐点だったらtrueを返します。<BR>
	 *
	 * @return true/false
	 */
	public boolean isDivergence(){
		return divergence;
	}

	/**
	 *
	 * コンストラクタ<BR>
	 *
	 * @param id :インスタンスID
	 * @param sub :配下のTreeData
	 * @param rls :権限設定
	 * @param attrs :属性設定値一覧
	 */
	public TreeData(String id, Hashtable sub, Vector rls, Hashtable attrs) throws IllegalArgumentException{
		super(id, attrs);

		subTrees = sub;
		roles = rls;
	}

	/**
	 *
	 * 子要素が存在するかを返します<BR>
	 *
	 * @return true/false
	 */
	public boolean hasElement(){
		if(subTrees == null){return false;}
		if(subTrees.size() == 0){
			return false;
		}else{
			return true;
		}
	}

  /**
   * 子要素のTreeDataを設定します<BR>
   *
   * @param subData 追加するTreeData
   */
  public synchronized void addSubTree(TreeData subData){
    // A node cannot be added as its own child. Deeper cycles are not checked.
    if(subData.instanceId.equals(this.instanceId)){
      return;
    }
    if(subTrees == null){
      subTrees = new Hashtable();
    }

    // Children are keyed by instanceId, so adding a second child with the same ID replaces the
    // first.
    subTrees.put(subData.instanceId, subData);
  }

  /**
   * 配下のTreeDataを削除します<BR>
   *
   * @param subId 削除対象のID
   */
  public synchronized void delSubTree(String subId){
    if(subTrees == null){return;}
    subTrees.remove(subId);
  }

  /**
   * 配下のTreeDataを取得します<BR>
   * 内部で保持しているHashtableをそのまま返すため<BR>
   * 参照的に扱ってください。<BR>
   * <BR>
   * @return 配下のTreeData格納Hashtable
   */
  public Hashtable getSubTrees(){
    // This returns null when no child has ever been added, unlike hasElement, which treats null as
    // empty.
    if(subTrees == null){return null;}
    return subTrees;
  }
}
