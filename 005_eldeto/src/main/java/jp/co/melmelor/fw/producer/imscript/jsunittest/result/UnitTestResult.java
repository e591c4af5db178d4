/*
 * Collects JsTestSuiteResult objects in three lists (errors, suite results and test results) and
 * keeps running totals of errors, failures and tests across all of them. Each add method appends
 * to its own list and then folds the item's counts into the totals through count, so the totals
 * always cover every item added. The class is Serializable, so a whole instance can be read back
 * from a stream as one object.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.result;

import java.io.Serializable;
import java.util.ArrayList;

import jp.co.eldeto.system.session.jsunit.JsTestSuiteResult;

/**
 * 
 * アクションイベントしたJsTest結果を格納する.
 *
 */
public class UnitTestResult implements Serializable{
	private static final long serialVersionUID = 8010126972189300895L;
	private ArrayList testResults = new ArrayList();
	private ArrayList suiteResults = new ArrayList();
	private ArrayList errors = new ArrayList();
	private int total = 0;
	private int error = 0;
	private int failures = 0;

	public ArrayList getSuiteResults(){
	    return suiteResults;
	}
	
	public  ArrayList getTestResults(){
	    return testResults;
	}
	
	public void addError(JsTestSuiteResult file){
		errors.add(file);
		this.count(file);
	}
	
	/**
	 * Adds the item's error, failure and total counts to the running sums, with no overflow check;
	 * for example, adding two results with totals 3 and 5 makes getTotal return 8.
	 */
	private void count(JsTestSuiteResult file){
		error += file.getErrorCount();
		failures += file.getFailureCount();
		total +=file.getTotal();		
	}

	public void addTestResult(JsTestSuiteResult file){
		testResults.add(file);
		this.count(file);
	}

	public void addSuiteResult(JsTestSuiteResult file){
		suiteResults.add(file);
		this.count(file);
	}
	
	/**
	 * True only while nothing has been added to any of the three lists; the count fields are not
	 * consulted.
	 */
	public boolean isNone(){
	    return (errors.size()+suiteResults.size()+testResults.size()==0);
	}

	public ArrayList getErrors() {
		return errors;
	}

	public int getErrorCount() {
		return error;
	}

	public int getFailureCount() {
		return failures;
	}

	public int getTotal() {
		return total;
	}
}
