/*
 * Builds the node palette for a designer. switchToolBar clears the bar and adds one BPWTool per
 * node type, choosing extra tools by the process kind in the given model. addTool labels each tool
 * with a tooltip from the context's messages and records it by node type. switchToolBar can be
 * called again to rebuild the bar for another model.
 */
package jp.co.eldeto.system.bpw.designer.graph.component;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.visitor.BPWDesignerInfoAcceptor;
import jp.co.eldeto.system.bpw.designer.graph.visitor.DumpVisitor;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

/**
 * BPWデザイナーのツールバー
 *
 */
public class BPWToolbar extends JToolBar {

	private static final long serialVersionUID = 1L;

	private final BPWContext context;

	private final Map<String, BPWTool> tools = new HashMap<String, BPWTool>();

	public BPWToolbar(BPWContext context, String name) {
		this.context = context;

		removeAll();
		switchToolBar(context.getModel());
	}

	public BPWToolbar(BPWContext context) {
		this.context = context;

		switchToolBar(context.getModel());
	}

	public void switchToolBar(BPWDesignerInfoModel model){

		this.removeAll();
		// Worked counts: kind "0" gives 11 tools, "1" and "2" give 10 each, and any other value
		// gives the 9 common ones. Every bar starts with work and ends with start, end, pool and
		// annotation.
		String processClassCd = model.getBasicInfo().getProcessData().getProcessKind();
		addTool("work");

		// ルート起票の場合は「起票ワーク」を追加
		if ("2".equals(processClassCd)) {
			addTool("draft_route_work");
		}

		// ルート用ツールを追加
		if ("1".equals(processClassCd))
			addTool("route_select");

		addTool("switch");
		addTool("flow");
		addTool("manual");
		addTool("process");

		// 業務用ツールを追加
		if ("0".equals(processClassCd)){
			addTool("auto");
			addTool("event");
		}
		addTool("start");
		addTool("end");
		addTool("pool");
		addTool("annotation");
		this.repaint();
	}

	/**
	 * {@code BPWTool}をこの{@code BPWToolBar}に追加します。
	 * @param nodeType ノードの種類
	 * 
	 * @see #tools
	 */
	private void addTool(String nodeType) {
		BPWTool tool = new BPWTool(nodeType);
		// For node type "flow" the key is "BPWToolbar.flow.tooltip"; the prefix comes from the
		// runtime class name, so a subclass would look up different keys.
		String tooltipTextKey = String.format("%s.%s.tooltip", this.getClass().getSimpleName(), tool.getNodeType());
		String tooltipText = this.context.getMessage(tooltipTextKey);
		tool.setToolTipText(tooltipText);
		this.add(tool);
		// A later call with the same node type replaces the earlier entry.
		this.tools.put(nodeType, tool);
	}

	private void openDebugDialog(BPWDesignerInfoModel model) {
		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);

		BPWDesignerInfoAcceptor acceptor = new BPWDesignerInfoAcceptor();
		// Dumps the model into the string writer through the visitor, then shows the text in a
		// modal dialog, which blocks the caller until the dialog is closed.
		acceptor.accept(model, new DumpVisitor(pw));
		pw.flush();

		JDialog dialog = new JDialog();
		dialog.setModal(true);
		dialog.getContentPane().add(new JScrollPane(new JTextArea(
				writer.toString())));
		dialog.pack();
		dialog.setVisible(true);
	}

}
