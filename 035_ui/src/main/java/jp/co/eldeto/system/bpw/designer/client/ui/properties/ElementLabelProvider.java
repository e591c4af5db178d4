/*
 * Builds the title text shown in the tabbed property sheet for the current selection. getText
 * first handles a null or empty selection, then asks getObject for the element to describe;
 * getObject uses ElementTypeMapper to compare the mapped class of every selected element and
 * returns null when they differ. A single node, flow or designer-info element gets a localized
 * string from Messages, and a node's key is built from its node type unless it is a draft route
 * work node. getImage supplies no image.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties;

import java.util.Iterator;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.tabbed.ITypeMapper;

/**
 *
 * プロパティの属性名プロバイダ。
 *
 */
public class ElementLabelProvider extends LabelProvider {

    /** 属性タイプマッパー。 */
    private final ITypeMapper typeMapper = new ElementTypeMapper();

    /**
     * コンストラクタ。
     */
    public ElementLabelProvider() {

    }

    /*
     * (非 Javadoc)
     *
     *
     * @see
     * org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
     */
    @Override
    public Image getImage(Object element) {
        return null;
    }

    /*
     * (非 Javadoc)
     *
     *
     * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(Object input) {
        // A null input or an empty structured selection is answered here, before any cast to
        // IStructuredSelection.
        if( input == null || input.equals(StructuredSelection.EMPTY) ) {
            return "No items selected";
        } else {
            // One-element array that serves as an out parameter for getObject's multi-select flag.
            boolean[] multiple = new boolean[1];
            Object firstElement = getObject(input, multiple);
            // Any selection of more than one element gets a count, so three nodes of the same type
            // still give "3 items selected". A mixed selection, for which getObject returns null,
            // also lands here.
            if( firstElement == null || ((IStructuredSelection) input).size() > 1) {
                return ((IStructuredSelection) input).size()+" items selected";
            } else if( firstElement instanceof NodeModel ) {
                NodeModel nodeModel = (NodeModel)firstElement;
                // Draft route work nodes share one label instead of the label for their node type.
                if( Node.isDraftRouteWork(nodeModel) ) {
                    //経路作業の場合
                    return Messages.getString("ElementLabelProvider.node.route");
                } else {
                    // The key is the prefix plus getNodeType() as text, so each node type needs
                    // its own entry in the message bundle.
                    return Messages.getString("ElementLabelProvider.node."+nodeModel.getNodeType());
                }
            } else if( firstElement instanceof FlowModel ) {
                return Messages.getString("ElementLabelProvider.flow");
            } else if( firstElement instanceof BPWDesignerInfoModel ) {
                return Messages.getString("ElementLabelProvider.designer");
            } else {
                // Elements of any other class get an empty title.
                return "";
            }
        }
    }

    /**
     * 選択（単数複数）により分岐。
     *
     * @param input オブジェクト
     * @param multiple マルチ選択かどうかの戻り値
     *
     * @return 設定オブジェクト、複数の場合はnull
     */
    private Object getObject(Object input, boolean[] multiple) {
        // Returns the first element of a structured selection, or null when the selected elements
        // map to more than one class. Input that is not a selection is returned unchanged.
        Object ret = null;

        if( input instanceof IStructuredSelection ) {
            IStructuredSelection selection = (IStructuredSelection) input;
            ret = selection.getFirstElement();
            if( selection.size() == 1 ) {
                multiple[0] = false;
            } else { // 複数選択時
                multiple[0] = true;
                // The first element's mapped class is the reference that every element, including
                // the first itself, is compared against.
                Class<?> firstElementClass = typeMapper.mapType(ret);
                for (Iterator<?> iter = selection.iterator(); iter
                        .hasNext();) {
                    Object object = iter.next();
                    if( selection.size() > 1 ) {
                        Class<?> newObjectClass = typeMapper.mapType(object);
                        // For example, a node and a flow selected together map to different
                        // classes, so ret becomes null and getText shows the item count.
                        if( !newObjectClass.equals(firstElementClass) ) {
                            // 2つ以上のタイプが選択された場合は、共通プロパティを表示しない
                            ret = null;
                            multiple[0] = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        } else {
            multiple[0] = false;
            // Input that is not a selection is treated as the element itself.
            ret = input;
        }

        return ret;
    }
}
