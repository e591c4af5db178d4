/*
 * Takes an HTTP request that names JavaScript test files, runs each file through a test launcher
 * and sorts each result into errors, plain test results or suite results. The collected
 * UnitTestResult is then sent back as a Java-serialized object in an octet-stream body. The action
 * method does all the work in one pass: it reads the file paths, runs them in order and writes the
 * response.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.testcase;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.service.provider.application.HTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;
import jp.co.eldeto.system.session.jsunit.JsTestLuncher;
import jp.co.eldeto.system.session.jsunit.JsTestSuiteResult;
import jp.co.melmelor.fw.producer.imscript.jsunittest.result.UnitTestResult;

public class JsTestActionEvent implements HTTPActionEvent{
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.foundation.service.provider.application.HTTPActionEvent#action(jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void action(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response) throws ServletException {
		
		
		UnitTestResult result = new UnitTestResult();
		
		try {
			// If this parameter is missing or not numeric, Integer.parseInt throws
			// NumberFormatException, which the IOException handler below does not catch.
			String filesLength = request.getParameter("imscript.unittest.files.length");
			
			String[] files = new String[Integer.parseInt(filesLength)];
			
			int length = files.length;
			for (int i = 0 ; i < length ;i++){
				// The path parameters are indexed from zero, so a count of 2 reads the suffixes 0
				// and 1.
				files[i] = request.getParameter("jp.co.eldeto.fw.producer.js.testing.path" + i);
			}
			
			for (int i = 0 ; i < length ;i++){
				JsTestSuiteResult suiteResult = execute(files[i]);
				
				// Errors are checked first, so a result with errors is never filed as a test or a
				// suite. A result with no errors and a total of zero is dropped.
				if (isError(suiteResult)) {
					result.addError(suiteResult);
				
				} else if (isTest(suiteResult) && suiteResult.getTotal() > 0) {
					result.addTestResult(suiteResult);
				
				} else if (suiteResult.getTotal() > 0){
					result.addSuiteResult(suiteResult);
				}
			}	
			
			response.setContentType("application/octet-stream");
			
			ServletOutputStream out = response.getOutputStream();
			
			// The client has to read this body with an ObjectInputStream.
			ObjectOutputStream os = new ObjectOutputStream(out);
			os.writeObject(result);
			os.flush();
			os.close();
		} catch (IOException e){
			// An IOException from writing the response, including a failure to serialize the
			// result, is rethrown wrapped as a ServletException.
			throw new ServletException("Unit Test Error.",e);
		}
		
		
		
	}
	
	private boolean isTest(JsTestSuiteResult suiteResult) {
		// A result counts as a plain test only when it has tests and no nested suites. For
		// example, 3 tests and 0 suites gives true.
		return suiteResult.getTests().length > 0 && suiteResult.getTestSuites().length == 0;
	}
	
	private JsTestSuiteResult execute(String path) {
		
		JsTestLuncher jsTestLuncher = new JsTestLuncher();
		// Each file gets its own new launcher instance.
		return jsTestLuncher.execute(path);
	}

	private boolean isError(JsTestSuiteResult suiteResult) {
		return suiteResult.getErrors().length > 0;
	}

}
