/*
 * Overrides createInputAndOutputComposite from InterfaceForComponentPropertySection, so the
 * interface property view is built on an InputAndOutputTreeViewerComposite configured here.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.composite.InputAndOutputTreeViewerComposite;
import jp.co.eldeto.app.producer.core.component.sheets.InterfaceForComponentPropertySection;

import org.eclipse.swt.widgets.Composite;

/**
 * インターフェース参照(入力情報)のプロパティビュー
 * 
 */
public class InterfacePropertySection extends InterfaceForComponentPropertySection {

    /**
     * 入力/出力情報用コンポジット(親コンポジットはコンストラクタ引数で指定)の生成
     * @param aParent
     * @return 生成した入力/出力情報用コンポジット
     */
    public InputAndOutputTreeViewerComposite createInputAndOutputComposite(Composite aParent) {
        // The four flags are passed as true, false, true, true; their meaning is set by the
        // InputAndOutputTreeViewerComposite constructor.
        return new InputAndOutputTreeViewerComposite(aParent, true, false, true, true);
    }

}
