/*
 * Lets the user pick an existing start element from a resource's screen transition diagram, or
 * type a name for a new one. createControl builds a read-only combo, an editable combo and a
 * scrolled thumbnail area, and setInput must run after it because it works on those widgets. With
 * a resource, setInput fills the read-only combo and shows the rendered diagram; without one, only
 * the editable combo is shown. inputChanged marks the page complete when the shown combo has
 * non-empty text, and getStartElement turns the final choice into a StartElement.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;

import org.eclipse.core.resources.IResource;
import org.eclipse.gmf.runtime.diagram.ui.render.util.DiagramRenderUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Start要素選択ウィザードページ
 */
public class STStartSelectWizardPage extends WizardPage {

	/**
	 * Read-only list of named start elements; each item's element is attached with setData under
	 * the item's index as a string key.
	 */
	private Combo containerText;
	/**
	 * Editable combo for typing the name of a new start element when no resource is given.
	 */
	private Combo text;
	private Label image;
	private ScrolledComposite imageComposite;

	public STStartSelectWizardPage(ISelection selection) {
		super("wizardPage");
		setTitle("新規ST設定ウィザード");
	}
	
	public void setInput(IResource r){
		// With no resource only name entry is shown, so inputChanged judges completion by the
		// typed text alone.
		if(null == r){
			containerText.setVisible(false);
			text.setVisible(true);
			imageComposite.setVisible(false);
		}else{
			containerText.setVisible(true);
			containerText.removeAll();
			text.setVisible(false);
			
			//選択可能なStartを取得
			List<StartElement> startElements = Util.getStartElements(r);
			//対象WEBコンポーネントのSTダイアグラムのサムネイルを表示
			Diagram diagram = Util.getDiagram(r);//サムネイル用のdiagramを取得するメソッド
			// The rendered diagram becomes the thumbnail label's image.
			Image renderToSWTImage = DiagramRenderUtil.renderToSWTImage(diagram);
			image.setImage(renderToSWTImage);
			
			//サムネイルが表示されるように正しいサイズ設定
			imageComposite.setMinSize(image.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			
			//コンボにStartの名前を追加
			StartElement startElement;
			String name;
			// Items are appended and stored under their combo index as key, so getStartElement can
			// map the selection index back to an element.
			for(int i = 0;i < startElements.size(); i++){
				startElement = startElements.get(i);
				//名前未設定の要素は除外
				name = startElement.getName();
				if(name != null){
					// The key is the current item count, not i, so skipped unnamed elements leave
					// no gaps: for elements [A, unnamed, B], A gets key "0" and B key "1",
					// matching their combo indexes.
					containerText.setData(""+containerText.getItemCount(),startElement);
					containerText.add(name);
				}
				
			}
			
		}
		// Re-evaluates completion for whichever combo is now shown.
		inputChanged();
	}
	
	@Override
	public void setVisible(boolean visible){
		super.setVisible(visible);
	}
	
	/**
	 * 選択されたStartElementを取得する
	 * 未選択の場合は入力された名前で新規作成する
	 */
	public StartElement getStartElement(){
		// getSelectionIndex returns -1 when nothing is selected, so the key "-1" finds no data and
		// the fallback below runs.
		StartElement data = (StartElement)containerText.getData(containerText.getSelectionIndex()+"");
		if(data == null){
			// The new element comes from the EMF factory, named from the editable combo, and is
			// not added to any container in this method.
			data = StFactory.eINSTANCE.createStartElement();
			data.setName(text.getText());
		}
		return data;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// GridLayout fields are read at layout time, so setting them after setLayout still
		// applies.
		layout.numColumns = 2;
		layout.verticalSpacing = 9;
		
		// Row one is this prompt plus a blank label; row two is the name label plus the read-only
		// combo; the editable combo and thumbnail each span both columns.
		Label label1 = new Label(container, SWT.NULL);
		label1.setText("参照先の開始ポイントをしてください。");
		Label label2 = new Label(container, SWT.NULL);
		label2.setText("");
		Label label3 = new Label(container, SWT.NULL);
		label3.setText("Ｓｔａｒｔ Name(*):");
		
		// READ_ONLY limits the user to the listed names; the modify listener re-checks completion
		// when the shown text changes.
		containerText = new Combo(container, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		containerText.setLayoutData(gd);
		containerText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				inputChanged();
			}
		});
		text = new Combo(container, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		text.setLayoutData(gd);
		
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				inputChanged();
			}
		});
		
		// The expand flags let the label fill the viewport, and the minimum size set in setInput
		// makes scrollbars appear when the thumbnail is larger.
		imageComposite = new ScrolledComposite(container, SWT.H_SCROLL | SWT.V_SCROLL);
		imageComposite.setExpandHorizontal(true);
		imageComposite.setExpandVertical(true);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		imageComposite.setLayoutData(gd);


		image = new Label(imageComposite, SWT.CENTER);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		image.setLayoutData(gd);
		imageComposite.setContent(image);
		
		setControl(container);
		
		// The page stays incomplete until a non-empty name is selected or typed.
		setPageComplete(false);
		
		
	}
	
	private void inputChanged() {
		// isVisible is true only if the combo and all its ancestors are visible, so while the page
		// is hidden neither branch runs; if both were shown, the read-only combo's result would
		// win because it is set last.
		if(text.isVisible()){
			setPageComplete(!"".equals(text.getText()));
		}
		if(containerText.isVisible()){
			setPageComplete(!"".equals(containerText.getText()));
		}
	}

	/**
	 * エラーメッセージを設定し、メッセージがない場合のみページを完了状態にする
	 * @param message エラーメッセージ
	 */
	protected void updateStatus(String message) {
		// A null message clears the error and completes the page; any message blocks it.
		setErrorMessage(message);
		setPageComplete(message == null);
	}
	
}
