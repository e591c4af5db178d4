/*
 * Collects timing and file counts for one search run and prints them to standard output. Every
 * caller reaches one shared instance through getDebuger. begin must be called first, because it
 * creates the two file maps that loadFile, visitFile and printInfo use and it stamps the start
 * time. Callers then record files under a string key, may hand over the final result map, and
 * finally call printInfo. printInfo stamps the end time itself before printing the conditions, the
 * counts per key and the elapsed time.
 */
package jp.co.eldeto.app.producer.core.search.debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

import org.eclipse.core.resources.IFile;

public class Debuger {

	private long begin;
	private long end;
	private Map<IFile, SearchComponent> result;
	/**
	 * These maps stay null until begin runs, so loadFile, visitFile or printInfo called before
	 * begin would throw NullPointerException.
	 */
	private Map<String,List<IFile>> loadedFiles = null;
	private Map<String,List<IFile>> visitFiles = null;
	private List<SearchCondition> searchConditions;
	/**
	 * Created eagerly and shared by all callers; the only reset between runs is the one done by
	 * begin.
	 */
	private static Debuger debuger = new Debuger();

	public static Debuger getDebuger(){
		return debuger;
	}

	/**
	 * Adds f to the list for key, creating the list on first use; adding the same file twice
	 * counts it twice.
	 */
	public void loadFile(IFile f,String key){
		List<IFile> list = loadedFiles.get(key);
		if(list == null){
			list = new ArrayList<IFile>();
		}
		list.add(f);
		loadedFiles.put(key,list);
	}

	public void visitFile(IFile o,String key){
		List<IFile> list = visitFiles.get(key);
		if(list == null){
			list = new ArrayList<IFile>();
		}
		list.add(o);
		visitFiles.put(key,list);
	}

	public void begin(List<SearchCondition> searchConditions){
		this.searchConditions = searchConditions;
		loadedFiles = new HashMap<String,List<IFile>>();
		visitFiles = new HashMap<String,List<IFile>>();
		begin = System.currentTimeMillis();
	}


	public void end(){
		end = System.currentTimeMillis();
	}

	public int getSpend_second(){
		// Truncates to whole seconds, so 2500 ms gives 2.
		return (int)((end - begin) / 1000);
	}

	public int getSpend_min(){
		// Minutes are taken from the already truncated seconds: 125000 ms gives 125 s and then 2.
		return (int)(((end - begin) / 1000) / 60);
	}

	public long getSpend_millisecond(){
		return (end - begin);
	}

	public void printInfo(){

		// The end time is taken here, so the elapsed figures run up to the moment of printing.
		end();
		//begin 情報
		int i = 0;
		for(SearchCondition condition : searchConditions){
			System.out.println("====================SearchCondition=====================");
			System.out.println("   Search Condition "+i++);
			System.out.println("   Component Type : "+condition.getComponentType());
			System.out.println("   Pattern : "+condition.getPattern());
			System.out.println("   Project : "+condition.getProject());
			System.out.println("   Condition Type : "+condition.getType());
			System.out.println("   is Ref Project : "+condition.isRefProject());
		}

		//result
		if(result != null){
			System.out.println("All Match Result Count : "+result.size());
		}

		//訪問したファイル
		int visitFileCount = 0;
		// Keys come out in HashMap order, so the per-key lines can appear in any order; the totals
		// add up every list.
		Set<String> keySet = visitFiles.keySet();
		for(String key : keySet){
			System.out.print("Visit "+ key +" File Size : ");
			List<IFile> list = visitFiles.get(key);
			int size = list.size();
			visitFileCount+=size;
			System.out.println(size);
		}

		//ロードしたファイル
		int loadedFileCount = 0;
		Set<String> keySet1 = loadedFiles.keySet();
		for(String key : keySet1){
			System.out.print("Load "+ key +" File Size : ");
			List<IFile> list = loadedFiles.get(key);
			int size = list.size();
			loadedFileCount+=size;
			System.out.println(size);
		}
		System.out.println("Visit All File Count : " + visitFileCount);
		System.out.println("Load All File Count : " + loadedFileCount);

		System.out.print("SPEND SECOND : ");
		System.out.println(getSpend_second());

		System.out.print("SPEND MIN : ");
		System.out.println(getSpend_min());

		System.out.print("SPEND MILLISECOND : ");
		System.out.println(getSpend_millisecond());
	}

	/**
	 * Keeps the map reference as given; only its size is read later.
	 */
	public void setResult(Map<IFile, SearchComponent> result) {
		this.result = result;
	}


}
