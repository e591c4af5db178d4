/*
 * Shows, in a tabbed property sheet, the interfaces of the view component referenced by the event
 * component that contains the selected diagram node. setInput clears the tree and resolves the
 * selected ShapeNodeEditPart to its semantic AbstractElement and editing domain. initComponent
 * then walks up the containment chain to read the referenced VC and the event, and initialization
 * picks input and/or output interfaces by element kind. createControls must run before setInput,
 * because setInput uses the tree viewer that createControls builds. The element, VC and event stay
 * in fields between calls.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.sheet;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeViewer;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 出力インターフェース（画面起動）のビューセクション
 */
public class EventOutputInterfacePropertySection extends AbstractPropertySection
{
    /** Component */
    private Component component;

    /** コントローラーElement */
    private AbstractElement controllerElement;

    /** ドメイン */
    private TransactionalEditingDomain editingDomain;

    /** GridData */
    private GridData gridData;

    /** インターフェースツリー */
    private InterfaceTreeViewer treeViewer;

    /** 参照VC */
    private RefComponent refVC;

    /** VCイベント */
    private String event;


    /*
     * 初期化する
     */
    private void initComponent()
    {
        // 親に戻り、EventComponentの情報を取得する
        EObject eObject = controllerElement;

        // Walks up the containment chain until a Component is reached or the chain ends
        // without one.
        while (eObject != null && !(eObject instanceof Component))
        {
            eObject = eObject.eContainer();
        }

        // Reached only when the loop stopped on a Component; if the chain ends without one,
        // eObject is null, this test fails and refVC and event keep whatever values they already
        // had.
        if (eObject instanceof AbstractComponent)
        {
            // コンポーネント取得する
            EventComponent eventComponent = (EventComponent) eObject;

            // 参照VC
            refVC = eventComponent.getRefVC();
            // VCイベント
            event = eventComponent.getEvent();
        }
    }


    /**
     * 初期化する
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection)
    {
        // Clears the tree first, so a selection that resolves to nothing leaves it empty instead
        // of showing the previous node's interfaces.
        treeViewer.setInterfaces(null);

        // Empty or non-structured selections stop here with only the superclass input set, and the
        // tree stays cleared.
        if (selection.isEmpty() || selection instanceof StructuredSelection == false)
        {
            // PropertySectionのオーバーライドメソッド(タイトルなど設定)の呼出
            super.setInput(part, selection);
            return;
        }

        // Only the first selected element is used; with several nodes selected, the rest are
        // ignored.
        Object object = ((StructuredSelection) selection).getFirstElement();

        // If the first element is not a shape node whose model is an AbstractElement,
        // controllerElement and editingDomain keep their earlier values, and the tree is rebuilt
        // from them below.
        if (object instanceof ShapeNodeEditPart)
        {
            Object modelObject = ((ShapeNodeEditPart) object).getModel();

            if (modelObject instanceof Node)
            {
                EObject eObject = ((Node) modelObject).getElement();

                if (eObject instanceof AbstractElement)
                {
                    // 制御エレメントの設定
                    controllerElement = (AbstractElement) eObject;

                    // プロパティエディターのドメイン
                    editingDomain = ((ShapeNodeEditPart) object).getEditingDomain();
                    // Hands the node's domain to the tree viewer, so the viewer works against the
                    // same editing domain as the diagram.
                    treeViewer.setEditingDomain(editingDomain);
                }
            }
        }

        // Order matters: initComponent fills refVC and event, which initialization reads.
        initComponent();
        initialization();
    }


    /**
     * 画面を初期化する
     */
    private void initialization()
    {
        // A fresh list is built each time; elements that are neither End nor Start fall through
        // every branch, and the tree gets an empty list.
        List<Interface> interfaces = new ArrayList<Interface>();

        // パスなしエレメント
        if (controllerElement == null)
        {
            // Example: with no element set and both refVC and event present, the list becomes
            // [response interface, request interface], in that order.
            if (refVC != null && event != null)
            {
                // 出力インターフェース
                interfaces.add(getOutputInterface(refVC, event));
                // 入力インターフェース
                interfaces.add(getInputInterface(refVC, event));
            }
        }
        // 終了エレメント
        else if (controllerElement instanceof EndElement)
        {
            if (refVC != null && event != null)
            {
                // 出力インターフェース
                interfaces.add(getOutputInterface(refVC, event));
            }
        }
        // 開始エレメント
        else if (controllerElement instanceof StartElement)
        {
            if (refVC != null && event != null)
            {
                // 開始エレメントでは、出力インターフェースがない
                // 入力インターフェース
                interfaces.add(getInputInterface(refVC, event));
            }
        }

        // インターフェースを設定する
        treeViewer.setInterfaces(interfaces);
    }


    /**
     * VCの場合、インターフェース(入力)を取得する
     *
     * @return Interface インターフェース
     */
    private Interface getInputInterface(RefComponent refVC, String eventID)
    {
        // Casts the referenced component to ViewComponent; the request interface for the event ID
        // is what this section treats as the input.
        ViewComponent component = (ViewComponent) refVC.getComponent();
        return component.getEventRequestInterface(eventID);
    }


    /**
     * VCの場合、インターフェース(出力)を取得する
     *
     * @return Interface インターフェース
     */
    private Interface getOutputInterface(RefComponent refVC, String eventID)
    {
        // Same lookup as getInputInterface, but it takes the response interface, which is shown as
        // the output.
        ViewComponent component = (ViewComponent) refVC.getComponent();
        return component.getEventResponseInterface(eventID);
    }


    /**
     * 情報を取得する
     *
     * @return Component
     */
    private Component getComponent()
    {
        // initComponent is called while the field is still null; it fills refVC and event from the
        // enclosing EventComponent.
        if (component == null)
        {
            initComponent();
        }

        return component;
    }


    /**
     * コントロールを作成する
     */
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage)
    {
        // The superclass call comes first, so getWidgetFactory, used below, can reach the sheet
        // page's factory.
        super.createControls(parent, tabbedPropertySheetPage);

        // 親情報を設定する
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        parent.setLayout(new GridLayout());

        // 親Composite
        Composite tabComposite = getWidgetFactory().createComposite(parent, SWT.NONE);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        // The section gets a 600-pixel preferred width while still filling its cell.
        gridData.widthHint = 600;
        tabComposite.setLayoutData(gridData);
        tabComposite.setLayout(new GridLayout());

        // インターフェースを作成する
        createTreeViewerComp(tabComposite);
    }


    /*
     * ツリー ビューアーを作成する
     */
    private void createTreeViewerComp(Composite parent)
    {
        Composite composite = getWidgetFactory().createComposite(parent);

        // 設定する
        gridData = new GridData(GridData.FILL_BOTH);
        // Gives the tree area a 150-pixel preferred height and a 9-pixel indent; the gridData
        // field now refers to this object, not the one from createControls.
        gridData.heightHint = 150;
        gridData.horizontalIndent = 9;
        composite.setLayoutData(gridData);

        // ツリーを作成する
        treeViewer = createTreeViewer(composite);
    }


    /**
     * ツリー ビューアーを作成する
     */
    private InterfaceTreeViewer createTreeViewer(Composite parent)
    {
        // Each section instance gets its own viewer, created with "output" and two false flags.
        return new InterfaceTreeViewer(parent, "output", false, false);
    }

}
