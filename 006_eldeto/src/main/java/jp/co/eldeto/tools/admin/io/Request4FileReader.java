/*
 * Server request that returns one page of lines from a text file, keeping only lines that contain
 * every filter key, together with paging data in a ReadFileModel. The file is read twice: a first
 * pass counts the matching lines to fix the page count, and a second pass skips to the page's
 * first match and collects matches up to the page's end. A relative path is resolved under
 * HomeDirectory; an empty or missing file, or a read error reported through Report.error, gives
 * null.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.administration.AbstractServerRequest;
import jp.co.eldeto.tools.admin.model.ReadFileModel;

public class Request4FileReader extends AbstractServerRequest {
	private String path;
	private long lines;
	private long page;
    private String[] keys;
	/**
	 * Lines of the page being built; set afresh on each action call.
	 */
	private ArrayList log;

	public Request4FileReader(final String path, final long lines, final long page, final String[] keys) {
		this.path = path;
		this.lines = lines;
		this.page = page;
        this.keys = keys;
	}

	@Override
	public Object action(Object param) {

		File f = new File(path);

		if(!f.isAbsolute()) {
			f = new File(HomeDirectory.instance(),path);
		}

		BufferedInputStream bis = null;
		FileInputStream fis = null;


		try {

			int bufferSize = 8192;

			if(f.isFile()==true){
				long fileSize = f.length();
				if(fileSize>0){
					// The buffer is never larger than the file, so small files get a small buffer.
					if (fileSize < bufferSize) bufferSize = (int) fileSize;

					//ログの総数等を計算。
	                ReadFileModel result = new ReadFileModel();
					//ログファイルを一通り読む
	    			FileInputStream fis1 = new FileInputStream(f);
	    			BufferedInputStream bis1 = new BufferedInputStream(fis1,bufferSize);
	    			InputStreamReader in1 = new InputStreamReader(bis1);
	    			BufferedReader line1 = new BufferedReader(in1);
	    			int count = 0;
	    			String str = null;
	    			str = line1.readLine();
					while(str!=null){
		    			if(isMatch(str, keys)) {
			    			count++;
			    		}
	    				str = line1.readLine();
	    			}
	    			line1.close();
	    			if(count==0){
	                    // 表示対象となるログがが０件
	                    result.setCount(0);
	                    result.setLines(lines);
	                    result.setPath(path);
                        result.setKeys(keys);
	    			}
	    			// The page count is the match count divided by lines per page, rounded up: 25
	    			// matches at 10 lines per page give 25 % 10 = 5, so maxPage is 2 + 1 = 3.
	    			if(count%lines==0){
	    				result.setMaxPage(count/lines);
	    			}else{
	    				result.setMaxPage(count/lines+1);
	    			}
	    			result.setCount(count);
	    			result.setLines(lines);
	    			result.setPath(path);
	    			// Page 0 asks for the last page; with maxPage 3 and 10 lines the start is
	    			// (3-1)*10+1 = 21 and the end is 30.
	    			if(this.page==0){
	    				this.page = result.getMaxPage();
	    			}
	    			result.setPage(this.page);
	    			result.setStart((this.page-1)*lines+1);
	    			result.setEnd(result.getStart()+lines-1);
                    result.setKeys(keys);

	    			fis = new FileInputStream(f);
	    			bis = new BufferedInputStream(fis,bufferSize);
	    			InputStreamReader in = new InputStreamReader(bis);
	    			BufferedReader line = new BufferedReader(in);

	    			int idx = 0;
	    			int resultCount = 0;
	    			log = new ArrayList();

	    			boolean bool = true;

					//開始位置までカーソルを進める
					resultCount = 0;
					// Stops right after reading the start-th matching line, which stays in str so
					// the next loop adds it first; if the file ends before that, a result with
					// count 0 is returned.
					while(resultCount<result.getStart()){
						str = line.readLine();
						if(str==null){
							// 表示対象となるログがが０件
		                    result.setCount(0);
		                    result.setLines(lines);
		                    result.setPath(path);
	                        result.setKeys(keys);
		                    try { line.close(); } catch(Exception ex1) { }
		                    return result;
						}else{
							if(isMatch(str, keys)) {
								resultCount++;
							}
						}
					}

					//表示分を読み込む
					try {
						while(true){
							if(str==null){
								//表示分のログが無かった場合、最後の検索分を設定。
								result.setEnd(resultCount-1);
								break;
							}

			    			bool = isMatch(str, keys);
			    			if(bool){
		    					log.add(str);
			    				resultCount++;
			    			}

			    			// resultCount stays one past the number of the last added match, so
			    			// the loop stops as soon as the end-th match is added.
			    			if(resultCount>result.getEnd()){
								break;
							}

	    					str = line.readLine();

						}
					} finally {

        				if(line != null) {
        					try {
        							line.close();
        					}catch(Exception ex1){
        					}
        				}

        				if(in != null) {
        					try {
        						in.close();
        					}catch(Exception ex1){
        					}
        				}

            			if(bis != null) {
            				try {
            					bis.close();
            				}catch(Exception ex1){
        					}
        				}

        				if(fis != null) {
        					try {
        						fis.close();
        					}catch(Exception ex1){
        					}
        				}
        			}

		    		StringBuffer buff = new StringBuffer();
		    		String tmp = null;

		    		for (int loop=0; loop<log.size(); loop++) {

		    			tmp = (String)log.get(loop);
		    			buff.append(tmp);
		    			// Each line, including the last, is followed by a line feed.
		    			buff.append((char)10);

		    		}
					result.setLog(buff.toString());

	    			// next is set only before the last page, and prev on any page other than the
	    			// first.
	    			if(this.page<result.getMaxPage()){
	    				result.setNext(true);
	    			}
	    			if(this.page!=1){
	    				result.setPrev(true);
	    			}

					return result;

				}else{
					// ファイルサイズが0
				}
			}else{
				// ディレクトリorファイルが存在しない
			}
		} catch (Exception e) {
            Report.error.write("File read error["+f.getAbsolutePath()+"]: "+e.getMessage(),e);
		}

		return null;
	}

    /**
     * フィルタキーに一致しているかの判定
     *
     * @param str
     *            対象文字列
     * @param keys
     *            フィルタキー
     * @return true:一致 ／ false:不一致
     */
    private boolean isMatch(String str, String[] keys) {

        // 対象文字列
        if (str == null)
            return false;

        // フィルタキー
        if (keys == null)
            return true;

        boolean bool = true;
        for (int idx = 0; idx < keys.length; idx++) {
            // Every key must occur in the line, ignoring case; a null key array matches all lines,
            // and so does an empty one, since the loop never runs.
            if (str.toLowerCase().indexOf(keys[idx].toLowerCase()) == -1) {
                bool = false;
                break;
            }
        }
        return bool;

    }

}
