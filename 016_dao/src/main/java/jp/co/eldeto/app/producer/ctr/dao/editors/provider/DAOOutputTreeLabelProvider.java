/*
 * Labels output-tree nodes with their toString text and uses the shared DAOComponent to decide
 * which nodes stand for a repeated result, marking those with a trailing asterisk.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.provider;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * 出力項目のツリーのラベルプロバイダです。<BR>
 * 
 */
public class DAOOutputTreeLabelProvider extends LabelProvider implements ILabelProvider {

    /**
     * Read on every getText call, so labels follow the component's current output columns and
     * result settings.
     */
    DAOComponent component;
    
    /**
     * コンストラクタ
     * @param component DAOModel
     */
    public DAOOutputTreeLabelProvider(DAOComponent component){
        this.component = component;
    }
    
    /**
     * 表示処理を行います。（配列、もしくはList形式である場合は末尾に＊を付加する）<br>
     * 
     * @param name 出力項目のモデル
     */
    @Override
    public String getText( Object name ) {
        
        // 単一結果の場合、またはSELECT以外の場合はそのまま表示
        List<OutputColumn> list = component.getOutputColumns();
        // Only a READ that returns multiple results can get an asterisk; every other node keeps
        // its plain name.
        if(!component.isSingleResult() && component.getCrudType().equals(CrudType.READ)) {
            // 複数結果取得のSELECTの場合は、出力カラムの変数名と一致するか
            // (出力カラムが2件以上の場合のみ)を確かめる。
            boolean listFlg = !component.isSingleResult();
            for(int i =0;i<list.size();i++) {
                // A name that matches an output column's variable name, ignoring case, is left
                // unmarked, but only when there are two or more output columns. With columns id
                // and name, node NAME shows as NAME and node result as result*; with the single
                // column id, node id shows as id*.
                if(name.toString().equalsIgnoreCase(list.get(i).getColumnValiableName()) && list.size() > 1) {
                    listFlg = false;
                    break;
                }
            }
            // 配列もしくはリスト形式である場合は、末尾に＊を付加
                if(listFlg ) {
                return name.toString() + "*";
            }
                return name.toString();
        }
        
        return name.toString();
    }
}
