/*
 * Turns a UnitTestResult into a tree of display nodes, plus counts and node lists for the view.
 * The constructor and setResult both run initialize, which first counts functions across the test
 * results and, recursively, across the suite results, and then builds the top-level nodes. Each
 * TreeObject builds its own children in its constructor through the outer createResultChild. So
 * one pass over the tree also files each built node by its type into the failure list, the expand
 * lists or the collapse lists. getElements, getChildren and hasChildren serve the tree;
 * getFailuers, getExpandTree and getCollapseTree serve the lists.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.view.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.system.session.jsunit.JsTestAssertResult;
import jp.co.eldeto.system.session.jsunit.JsTestCounter;
import jp.co.eldeto.system.session.jsunit.JsTestFunctionResult;
import jp.co.eldeto.system.session.jsunit.JsTestResult;
import jp.co.eldeto.system.session.jsunit.JsTestSuiteResult;
import jp.co.melmelor.fw.producer.imscript.jsunittest.result.ResultType;
import jp.co.melmelor.fw.producer.imscript.jsunittest.result.UnitTestResult;

public class Model4View {

	private UnitTestResult result;
	private int total = 0;
	private int errorCount = 0;
	private int failuresCount = 0;
	/**
	 * Raw lists taken from the result. Each element is cast to JsTestSuiteResult when read.
	 */
	private ArrayList testResults;
	private ArrayList suiteResults;
	private ArrayList errors;
	/**
	 * ListObject entries for function nodes typed as error or failure, in the order the tree is
	 * built.
	 */
	private ArrayList failuers = new ArrayList();

	/**
	 * TreeObjects for tests and suites with errors or failures (to expand) and for passing ones
	 * (to collapse), filled while nodes are built.
	 */
	private ArrayList expandSuites = new ArrayList();
	private ArrayList expandTest = new ArrayList();
	private ArrayList collapseTest = new ArrayList();
	private ArrayList collapseSuites = new ArrayList();

	/**
	 * Top-level nodes, rebuilt by each initialize.
	 */
	private Object[] objTree;

	/**
	 * One tree node: a result object and its type string, with child nodes built at construction.
	 * The path is set afterwards, and only on function nodes under a test.
	 */
	public class TreeObject {
		private String type;
		private Object result;
		private ArrayList child = new ArrayList();
		private String path;

		public TreeObject(Object result, String type){
			this.result = result;
			this.type = type;
			setChildren(result);
		}

		/**
		 * A suite gets its tests first and then its nested suites as children; a test gets its
		 * functions. Because createResultChild belongs to the outer class, building these children
		 * also adds them to its failure, expand and collapse lists.
		 */
		private void setChildren(Object result){

			if(ResultType.getPrefix(this.type) == "suite_test_result"){
				ArrayList list;

				JsTestSuiteResult tmpResult = (JsTestSuiteResult)result;

				list = new ArrayList(Arrays.asList(tmpResult.getTests()));
				createResultChild(list, "test_result", child);

				list = new ArrayList(Arrays.asList(tmpResult.getTestSuites()));
				createResultChild(list, "suite_test_result", child);
			}

			if(ResultType.getPrefix(this.type) == "test_result"){
				JsTestResult tmpResult = (JsTestResult)result;
				ArrayList list = new ArrayList(Arrays.asList(tmpResult.getFunctions()));
				createResultChild(list, "function_result", child);
			}
		}

		public Object[] getChildren(){
			return child.toArray();
		}

		/**
		 * Function nodes return their error entries followed by their failure entries. A suite
		 * with file errors returns one entry per error, carrying only the message. Any other node
		 * returns an empty array.
		 */
		public Object[] getMessage(){

			if(this.type == "function_result_error" || this.type == "function_result_failure"){
				ArrayList error = getErrorMessage();
				ArrayList failute = getFailuteMessage();
				error.addAll(failute);
				return error.toArray(new FailuresObject[error.size()]);
			}else if(this.type == "suite_test_result_unit_test_file_error"){
				JsTestAssertResult[] errors = ((JsTestSuiteResult)this.result).getErrors();
				ArrayList list = new ArrayList();

				for(int i = 0; i < errors.length; i++){
					FailuresObject obj = new FailuresObject();
					String message = errors[i].getMessage();
					obj.setMessage(message);
					list.add(obj);
				}
				return (FailuresObject[])(list.toArray(new FailuresObject[list.size()]));
			}else{
				return new FailuresObject[0];
			}
		}

		/**
		 * Builds one entry per error of a function result, tagged with this node's path and the
		 * error's line number. The list is empty unless this is a function node whose error count
		 * is above zero.
		 */
		private ArrayList getErrorMessage(){

			ArrayList list = new ArrayList();

			if(ResultType.getPrefix(this.type) == "function_result"){
				if(result instanceof JsTestFunctionResult){

					JsTestFunctionResult tmpResult = (JsTestFunctionResult)result;

					if(tmpResult.getErrorCount() > 0){
						JsTestAssertResult[] errors = tmpResult.getErrors();

						for(int i = 0; i < errors.length; i++){

							FailuresObject obj = new FailuresObject();
							obj.setMessage(errors[i].getMessage());
							obj.setCommont(getComment(errors[i]));
							obj.setPath(getPath());
							obj.setLineNo(String.valueOf(errors[i].getLineNumber()));
							list.add(obj);
						}
					}
				}
			}
			return list;
		}

		/**
		 * A null or blank comment becomes "". Any other comment is trimmed and gets one trailing
		 * space, so "  check x " becomes "check x ".
		 */
		private String getComment(JsTestAssertResult assertResult){
			String comment = assertResult.getComment();
			String tmpComment = comment == null ? "" : comment.trim();
			if(comment == null || tmpComment.equals("")){
				comment = "";
			}else{
				comment = tmpComment + " ";
			}
			return comment;
		}

		/**
		 * Works like getErrorMessage, but reads getAsserts() and only when the failure count is
		 * above zero.
		 */
		private ArrayList getFailuteMessage(){

			ArrayList list = new ArrayList();

			if(ResultType.getPrefix(this.type) == "function_result"){
				if(result instanceof JsTestFunctionResult){
					JsTestFunctionResult tmpResult = (JsTestFunctionResult)result;

					if(tmpResult.getFailureCount() > 0){
						JsTestAssertResult[] failutes = tmpResult.getAsserts();

						for(int i = 0; i < failutes.length; i++){
							FailuresObject obj = new FailuresObject();
							obj.setMessage(failutes[i].getMessage());
							obj.setCommont(getComment(failutes[i]));
							obj.setPath(getPath());
							obj.setLineNo(String.valueOf(failutes[i].getLineNumber()));
							list.add(obj);
						}
					}
				}
			}

			return list;
		}

		/**
		 * A TreeObject equals the ListObject that wraps it, so a list entry and its tree node
		 * match from either side; ListObject.equals mirrors this.
		 */
		public boolean equals(Object obj){

			if(obj instanceof ListObject){
				return ((ListObject)obj).getResult() == this;
			}

			return super.equals(obj);
		}

		/**
		 * The label is the function name for function nodes and the path for suite, file-error and
		 * test nodes; otherwise it is empty.
		 */
		public String toString(){
			if(ResultType.getPrefix(this.type) == "function_result"){
				if(result instanceof JsTestFunctionResult){
					return ((JsTestFunctionResult)result).getName();
				}
			}
			if(ResultType.getPrefix(this.type) == "suite_test_result" || type.equals("suite_test_result_unit_test_file_error")){
				if(result instanceof JsTestSuiteResult){
					return ((JsTestSuiteResult)result).getPath();
				}
			}
			if(ResultType.getPrefix(this.type) == "test_result"){
				if(result instanceof JsTestResult){
					return ((JsTestResult)result).getPath();
				}
			}
			return "";
		}

		public String getType(){
			return this.type;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}
	}

	/**
	 * Failure-list entry that wraps a function TreeObject together with its type.
	 */
	public class ListObject {
		private TreeObject result;
		private String type;

		public ListObject(TreeObject result, String type){
			this.result = result;
			this.type = type;
		}

		public String toString(){
			// A file-error entry shows only the suite path. Others show the name, two spaces, a
			// dash, two spaces and the path copied from the enclosing test, e.g. "testAdd  -
			// calc.js".
			if(this.type.equals("suite_test_result_unit_test_file_error")){
				return this.result.toString();
			}else{
				return this.result.toString() + "  -  " + this.result.getPath();
			}
		}

		public boolean equals(Object obj){
			if(obj instanceof TreeObject){
				return (TreeObject)obj == this.result;
			}

			return super.equals(obj);
		}

		public TreeObject getResult() {
			return result;
		}
		public String getType(){
			return type;
		}

		public Object[] getMessage(){
			return this.result.getMessage();
		}
	}

	public Model4View(UnitTestResult result){
		this.result = result;

		initialize();

	}

	public int getErrorCount() {
		return errorCount;
	}

	public int getFailuresCount() {
		return failuresCount;
	}

	public int getTotal() {
		return this.total;
	}

	public UnitTestResult getResult() {
		return result;
	}

	public void setResult(UnitTestResult result) {
		this.result = result;
		// The counters and the expand, collapse and failure lists are reset before the new result
		// is read, so nothing is left over from the previous result.
		this.total = 0;
		this.errorCount = 0;
		this.failuresCount = 0;
		this.failuers.clear();
		this.expandSuites.clear();
		this.expandTest.clear();
		this.collapseTest.clear();
		this.collapseSuites.clear();
		initialize();
	}

	/**
	 * Top-level order is test results, then suite results, then file-error suites.
	 */
	private Object[] createTreeModel(){
		ArrayList tree = new ArrayList();
		this.createResultModel(this.testResults, "test_result", tree);
		this.createResultModel(this.suiteResults, "suite_test_result", tree);
		this.createResultModel(this.errors, "suite_test_result_unit_test_file_error", tree);

		return tree.toArray();
	}

	/**
	 * For test and suite lists, the wrapping JsTestSuiteResult is not a node itself; its tests or
	 * nested suites become the top-level nodes. File-error entries are added as themselves and are
	 * not filed into the failure, expand or collapse lists here.
	 */
	private void createResultModel(List results, String type, ArrayList tree){
		if(this.exists(results)){
			Iterator iter = results.iterator();
			while(iter.hasNext()){
				JsTestSuiteResult element = (JsTestSuiteResult)iter.next();
				if(type.equals("test_result")){
					ArrayList testResults = new ArrayList(Arrays.asList(element.getTests()));
					createResultChild(testResults, "test_result", tree);
				}else if(type.equals("suite_test_result")){
					ArrayList suiteResults = new ArrayList(Arrays.asList(element.getTestSuites()));
					createResultChild(suiteResults, "suite_test_result", tree);
				}else if(type.equals("suite_test_result_unit_test_file_error")){
					TreeObject to = new TreeObject(element, type);
					tree.add(to);
				}
			}
		}
	}

	/**
	 * Makes a node for each child with a non-zero total and adds it to tree, which is either a
	 * parent's child list or the top level. It then files the node into one list according to its
	 * computed type.
	 */
	private void createResultChild(List child, String type, ArrayList tree){
		Object result = new Object();
		String objType = null;

		if(this.exists(child)){
			Iterator iter = child.iterator();
			while(iter.hasNext()){

				result = iter.next();

				// Entries whose total is zero are left out of the tree and out of every list.
				if(this.isNull(result)){
					continue;
				}

				objType = this.getModelType(result, type);
				TreeObject to = new TreeObject(result, objType);

				// The function children were built inside the constructor above, so their path is
				// filled in only now. List entries read the path when displayed, so they still
				// show it.
				if(type.equals("test_result")){
					Object[] children = to.getChildren();
					for(int i = 0; i < children.length; i++){
						((TreeObject)children[i]).setPath(((JsTestResult)result).getPath());
					}
				}
				tree.add(to);

				// failed functions go to the failure list; failed tests and suites are expanded, passing ones collapsed
				if(objType.equals("function_result_error") || objType.equals( "function_result_failure")){
					failuers.add(new ListObject(to, objType));
				}else if(objType.equals("test_result_error") || objType.equals("test_result_failure")){
					expandTest.add(to);
				}else if(objType.equals("suite_test_result_error") || objType.equals("suite_test_result_failure")){
					expandSuites.add(to);
				}else{
					if(objType.equals("test_result")){
						collapseTest.add(to);
					}else if(objType.equals("suite_test_result")){
						collapseSuites.add(to);
					}
				}
			}
		}
	}

    /**
     * A suite with errors becomes a file-error node whatever type was asked for. Otherwise error
     * wins over failure: a test with 1 error and 2 failures becomes test_result_error, and one
     * with neither stays test_result.
     */
    private String getModelType(Object result, String type){
    	if(result instanceof JsTestSuiteResult && ((JsTestSuiteResult)result).getErrors().length > 0){
    		return "suite_test_result_unit_test_file_error";
    	}
    	if(type.equals("test_result")){
    		if(this.isError(result)){
    			type = "test_result_error";
    		}else if(this.isFailure(result)){
    			type = "test_result_failure";
    		}
    	}

    	if(type.equals("suite_test_result")){
    		if(this.isError(result)){
    			type = "suite_test_result_error";
    		}else if(this.isFailure(result)){
    			type = "suite_test_result_failure";
    		}
    	}

    	if(type.equals("function_result")){
    		if(this.isError(result)){
    			type = "function_result_error";
    		}else if(this.isFailure(result)){
    			type = "function_result_failure";
    		}
    	}

    	return type;
    }

	public Object[] getElements(){
		return this.objTree;
	}

	/**
	 * Returns null for anything that is not a TreeObject.
	 */
	public Object[] getChildren(Object parent){
		if(parent instanceof TreeObject){
			return ((TreeObject)parent).getChildren();
		}
		return null;
	}

	public boolean hasChildren(Object parent){
		if(parent instanceof TreeObject){
			TreeObject treeObject = (TreeObject)parent;
			return treeObject.getChildren().length > 0;
		}
		return false;
	}

	private boolean isFailure(Object result){
		return ((JsTestCounter)result).getFailureCount() > 0;
	}

	private boolean isError(Object result){
		return ((JsTestCounter)result).getErrorCount() > 0;
	}

	/**
	 * Treats a result whose total is zero as empty.
	 */
	private boolean isNull(Object result){
		return ((JsTestCounter)result).getTotal() == 0;
	}

	/**
	 * False for a null or empty list.
	 */
	private boolean exists(List result){
		return result == null || result.size() == 0 ? false : true;
	}

	/**
	 * Only the test and suite lists are counted; the errors list is used only for the tree.
	 */
	private void initialize(){
		this.suiteResults = result.getSuiteResults();
		this.testResults = result.getTestResults();
		this.errors = result.getErrors();

		if(this.exists(testResults)){
			int testLength = this.testResults.size();
			for(int i = 0; i < testLength; i++){
				JsTestSuiteResult testResult = (JsTestSuiteResult)this.testResults.get(i);
				// Only the first test of each wrapper is counted, so each wrapper must hold at
				// least one test.
				this.configResultCounter(testResult.getTests()[0]);
			}
		}

		if(this.exists(suiteResults)){
			int suiteLength = this.suiteResults.size();
			for(int i = 0; i < suiteLength; i++){
				this.countSuite((JsTestSuiteResult)this.suiteResults.get(i));
			}
		}

		this.objTree = this.createTreeModel();
	}

	/**
	 * Counts every test of the suite, then recurses into nested suites to any depth.
	 */
	private void countSuite(JsTestSuiteResult testSuiteResult) {

		JsTestResult[] testResults = testSuiteResult.getTests();

		int length = testResults.length;
		for (int k = 0; k < length; k++) {

			JsTestResult test = testResults[k];
			this.configResultCounter(test);
		}

		JsTestSuiteResult[] testSuites = testSuiteResult.getTestSuites();

		if (testSuites.length > 0) {
			int suiteLength = testSuites.length;
			for (int i = 0; i < suiteLength; i++) {
				countSuite(testSuites[i]);
			}
		}
	}

    /**
     * Counts per function. Total rises for a function with a non-zero total. A function with
     * errors adds only to errorCount, even if it also fails. E.g. three functions, each with a
     * non-zero total, having (2 errors, 1 failure), (0, 1) and (0, 0), give total 3, errorCount 1
     * and failuresCount 1.
     */
    private void configResultCounter(JsTestResult testResult){

    	JsTestFunctionResult jsTestFunctionResult[] = testResult.getFunctions();

    	int functionLength = jsTestFunctionResult.length;
    	for(int j = 0; j < functionLength; j++){
    		if(jsTestFunctionResult[j].getTotal() > 0){
    			this.total++;
    		}

    		if(jsTestFunctionResult[j].getErrorCount() > 0){
    			this.errorCount++;
    		}else if(jsTestFunctionResult[j].getFailureCount() > 0){
    			this.failuresCount++;
    		}
    	}
    }

    public Object[] getTreeObj(){
    	return this.objTree;
    }

    public Object[] getFailuers(){
    	return this.failuers.toArray();
    }

    /**
     * Appends the failing tests onto expandSuites itself, so the array lists failing suites first
     * and then failing tests.
     */
    public Object[] getExpandTree(){
    	expandSuites.addAll(expandTest);
    	return expandSuites.toArray();
    }

    /**
     * Returns passing tests followed by passing suites, in a new list.
     */
    public Object[] getCollapseTree(){
    	ArrayList list = new ArrayList();
    	list.addAll(collapseTest);
    	list.addAll(collapseSuites);
    	return list.toArray();
    }
}
