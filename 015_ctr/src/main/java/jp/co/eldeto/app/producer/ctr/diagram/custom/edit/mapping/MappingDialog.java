/*
 * Shows the data items around a controller element as source and target trees, lets the user edit
 * mappings between them, and writes them back to the model on OK. The constructor prepares a
 * variable helper and the element's editing domain. create builds the form controls, listens to
 * the form, fills both trees, loads existing mappings and centers the shell.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.dialog.IFMOperationForm;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * 指定されたコンポーネントから呼び出される外部処理コントロール(テンプレート呼び出し)のマッピング情報を外部から指定された定義ファイルに応じて作成するダイアログです。
 *
 */
public class MappingDialog extends Dialog implements PropertyChangeListener {
	//マッピング操作フォーム
	private IFMOperationForm operation;

	// コントロールの更新のため
	private TransactionalEditingDomain editingDomain;

    /**
     * テンプレートのエレメント
     */
	private BizProcessControllerElement element;
	private CTRVaribleUtil varibleUtil;

    /**
     * コンストラクタ
     *
     * @param parentShell 親ダイアログ
     * @param element 各コントロールを表したelement
     */
	public MappingDialog(Shell parentShell, BizProcessControllerElement element) {
		super(parentShell);
		this.element = element;
		// With a null element, init leaves the helper and the editing domain null, so no data is
		// shown and OK saves nothing.
		init();
		operation = new IFMOperationForm(true);
	}

	/**
	 * ダイアログ表示
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite control = operation.createControl(parent, 600);

		// ダイアログのラベルを設定
		parent.getShell().setText("Mapping");

		return control;
	}

	@Override
	protected Control createContents(Composite parent) {
		return super.createContents(parent);
	}

	/**
	 * テンプレート定義中のレイアウトを木構造に展開します。
	 */
	private void showData(){
		if(varibleUtil != null){
			IProject project = getProjectFromElement(element);
			operation.setProject(project);
			// Available items become the source (left) tree and target items the destination
			// (right) tree.
			for(CTRVaribleData data : varibleUtil.getAvailableDataList()) {
				addDataToMappingTree(data, true);
			}

			for(CTRVaribleData data : varibleUtil.getTargetDataList()) {
				addDataToMappingTree(data, false);
			}

			// マッピング情報を付加
			List<InterfaceMapping> mappings = IFMUtil.getMappingFromBizControlerElement(element);
			if (mappings != null) operation.addMappingData(mappings);
		}
	}

	/**
	 * 編集対象のプロジェクトを返します。
	 * @return プロジェクト
	 */
	private IProject getProjectFromElement(BizProcessControllerElement bizElement) {
		Resource resource = bizElement.eResource();
		// A platform resource URI path starts with "/resource"; stripping it leaves the workspace
		// path, e.g. "/resource/proj/a.biz" becomes "/proj/a.biz", whose project is "proj".
		String uriPath = resource.getURI().path();
		if( uriPath.startsWith("/resource") ){
			uriPath = uriPath.substring("/resource".length());
		}
		IPath path = new Path(uriPath);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);

		// Returns null when the file is not in the workspace; the form receives that null as its
		// project.
		if(file.exists()) return file.getProject();
		else return null;
	}

	/**
	 * 与えられたデータをマッピングにツリーに登録します。
	 *
	 * @param data テンプレート要素から取り出したマッピングデータ
	 */
	private void addDataToMappingTree(CTRVaribleData data, boolean isLeft){
		String index	 	 = data.getIndex();
		String name 	 	 = data.getName();
		String beforAdviceId = data.getBeforeAdviceId();

		InterfaceType type = data.getInterface().getType();

		// データ項が設定されていない、またはデータ型がvoidの場合は処理しません。
		if(name == null || name.length() == 0) return;
		if(type == InterfaceType.TYPE_VOID) return;

		// データ登録対象が転送元か転送先か
		if(isLeft) {
			operation.addDataToLeftTreeForCtr(data.getInterface(),  index, name, beforAdviceId);
		}
		else {
			operation.addDataToRightTreeForCtr(data.getInterface(), index, name, beforAdviceId);
		}

	}

	/**
	 * ダイアログを初期化します。
	 */
	private void init(){

		if( element != null ){
			varibleUtil = new CTRVaribleUtil(element, true);
			this.editingDomain = TransactionUtil.getEditingDomain(element);
		}
	}

	@Override
	public boolean close() {
		operation.dispose();
		operation.removePropertyChangeListener(this);

		return super.close();
	}

	/**
	 * ダイアログのスタイルを返します。
	 * @return ダイアログのスタイル
	 */
	@Override
	protected int getShellStyle() {
		return super.getShellStyle()
				| SWT.RESIZE
				| SWT.MAX
				;
	}

	@Override
	protected void okPressed() {
		// マッピング情報をモデルへ登録するコマンドを追加します。
		if( this.editingDomain != null ){
			// コントロールの更新
			this.editingDomain.getCommandStack().execute( new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					operation.saveMappingData();
				}
			});
		}
		// The dialog closes on OK even when there is no editing domain and nothing was saved.
		super.okPressed();
	}

	/**
	 * マッピング情報の登録状態を取得するユーティリティを取得します。
	 * @return 作成に使われたマッピングユーティリティ
	 */
	public IFMOperationForm getUtil() {
		return operation;
	}

    @Override
    public void create() {

        super.create();

        // The listener is registered after super.create has built the dialog area and buttons, so
        // propertyChange can find the OK button for events raised while data is loaded.
        operation.addPropertyChangeListener( this );
        showData();
        operation.firstOperation();

        Shell shell = getShell();
        Point loc = IFMUtil.getCenterPosition(shell);
		shell.setLocation(loc);
    }


	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		//閉じられる状態か否かに応じてOKボタンの有効・無効を切り替える。
		if( evt.getPropertyName().equals( "Close" ) )
		{
			if(operation.canClose())
			{
				getButton( IDialogConstants.OK_ID ).setEnabled(true);
			}else{
				getButton( IDialogConstants.OK_ID ).setEnabled(false);
			}
		}

	}
}
