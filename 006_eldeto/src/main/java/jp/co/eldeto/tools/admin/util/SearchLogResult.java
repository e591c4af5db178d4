/*
 * Serializable result of a paged keyword search, filled by SnippetManagerFileReader.action. It
 * carries the number of matching lines, the page size, the page and page total, start and end
 * positions among matches, next/prev flags, and the page's lines joined with newlines. It holds
 * plain setters and getters with no checks.
 */
package jp.co.eldeto.tools.admin.util;

import java.io.Serializable;

/**
 * ログの検索結果を保持するクラス。<br/>
 */
public class SearchLogResult implements Serializable {
	// ログモデル
	private String type = "";
	private long   lines = 0;
	/**
	 * A 1-based page; action stores maxPage here when page 0 was asked for.
	 */
	private long   page = 0;
	/**
	 * Matching lines across the whole file; action resets it to 0 when the requested page starts
	 * past the last match.
	 */
	private long   count = 0;
	private long   resultCount = 0;
	/**
	 * Equals (page-1)*lines+1, so page 2 at 10 lines starts at match 11.
	 */
	private long   start = 0;
	/**
	 * Normally start+lines-1, but cut back to the last match when the file ends first: 25 matches
	 * on page 3 give 25.
	 */
	private long   end = 0;
	/**
	 * count divided by lines, rounded up.
	 */
	private long   maxPage = 0;
	private boolean next = false;
	private boolean prev = false;
	/**
	 * The page's matching lines, each followed by '\n'.
	 */
	private String log = "";
	/**
	 * Null means every line matched.
	 */
	private String[] keys = null;
	
	private boolean error     = false;
	private String errorMessage = "";
	
	/**
	 * コンストラクタ<br/>
	 */
	public SearchLogResult() {
	}
	
	/** 設定処理 (アプリ内部) */
	public void setCount(long count) {
		this.count = count;
	}
	
	/** 設定処理 (アプリ内部) */
	public void setResultCount(long resultCount) {
		this.resultCount = resultCount;
	}

	/** 設定処理 (アプリ内部) */
	public void setNext(boolean flag) {
		this.next = flag;
	}

	/** 設定処理 (アプリ内部) */
	public void setPrev(boolean flag) {
		this.prev = flag;
	}
	
	/** 設定処理 (アプリ内部) */
	public void setLog(String str) {
		this.log = str;
	}

	/** 設定処理 (アプリ内部) */
	public void setLines(long lines) {
		this.lines = lines;
	}
	
	/** 設定処理 (アプリ内部) */
	public void setPage(long page) {
		this.page = page;
	}
	
	/** 設定処理 (アプリ内部) */
	public void setStart(long st) {
		this.start = st;
	}
	
	/** 設定処理 (アプリ内部) */
	public void setEnd(long end) {
		this.end = end;
	}

	/** 設定処理 (アプリ内部) */
	public void setType(String str) {
		this.type = str;
	}

	/** 設定処理 (アプリ内部) */
	public void setKeys(String[] keys) {
		this.keys = keys;
	}

	/** 設定処理 (アプリ内部) */
	public void setMaxPage(long maxPage) {
		this.maxPage = maxPage;
	}
	
	/** 設定処理 */
	public void setError(boolean flag) {
		this.error = flag;
	}
	
	/** 設定処理 */
	public void setErrorMessage(String str) {
		this.errorMessage = str;
	}
	
	/** 取得処理 */
	public long getCount() {
		return this.count;
	}
	
	/** 取得処理 */
	public long getResultCount() {
		return this.resultCount;
	}
	
	/** 取得処理 */
	public boolean hasNext() {
		return this.next;
	}

	/** 取得処理 */
	public boolean hasPrev() {
		return this.prev;
	}
	
	/** 取得処理 */
	public String getLog() {
		return this.log;
	}
	
	/** 取得処理 */
	public long getLines() {
		return this.lines;
	}
	
	/** 取得処理 */
	public long getPage() {
		return this.page;
	}
	
	/** 取得処理 */
	public long getStart() {
		return this.start;
	}
	
	/** 取得処理 */
	public long getEnd() {
		return this.end;
	}

	/** 取得処理 */
	public String getType() {
		return this.type;
	}
	
	/** 取得処理 */
	public String[] getKeys() {
		return this.keys;
	}
	
	/** 取得処理 */
	public long getMaxPage() {
		return this.maxPage;
	}
	
	/** 取得処理 */
	public boolean isError() {
		return this.error;
	}
	
	/** 取得処理 */
	public String getErrorMessage() {
		return this.errorMessage;
	}
}
