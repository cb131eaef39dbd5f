/*
 * Builds a three-by-three grid of ImageView points for a gesture lock, records each point's inset
 * rectangle in a GesturePoint list, then creates a GestureDrawline that gets that list along with
 * the verify flag, key and callback. setParentView must be called to size both views square to the
 * screen width and add them to a parent. clearDrawlineState forwards to the line layer.
 */
package com.meltevik.fangjinwang.gestureunlock.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.gestureunlock.common.AppUtil;
import com.meltevik.fangjinwang.gestureunlock.entity.GesturePoint;
import com.meltevik.fangjinwang.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GestureContentView extends ViewGroup {
  /**
   * Each point is inset by blockWidth / baseNum on every side of its block.
   */
  private int baseNum = 6;
  /**
   * 是否是校验密码
   */
  private boolean isVerify = false;
  /**
   * 每个格子的宽度
   */
  private int blockWidth;
  /**
   * Subtracted from both top and bottom in onLayout, shifting the laid-out images up by 47 pixels.
   */
  public static final int gesturePaddingTop = 47;
  private GestureDrawline gestureDrawline;// 九宫格层
  private Context context;
  private List<GesturePoint> list;

  protected int width;
  protected int[] screenDispaly;

  /**
   * @param context
   * @param isVerify  是否是校验密码
   * @param key  密码
   * @param gestureCallBack  回调函数
   */
  public GestureContentView(Context context, boolean isVerify, String key,
                            GestureDrawline.GestureCallBack gestureCallBack) {
    super(context);

    // 获取屏幕宽高
    screenDispaly = AppUtil.getScreenDispaly(context);
    int topPadding = DensityUtils.dip2px(getContext(), 1) - DensityUtils.dip2px(getContext(), 180.0F);

    width = DipUtil.dip2px(context, 300.0F);
    // Integer division drops any remainder, e.g. 901 gives blockWidth 300.
    blockWidth = width / 3;
    list = new ArrayList<>();
    this.context = context;
    this.isVerify = isVerify;
    addChild();
    // Created after addChild so the list already holds all nine points when it is handed over.
    gestureDrawline = new GestureDrawline(context, list, isVerify, key,
            gestureCallBack);
  }

  /**
   * 添加所有点 顺序 九个点阵依次添加，加入布局中
   */
  private void addChild() {
    for (int i = 0; i < 9; i++) {
      ImageView image = new ImageView(context);
      image.setBackgroundResource(R.mipmap.gesture_node_normal);// 设置点默认背景
      int num = i + 1;
      addView(image);
      invalidate();
      /** 获取每个格子的左、右、上、下 */
      int row = i / 3;
      int column = i % 3;
      // With blockWidth 300 the inset is 50; for i = 4 (row 1, column 1) this gives leftX 350,
      // rightX 550, topY 350, bottomY 550.
      int rightX = column * blockWidth + blockWidth - blockWidth / baseNum;
      int leftX = column * blockWidth + blockWidth / baseNum;
      int topY = row * blockWidth + blockWidth / baseNum;
      int bottomY = row * blockWidth + blockWidth - blockWidth / baseNum;

      // 保存9个宫格数据
      GesturePoint point = new GesturePoint(leftX, rightX,topY, bottomY,image, num);
      list.add(point);
    }

  }

  /**
   *  设置九宫格的尺寸
   * @param parent
   */
  public void setParentView(ViewGroup parent) {
    // Screen width is used for both sides, making the area square.
    int size = screenDispaly[0];
    LayoutParams layoutParams = new LayoutParams(size, size);
    this.setLayoutParams(layoutParams);
    gestureDrawline.setLayoutParams(layoutParams);
    /** 设置父布局的空间分配为九宫格 */
    parent.addView(gestureDrawline);
    // Added after the line layer, so in a parent that draws children in order this grid sits above
    // it.
    parent.addView(this);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Uses the same inset as addChild, minus gesturePaddingTop on the vertical edges.
    for (int i = 0; i < getChildCount(); i++) {
      int row = i / 3;
      int column = i % 3;
      View childAt = getChildAt(i);
      childAt.layout(column * blockWidth + blockWidth / baseNum, row * blockWidth
              + blockWidth / baseNum - gesturePaddingTop, column * blockWidth
              + blockWidth - blockWidth / baseNum, row * blockWidth + blockWidth
              - blockWidth / baseNum
              - gesturePaddingTop);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View childAt = getChildAt(i);
      // Children are measured with this view's own specs, not with sizes derived from blockWidth.
      childAt.measure(widthMeasureSpec, heightMeasureSpec);
    }

  }

  /**
   * Clears drawLine State
   **/
  public void clearDrawlineState(long delayTime) {
    gestureDrawline.clearDrawlineState(delayTime);
  }

}
