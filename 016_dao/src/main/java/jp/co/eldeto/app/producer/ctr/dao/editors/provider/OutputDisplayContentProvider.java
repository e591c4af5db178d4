/*
 * Builds the output-item tree: a String or Object[] node gets as children the output names of the
 * models passed to setOutputList, and hasChildren stops expansion at nodes that are themselves
 * such names. setOutputList must be called before the viewer asks for elements or children,
 * because getChildren, hasChildren and getElements read the list without a null check.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.app.producer.ctr.dao.sql.model.OutputEditorModel;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * 出力項目のコンテントプロバイダです。<BR>
 * 
 */
public class OutputDisplayContentProvider implements ITreeContentProvider{

    /**
     * Output models whose names become child nodes; this stays null until setOutputList is called.
     */
    private List<OutputEditorModel> list;
    
    /** コンストラクタ()。 */
    public OutputDisplayContentProvider() {
        super();
    }

    /**
     * 子要素決定の処理を行います。<br>
     * 
     * @return 出力項目名の配列
     */
    @Override
    public Object[] getChildren(Object parentElement) {
        List<String> children = new ArrayList<String>();
        
        // Every String or array parent receives the full list of output names in list order;
        // elements of any other type get no children.
        if(parentElement instanceof String || parentElement instanceof Object[]) {
            for(int i = 0;i < list.size();i++) {
                // 出力項目名を子要素として追加する。
                children.add(list.get(i).getOutputName());
            }
            return children.toArray();
        }
        return new Object[0];
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    @Override
    public Object getParent(Object element) {
        return null;
    }

    /**
     * 対象の要素に子が存在するのかを制御します。<br>
     * 
     * @param element 出力インターフェースのリスト
     */
    @Override
    public boolean hasChildren(Object element) {
        
        if(element instanceof String || element instanceof Object[]) {
            for(int i = 0;i < list.size();i++) {
                // A String equal to one of the output names is a leaf, as is the fixed label
                // 演算，及び関数結果, but only when the list is non-empty, because both checks sit inside
                // the loop. An Object[] equals neither and falls through.
                if(list.get(i).getOutputName().equals(element) || element.equals("演算，及び関数結果")) {
                    return false;
                }
            }
        }
        
        // Everything else reports children, including non-String elements and every element when
        // the list is empty.
        return true;
    }

    /**
     * 出力項目の要素を取得します。<br>
     * （要素が存在しない場合は、長さ0の配列を返す）<br>
     * 
     * @return 要素の配列
     */
    @Override
    public Object[] getElements (Object inputElement){
        // The input is also run through hasChildren, so an input String that matches an output
        // name yields an empty tree.
        if (inputElement == null || !hasChildren(inputElement) ) {
            return new Object[0];
        }
        
        if (inputElement instanceof Collection) {
            
            // A Collection input is turned into an array of its elements; any other input is used
            // directly as an Object[] array.
            return ((Collection) inputElement).toArray(new Object[((Collection) inputElement).size()]);
       
        } else {
            return (Object[]) inputElement;
        }
        
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    @Override
    public void dispose() {
        // 処理無し
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // 処理無し
    }
    
    /**
     * setOutputのlistを設定
     * @param list 設定値
     */
    public void setOutputList(List<OutputEditorModel> list){
        this.list = list;
    }
    

}
