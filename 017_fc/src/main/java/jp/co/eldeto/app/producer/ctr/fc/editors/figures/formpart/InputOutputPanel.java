/*
 * Places the input and output interface editors side by side in a two-column grid, each inside a
 * container from createFcSection. A null project picks the constructors that take no project, so a
 * project can be set later through each part's setSelectedProject.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 入力・出力インターフェースの編集パネル
 * 
 * 
 */
public class InputOutputPanel extends AbstractFcFormPart {
	private final InputFormPart inputPanel;
	private final OutputFormPart outputPanel;

	public InputOutputPanel(Composite io, FormToolkit toolKit) {
		// A null project means neither sub-part is bound to a project when it is built.
		this(io, toolKit, null);
	}

	public InputOutputPanel(Composite io, FormToolkit toolKit,
			IProject selectedProject) {
		// Two columns put the input section on the left and the output section on the right.
		io.setLayout(new GridLayout(2, false));

		Composite in = createFcSection(io, "入力インターフェース", toolKit);
		if (selectedProject != null) {
			inputPanel = new InputFormPart(in, toolKit, selectedProject);
		} else {
			inputPanel = new InputFormPart(in, toolKit);
		}
		// createFcSection gives its composite a GridLayout, so GridData here lets the tree fill
		// its section.
		inputPanel.getInputComposite().setLayoutData(
				new GridData(GridData.FILL_BOTH));

		Composite out = createFcSection(io, "出力インターフェース", toolKit);
		if (selectedProject != null) {
			outputPanel = new OutputFormPart(out, toolKit, selectedProject);
		} else {
			outputPanel = new OutputFormPart(out, toolKit);
		}
		outputPanel.getOutputComposite().setLayoutData(
				new GridData(GridData.FILL_BOTH));
	}

	/**
	 * 入力インターフェースの編集クラスを取得します。
	 * 
	 * @return 入力インターフェースの編集クラス
	 */
	public InputFormPart getInputPanel() {
		return inputPanel;
	}

	/**
	 * 出力インターフェースの編集クラスを取得します。
	 * 
	 * @return 出力インターフェースの編集クラス
	 */
	public OutputFormPart getOutputPanel() {
		return outputPanel;
	}
}
