/*
 * Accepts only NodeModel selections whose node type string is "process", using the inherited
 * equality check.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * サブプロセスノード用のセクションを表示するかの<code>IFilter</code>
 * 
 */
public class SubProcessSectionFilter extends AbstractNodeSectionFilter {
	@Override
	protected String getTargetNodeType() {
		return "process"; //$NON-NLS-1$
	}
}
