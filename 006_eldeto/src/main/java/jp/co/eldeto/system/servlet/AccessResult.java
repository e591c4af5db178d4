package jp.co.eldeto.system.servlet;

/**
 * Access log calculation result
 *
 */
public class AccessResult{

	// host name
	private String host_name;

	// content size
	private int content_size;

	// new data flag (true = new data)
	private boolean is_new;

	// id
	private String eldeto_id;

	/**
	 * constructor
	 * @param name host name
	 * @param size content-length
	 * @param id id
	 * @param is_new new flag (true = new)
	 */
	public AccessResult(String name, int size, String id, boolean is_new){
		// All four values are set only here and the class has only getters, so an instance never
		// changes after construction.
		this.host_name = name;
		this.content_size = size;
		this.is_new = is_new;
		this.eldeto_id = id;
	}

	/**
	 * Get host name
	 * @return host-name
	 */
	public String getName(){
		return(host_name);
	}
	/**
	 * get accessed-size
	 * @return accessed-size
	 */
	public int getContentSize(){
		return(content_size);
	}
	/**
	 * get id
	 * @return id
	 */
	public String getID() {
		return (eldeto_id);
	}
	/**
	 * get new flag
	 * @return new flag
	 */
	public boolean isNew(){
		return(is_new);
	}
}
