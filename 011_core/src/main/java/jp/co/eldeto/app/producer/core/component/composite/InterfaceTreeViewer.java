package jp.co.eldeto.app.producer.core.component.composite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * I/Fビューアー
 *
 */
public class InterfaceTreeViewer {
    /** ラベル付グループ */
    private Group group;

    /** I/Fコンポジット */
    private Composite interfaceComp;

    /**
     * コンストラクタ。
     * 
     * @param composite 自身のオーナーとなるコンポジット
     * @param groupName ラベル名
     * @param showVariableName 変数名プロパティを表示
     * @param isEditMode 表示種別（true=編集用、false=閲覧用）
     * @param mult 複数I/F表示
     * @param settingTypes 設定可能なI/F種別
     */
    public InterfaceTreeViewer(
        Composite composite,
        String groupName,
        boolean showVariableName,
        boolean isEditMode,
        boolean mult,
        InterfaceType... settingTypes) {

        // ラベル付グループ生成
        createGroup(composite, groupName);

        // I/Fコンポジット生成
        if (mult) {
            // mult picks multi-interface editing; showVariableName applies only to the single
            // form.
            interfaceComp = new MultiInterfaceComposite(group, isEditMode, settingTypes);
        } else {
            interfaceComp = new SingleInterfaceComposite(group, showVariableName, isEditMode, settingTypes);
        }

    }

    /**
     * コンストラクタ。
     * 
     * @param composite 自身のオーナーとなるコンポジット
     * @param groupName ラベル名
     * @param showVariableName 変数名プロパティを表示
     * @param isEditMode 表示種別（true=編集用、false=閲覧用）
     * @param mult 複数I/F表示
     */
    public InterfaceTreeViewer(
        Composite composite,
        String groupName,
        boolean showVariableName,
        boolean isEditMode,
        boolean mult) {

        // Without explicit types every InterfaceType can be set.
        this(composite, groupName, showVariableName, isEditMode, mult, InterfaceType.values());
    }

    /**
     * コンストラクタ。
     * 
     * @param composite 自身のオーナーとなるコンポジット
     * @param groupName ラベル名
     * @param showVariableName 変数名プロパティを表示
     * @param settingTypes 表示するI/F種別
     */
    public InterfaceTreeViewer(Composite composite, String groupName, boolean showVariableName, InterfaceType... settingTypes) {
        // This form is always an editable, single-interface viewer.
        this(composite, groupName, showVariableName, true, false, settingTypes);
    }

    /**
     * コンストラクタ。
     * 
     * @param composite 自身のオーナーとなるコンポジット
     * @param groupName ラベル名
     * @param multElement 複数I/F表示
     */
    public InterfaceTreeViewer(Composite composite, String groupName, boolean multElement) {
        // This form is always a read-only viewer with the variable name shown.
        this(composite, groupName, true, false, multElement);
    }

    /**
     * コンストラクタ。
     * 
     * @param composite 自身のオーナーとなるコンポジット
     * @param groupName ラベル名
     * @param showWariableName 変数名プロパティを表示
     * @param multElement 複数I/F表示
     */
    public InterfaceTreeViewer(Composite composite, String groupName, boolean showWariableName, boolean multElement) {
        // This form is always read-only with every InterfaceType allowed.
        this(composite, groupName, showWariableName, false, multElement, InterfaceType.values());
    }

    /**
     * <p>
     * ラベル付グループを生成します。
     * </p>
     * 
     * @param composite 自身のオーナーとなるコンポジット
     * @param groupName ラベル名
     */
    private void createGroup(Composite composite, String groupName) {

        //全体のレイアウト設定
        composite.setLayout(new FillLayout());

        //全体の背景
        composite.setBackground(composite.getDisplay().getSystemColor(SWT.COLOR_WHITE));

        // ラベル付グループ
        group = new Group(composite, SWT.NONE);
        group.setBackground(composite.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        group.setText(groupName);
        FillLayout layout = new FillLayout();
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        group.setLayout(layout);
    }

    /**
     * <p>
     * I/Fリストを取得します。
     * </p>
     * 
     * @return I/Fリスト
     */
    public Collection<Interface> getInterfaces() {
        // When the inner composite is of neither known kind, an empty list is returned instead of
        // null.
        if (interfaceComp instanceof SingleInterfaceComposite) {
            return ((SingleInterfaceComposite) interfaceComp).getInterfaces();
        } else if (interfaceComp instanceof MultiInterfaceComposite) {
            return ((MultiInterfaceComposite) interfaceComp).getInterfaces();
        }
        return new ArrayList<Interface>();
    }

    /**
     * <p>
     * I/Fリストを設定します。
     * </p>
     * 
     * @param newModels I/Fリスト
     */
    public void setInterfaces(List<Interface> newModels) {
        // A null list is replaced by an empty one so the inner composite never receives null.
        if (newModels == null) {
            newModels = new ArrayList<Interface>();
        }
        if (interfaceComp instanceof SingleInterfaceComposite) {

            ((SingleInterfaceComposite) interfaceComp).setInterfaces(newModels);

        } else if (interfaceComp instanceof MultiInterfaceComposite) {

            ((MultiInterfaceComposite) interfaceComp).setInterfaces(newModels);

        }
    }

    /**
     * <p>
     * 編集ボタン選択リスナーを追加します。
     * </p>
     * 
     * @param listener リスナー
     */
    public void addEditButtonSelectedListener(InterfaceChangeListener listener) {
        // Listeners are forwarded to whichever inner composite was created; with neither kind they
        // are dropped.
        if (interfaceComp instanceof SingleInterfaceComposite) {

            ((SingleInterfaceComposite) interfaceComp).addListener(listener);

        } else if (interfaceComp instanceof MultiInterfaceComposite) {

            ((MultiInterfaceComposite) interfaceComp).addListener(listener);

        }
    }

    /**
     * <p>
     * エディタのEditingDomainを設定します。
     * </p>
     * 
     * @param editingDomain エディタのTransactionalEditingDomain
     */
    public void setEditingDomain(TransactionalEditingDomain editingDomain) {
        if (interfaceComp instanceof MultiInterfaceComposite) {

            ((MultiInterfaceComposite) interfaceComp).setEditingDomain(editingDomain);

        } else if (interfaceComp instanceof SingleInterfaceComposite) {

            ((SingleInterfaceComposite) interfaceComp).setEditingDomain(editingDomain);

        }
    }
}
