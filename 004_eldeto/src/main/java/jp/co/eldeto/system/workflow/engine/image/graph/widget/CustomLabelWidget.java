/*
 * Label widget that rewrites the right single and right double typographic quotes to their ASCII
 * forms each time setLabel is called.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.widget;

import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;

/**
 * 変換処理が独自で決められたラベルWIdget
 * @mainsrc
 */
class CustomLabelWidget extends LabelWidget {

	public CustomLabelWidget(Scene scene) {
		super(scene);
	}

	public CustomLabelWidget(Scene scene, String label) {
		super(scene, label);
	}

	/**
	 * setter
	 * @param label ラベル
	 * @mainsrc
	 */
	@Override
    public void setLabel(String label) {
		super.setLabel(convert(label));
	}

    /**
     * 変換処理
     * @param value
     * @return
     */
    private String convert(String value) {
		String conv = value;
		// A null label skips the replacement and is passed on as null.
		if (conv != null) {
			// Only these two right-hand quote characters are mapped; every other character passes
			// through unchanged.
			conv = conv.replace("\u2019", "'");
			conv = conv.replace("\u201d", "\"");
		}
		return conv;
	}
}
