/*
 * Base for property sections that edit a single NodeModel. Each setInput call disposes the
 * previous binding context, creates a new one through AbstractSection and calls the subclass's
 * bind with the node. The current context is also exposed to subclasses so they can add bindings
 * outside bind.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.databinding.DataBindingContext;

/**
 * ノードに対するプロパティセクションの抽象クラス。
 *
 *
 * ・#bindを実装することにより、コントロールとモデルオブジェクトとのデータバインドが行える。
 */
abstract class AbstractNodeSection extends AbstractSection {

    /** ノードモデル */
    private NodeModel nodeModel;

    /** データバインドコンテキスト。 */
    private DataBindingContext dataBindingContext;

    /**
     * 入力となるノード情報をセットします。
     *
     * @param nodeModel ノードモデル
     */
    @Override
    protected void setInput(NodeModel nodeModel) {
        this.nodeModel = nodeModel;
        // The previous node's bindings are released before the context is replaced.
        if( dataBindingContext != null ) {
            dataBindingContext.dispose();
        }
        dataBindingContext = createDataBindingContext();
        bind(dataBindingContext, nodeModel);
    }

    /**
     * ノードモデルを取得します。
     *
     * @return ノードモデル
     */
    protected NodeModel getNodeModel() {
        return nodeModel;
    }

    /**
     * バインドメソッド。ここでコントロールとBeansをデータバインドします。
     *
     * @param context データバインド
     * @param nodeModel Beansのノードモデル
     */
    protected abstract void bind(DataBindingContext context,
            NodeModel nodeModel);

    /*
     * (非 Javadoc)
     *
     *
     * @see
     * org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#dispose()
     */
    @Override
    public void dispose() {
        // Unlike the designer and flow sections, this one disposes the context before the
        // superclass cleanup.
        if( dataBindingContext != null ) {
            dataBindingContext.dispose();
        }
        super.dispose();
    }

    /**
     * データバインドコンテキストを取得します。
     * @return データバインドコンテキスト
     */
    protected DataBindingContext getDataBindingContext(){
    	// The context is null before the first setInput and is replaced on every new node.
    	return dataBindingContext;
    }
}
