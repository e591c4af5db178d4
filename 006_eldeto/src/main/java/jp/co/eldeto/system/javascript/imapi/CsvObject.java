/*
 * Parses CSV text into a script array of rows, each row being an array of its field strings.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.util.CSVTokenizer;

public class CsvObject extends ScriptableObject implements Serializable {

    public String getClassName() {
        return "CSVParser";
    }

    public static Scriptable jsStaticFunction_parse(String line, String del) {

    	List main_list = new ArrayList();

    	// Only the first character of del is used as the separator; an empty del makes charAt
    	// throw.
    	CSVTokenizer ct = new CSVTokenizer(line,del.charAt(0));

    	// Each newLine pass yields one row, whose tokens are all gathered before the row is added.
    	while(ct.newLine()){

    		List sub_list = new ArrayList();

        	while(ct.hasMoreTokens()){
        		sub_list.add(ct.nextToken());
        	}

        	main_list.add(RuntimeObject.newArrayInstance(sub_list.toArray()));
    	}

        return RuntimeObject.newArrayInstance(main_list.toArray());
    }
}
