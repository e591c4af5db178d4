/*
 * Plain value holder describing a program (path, name, type code, notes) built entirely from
 * constructor arguments, with no database access. Path and type are fixed after construction
 * because their setters are private, while name and notes can be changed by callers.
 */
package jp.co.eldeto.system.ackwkfimpl.block;

import jp.co.eldeto.foundation.ackwkf.block.AckProgram;

/***************************************************/
// プログラム実装クラス
/***************************************************/
public class AckProgramImpl implements AckProgram
{
	/**                                                              */
	/** プロパティ                                                   */
	/**                                                              */
	private String disp_cd = "";		//	種別コード
	private String disp_path = "";	// プログラムファイルのパス
	private String disp_name = "";	// プログラム名
	private String notes = "";			// 備考

	/**                                                              */
	/** 種別コードを指定し、対象となるオブジェクトを生成します        */
	/**                                                              */
	public AckProgramImpl(String disp_path, String disp_name, String disp_cd)
	{
		this.disp_path = disp_path;
		this.disp_name = disp_name;
		this.disp_cd = disp_cd;
	}
	/**                                                              */
	/** 種別コード、備考を指定し、対象となるオブジェクトを生成します  */
	/**                                                              */
	public AckProgramImpl(String disp_path, String disp_name, String disp_cd, String notes)
	{
		this.disp_path = disp_path;
		this.disp_name = disp_name;
		this.disp_cd = disp_cd;
		this.notes = notes;
	}
	/**                                                              */
	/** プログラムファイルのパスを取得します                         */
	/**                                                              */
	@Override
	public String getPath()
	{
		return this.disp_path;
	}
	/**                                                              */
	/** プログラムファイルのパスを設定します                         */
	/**                                                              */
	private void setPath(String prg_path)
	{
		this.disp_path = prg_path;
	}
	/**                                                              */
	/** プログラム名を取得します                                     */
	/**                                                              */
	@Override
	public String getName()
	{
		return this.disp_name;
	}
	/**                                                              */
	/** プログラム名を設定します			                              */
	/**                                                              */
	@Override
	public void setName(String prg_name) throws IllegalArgumentException
	{
		// A null or zero-length name throws IllegalArgumentException and leaves the current name
		// unchanged; a name of only spaces is accepted.
		if((prg_name == null) || (prg_name.length() == 0)){
			throw new IllegalArgumentException();
		}
		this.disp_name = prg_name;
	}
	/**                                                              */
	/** 種別コードを取得します                                       */
	/**                                                              */
	@Override
	public String getType()
	{
		return this.disp_cd;
	}
	/**                                                              */
	/** 種別コードを設定します                                       */
	/**                                                              */
	private void setType(String prg_cd)
	{
		this.disp_cd = prg_cd;
	}
	/**                                                              */
	/** 備考を取得します                                             */
	/**                                                              */
	@Override
	public String getNotes()
	{
		return this.notes;
	}
	/**                                                              */
	/** 備考を設定します                                             */
	/**                                                              */
	@Override
	public void setNotes(String notes)
	{
		this.notes = notes;
	}
}
