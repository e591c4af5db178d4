/*
 * Maps a selected object to the class used to group property tabs and to compare selections. A
 * collection with exactly one NodeModel, FlowModel or BPWDesignerInfoModel element maps to that
 * element's class. Any other object, including larger collections, maps to its own runtime class.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties;

import java.util.Collection;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.ui.views.properties.tabbed.ITypeMapper;

/**
 *
 * 属性タイプマッパー。
 *
 */
public class ElementTypeMapper implements ITypeMapper {

    /*
     * (非 Javadoc)
     *
     *
     * @see
     * org.eclipse.ui.views.properties.tabbed.ITypeMapper#mapType(java.lang.Object)
     */
    public Class mapType(Object object) {
        // This default result stays in place unless the single-element collection check below
        // replaces it.
        Class type = object.getClass();
        if( object instanceof Collection ) {
            Collection selection = (Collection) object;
            // タイプは単一の要素だけチェック
            if( selection.size() == 1) {
                // Only a single-element collection is unwrapped; an empty or multi-element
                // collection keeps the collection's own class.
                Object singleObject = selection.iterator().next();
                if( singleObject instanceof NodeModel ) {
                    type = singleObject.getClass();
                } else if( singleObject instanceof FlowModel){
                    type = singleObject.getClass();
                } else if( singleObject instanceof BPWDesignerInfoModel){
                    type = singleObject.getClass();
                }
            }
        }
        return type;
    }
}
