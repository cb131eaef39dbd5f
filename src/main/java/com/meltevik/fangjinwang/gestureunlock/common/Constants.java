/*
 * Defines the three int states of a gesture-grid point: normal 0, selected 1 and wrong 2.
 */
package com.meltevik.fangjinwang.gestureunlock.common;

public class Constants {

  /** 九宫格一般状态下 */
  public static final int POINT_STATE_NORMAL = 0;
  /** 九宫格选中状态 */
  public static final int POINT_STATE_SELECTED = 1;
  /** 九宫格错误状态 */
  public static final int POINT_STATE_WRONG = 2;

}
