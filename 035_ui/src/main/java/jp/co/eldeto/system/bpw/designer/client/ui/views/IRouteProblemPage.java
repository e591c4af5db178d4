/*
 * Contract for a page that shows route check errors, either cleared or replaced with a new list.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.views;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckErrorModel;

public interface IRouteProblemPage {

	public abstract void clearProblem();

	public abstract void setProblems(final List<RouteCheckErrorModel> model);
}
