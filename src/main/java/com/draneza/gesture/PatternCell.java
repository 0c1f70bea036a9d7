package com.draneza.gesture;

/**
 * One dot of the 3×3 gesture grid. Cells are equal by row and column, so patterns compare with
 * List.equals.
 */
public class PatternCell {
	final int row;
	final int column;

	PatternCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PatternCell)) {
			return false;
		}
		PatternCell other = (PatternCell) o;
		return row == other.row && column == other.column;
	}

	@Override
	public int hashCode() {
		return row * 3 + column;
	}
}
