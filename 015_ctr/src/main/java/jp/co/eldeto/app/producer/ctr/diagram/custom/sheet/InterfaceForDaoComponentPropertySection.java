/*
 * Interface section for DAO component elements. It builds the input/output tree composite with the
 * flags true, false, true, false and fills it from the referenced DAOComponent. A completed query
 * component whose DAO proxy has a read type gets inputs and output for that read type. Any other
 * completed component gets them for a null read type. An incomplete or missing component falls
 * back to the base initialization.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InputAndOutputTreeViewerComposite;
import jp.co.eldeto.app.producer.core.component.sheets.InterfaceForComponentPropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.ReadType;

import org.eclipse.swt.widgets.Composite;

/**
 * DaoComponent用のInterface型セクション
 * 
 *
 */
public class InterfaceForDaoComponentPropertySection extends InterfaceForComponentPropertySection {

    /**
     * InputAndOutputTreeViewerCompositeを作成して返す
     */
    @Override
    public InputAndOutputTreeViewerComposite createInputAndOutputComposite(Composite parent) {
        return new InputAndOutputTreeViewerComposite(parent, true, false, true ,false);
    }
    
    /**
     * 初期化処理
     */
    @Override
    protected void initialization(Element componentElement) {
        // Elements that are not a DaoComponentElement are skipped, and nothing is set for them.
        if (componentElement instanceof DaoComponentElement) {
            DaoComponentElement daoElement = (DaoComponentElement)componentElement;
            DAOComponent component = (DAOComponent)getComponent(componentElement);
            if(component != null && component.isCompleteState()) {
	            if ( component.isQuery() 
	                    && daoElement.getReadTypeDAOProxy()!= null
	                    && daoElement.getReadTypeDAOProxy().getReadType() != null) {
	                setInputInterfaces(component.getInputs(daoElement.getReadTypeDAOProxy().getReadType()));
	                setOutputInterface(component.getOutput(daoElement.getReadTypeDAOProxy().getReadType()));
            	} else {
            		// 定義なしの場合は、DAOタイプ未選択とみなし、nullを渡す
                    setInputInterfaces(component.getInputs(null));
                    // The cast selects the getOutput overload that takes a ReadType when passing
                    // null.
                    setOutputInterface(component.getOutput((ReadType)null));
            	}
	        } else {
	    		// コンポーネントが未完成の場合は、親クラスの初期化処理
	    		super.initialization(componentElement);
	        }
        }
    }
    
    /**
     * Outputの設定
     * 
     * @param output
     */
    public void setOutputInterface(Interface output) {
		// The single output is wrapped in a one-element list because the composite takes a list; a
		// null output becomes a list holding one null.
		List<Interface> outputs = new ArrayList<Interface>();
		outputs.add(output);
        getTreeViewerComp().setOuputInterfaces(outputs);
    }
}
