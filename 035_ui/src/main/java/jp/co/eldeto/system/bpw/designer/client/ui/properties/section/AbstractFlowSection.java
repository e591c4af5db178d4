/*
 * Base for property sections that edit a FlowModel. setInput stores the flow, replaces the data
 * binding context with a freshly created one and lets the subclass bind its controls to that flow.
 * dispose runs the superclass cleanup and then releases the current context.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.model.FlowModel;

import org.eclipse.core.databinding.DataBindingContext;

/**
 * フローに対するプロパティセクションの抽象クラス。
 *
 */
abstract class AbstractFlowSection extends AbstractSection {

    /** フローモデル */
    private FlowModel flowModel;

    /** データバインドコンテキスト。 */
    private DataBindingContext dataBindingContext;

    /**
     * 入力となるフロー情報をセットします。
     *
     * @param flowModel フローモデル
     */
    @Override
    protected void setInput(FlowModel flowModel) {
        this.flowModel = flowModel;
        // The old context is disposed so the bindings to the previous flow stop updating it.
        if( dataBindingContext != null ) {
            dataBindingContext.dispose();
        }
        // This is a new context for each flow, so the subclass's bind runs against empty bindings
        // every time.
        dataBindingContext = createDataBindingContext();
        bind(dataBindingContext, flowModel);
    }

    /**
     * フローモデルを取得します。
     *
     * @return フローモデル
     */
    protected FlowModel getFlowModel() {
        return flowModel;
    }

    /**
     * バインドメソッド。ここでコントロールとBeansをデータバインドします。
     *
     * @param context データバインド
     * @param flowModel Beansのフローモデル
     */
    protected abstract void bind(DataBindingContext context,
            FlowModel flowModel);

    /*
     * (非 Javadoc)
     *
     *
     * @see
     * org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#dispose()
     */
    @Override
    public void dispose() {
        super.dispose();
        if( dataBindingContext != null ) {
            dataBindingContext.dispose();
        }
    }
}
