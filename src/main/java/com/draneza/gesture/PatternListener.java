/*
 * Callbacks a LockPatternView sends to the listener given to setPatternListener; LockActivity and
 * LockSetupActivity act only on onPatternDetected and just log the others.
 */
package com.draneza.gesture;

import java.util.List;

public interface PatternListener {
	/******
	 * 	当点按下时候调用
	 */
	public void onPatternStart();

	/******
	 * 	当结束监听点的时候，调用这个函数
	 */
	public void onPatternCleared();

	/******
	 * 	当找到这个cell的时候调用这个函数
	 */
	public void onPatternCellAdded(List<PatternCell> pattern);

	/******
	 * 	当常用手势密码检测的时候调用这个函数
	 */
	public void onPatternDetected(List<PatternCell> pattern);
}
