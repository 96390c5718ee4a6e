package net.norvoto.swings;

/**
 * Width settings of one column of a MultiColumnComboRenderer. A null fixed, minimum or maximum
 * width means that limit is not set.
 */
public class MultiComboColumn {

	/**
	 * The width computed by MultiColumnComboRenderer.resetColumns.
	 */
	private int width;
	private Integer fixedWidth;
	private Integer minimumWidth;
	private Integer maximumWidth;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public Integer getFixedWidth() {
		return fixedWidth;
	}

	public void setFixedWidth(Integer fixedWidth) {
		this.fixedWidth = fixedWidth;
	}

	public Integer getMinimumWidth() {
		return minimumWidth;
	}

	public void setMinimumWidth(Integer minimumWidth) {
		this.minimumWidth = minimumWidth;
	}

	public Integer getMaximumWidth() {
		return maximumWidth;
	}

	public void setMaximumWidth(Integer maximumWidth) {
		this.maximumWidth = maximumWidth;
	}
}
