/*
 * Provides an abstract SWT composite laid out by a one-column GridLayout that holds one child
 * composite, conditionComposite, for search-type selection controls. The field is protected and
 * already built when the superclass constructor returns, so subclass constructors can add controls
 * to it.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.searchtype;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * 検索タイプの選択のベースとなるクラス。
 */
public abstract class BaseSearchTypeSelectComposite extends Composite {

    /** 検索タイプの選択エリア */
    protected Composite conditionComposite = null;

    /**
     * コンストラクタ
     * 
     * @param parent 親コンポジット
     * @param style （SWT.静的定数）
     */
    public BaseSearchTypeSelectComposite(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    /**
     * コンポーネントの初期化
     */
    private void initialize() {
        GridLayout layout = new GridLayout();
        createConditionComposite();
        setLayout(layout);
    }

    /**
     * 選択範囲を作成します。
     */
    private void createConditionComposite() {

        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 10;
        gridLayout.verticalSpacing = 10;
        gridLayout.marginWidth = 5;

        // FILL on both axes with grab on both makes the child take all the space that the outer
        // grid cell offers.
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        conditionComposite = new Composite(this, SWT.NONE);
        conditionComposite.setLayoutData(gridData);
        conditionComposite.setLayout(gridLayout);
    }
}
