/*
 * Base for property sections that edit the whole-form BPWDesignerInfoModel. Each time a designer
 * model arrives, the previous binding context is disposed, a new one is created through
 * AbstractSection, and the subclass's bind connects its controls to the new model. dispose
 * releases the last context after the superclass cleanup.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

import org.eclipse.core.databinding.DataBindingContext;

/**
 * フォーム全体に対するプロパティセクションの抽象クラス。
 *
 */
abstract class AbstractDesignerSection extends AbstractSection {

    /** フォーム全体モデル */
    private BPWDesignerInfoModel designerInfoModel;

    /** データバインドコンテキスト。 */
    private DataBindingContext dataBindingContext;

    /**
     * 入力となるフォーム全体の情報をセットします。
     *
     * @param designerInfoModel フォーム全体モデル
     */
    @Override
    protected void setInput(BPWDesignerInfoModel designerInfoModel) {
        this.designerInfoModel = designerInfoModel;
        // Disposing the old context first removes the bindings to the previously selected model,
        // so edits no longer reach it.
        if( dataBindingContext != null ) {
            dataBindingContext.dispose();
        }
        // createDataBindingContext returns null when the part offers no operation history or undo
        // context, and that value is what bind receives.
        dataBindingContext = createDataBindingContext();
        bind(dataBindingContext, designerInfoModel);
    }

    /**
     * フォーム全体モデルを取得します。
     *
     * @return フォーム全体モデル
     */
    public BPWDesignerInfoModel getDesignerInfoModel() {
        return designerInfoModel;
    }

    /**
     * バインドメソッド。ここでコントロールとBeansをデータバインドします。
     *
     * @param context データバインド
     * @param designerInfoModel BeansのBPWDesignerInfoModel
     */
    protected abstract void bind(DataBindingContext context,
            BPWDesignerInfoModel designerInfoModel);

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
