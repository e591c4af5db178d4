/*
 * Interface tab section that reuses InterfaceForComponentPropertySection and changes only the
 * composite it builds: the overridden factory returns an InputAndOutputTreeViewerComposite with
 * the first three flags false and the last true.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.InputAndOutputTreeViewerComposite;
import jp.co.eldeto.app.producer.core.component.sheets.InterfaceForComponentPropertySection;

import org.eclipse.swt.widgets.Composite;

/**
 * インターフェースタブ用のセクションクラス
 */
public class InterfaceForCtrComponentPropertySection extends InterfaceForComponentPropertySection
{
    /**
     * 親クラスより引用<br>
     * 入力と出力を表示する意味での入力と出力のTreeViewを管理するCompositeを作成する<br>
     * 
     * @param comp
     *            親コンポジット
     * @return コンポジット
     */
    @Override
    public InputAndOutputTreeViewerComposite createInputAndOutputComposite(Composite comp)
    {
        return new InputAndOutputTreeViewerComposite(comp, false, false, false, true);
    }
}
