/*
 * Labels input-interface tree nodes: a model shows its variable name, with a trailing asterisk
 * when it is a list, and any other object shows its toString text.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.provider;

import jp.co.eldeto.app.producer.ctr.dao.sql.model.InputEditorModel;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * 入力インターフェースのツリーのラベルプロバイダです。<BR>
 * 
 */
public class DAOInputTreeLabelProvider extends LabelProvider implements ILabelProvider {

    /**
     * 表示処理を行います。<br>
     * 
     * @param name 入力インターフェースのモデル
     */
    @Override
    public String getText( Object name ) {

        if(name instanceof InputEditorModel) {

            String valName = (( InputEditorModel ) name).getValiableName();

            // For example, a list model named ids is shown as ids*.
            if(  ( ( InputEditorModel ) name ).isList() ) {
                return valName + "*";
            }
            return valName;
        } else {
            return name.toString();
        }

    }

}
