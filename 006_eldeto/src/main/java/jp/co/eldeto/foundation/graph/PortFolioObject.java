/*
 * Holds one chart point for the drawer: x and y values kept as doubles, a fill color and a
 * diameter in pixels. The int constructors widen their values and leave isDouble false, while the
 * double constructors set it true. Color defaults to black and size to 5 unless a four-argument
 * constructor supplies them.
 */
package jp.co.eldeto.foundation.graph;

import java.awt.Color;
import java.io.Serializable;

public class PortFolioObject implements Serializable {
	private double x_data = 0.0;
	
	private double y_data = 0.0;
	
	private Color color = Color.black;
	
	/**
	 * This is the diameter in pixels. The drawer offsets each point by half of it to center the
	 * circle.
	 */
	private int size = 5;
	
	private boolean isDouble = false;
	
	public PortFolioObject(final double x_data, final double y_data) {
		this.x_data = x_data;
		
		this.y_data = y_data;
		
		this.isDouble = true;
	}
	
	public PortFolioObject(final int x_data, final int y_data) {
		this.x_data = x_data;
		
		this.y_data = y_data;
	}
	
	public PortFolioObject(final double x_data, final double y_data, final Color color, int size) {
		this.x_data = x_data;
		
		this.y_data = y_data;
		
		this.color = color;
		
		this.size = size;
		
		this.isDouble = true;
	}
	
	public PortFolioObject(final int x_data, final int y_data, final Color color, int size) {
		this.x_data = x_data;
		
		this.y_data = y_data;
		
		this.color = color;
		
		this.size = size;
	}
	
	public double getDataX() {
		return this.x_data;
	}
	
	public double getDataY() {
		return this.y_data;
	}
	
	public Color getColor() {
		return this.color;
	}
	
	public void setColor(Color color) {
		this.color = color;
	}
	
	public int getSize() {
		return this.size;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	public boolean isDouble(){
		return this.isDouble;
	}
}
