/*
 * Interpolates between two FloatPoint values for property animation. It passes each coordinate,
 * together with the animation fraction, through m_2.a and returns a new FloatPoint on every call,
 * so the start and end points are never modified.
 */
package app.ui;

import android.animation.TypeEvaluator;

import androidx.compose.runtime.m_2;

// 自定义类型估算器
public final class FloatPointEvaluator implements TypeEvaluator {

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
         // Both values must be FloatPoint instances, or the casts throw ClassCastException.
         FloatPoint start = (FloatPoint) startValue;
         FloatPoint end = (FloatPoint) endValue;
         float startX = start.x;
         float x = m_2.a(end.x, startX, fraction, startX);

         float startY = start.y;
         float y = m_2.a(end.y, startY, fraction, startY);
         // 返回一个 FloatPoint 对象，其中包含了在给定比例下的中间点坐标
         FloatPoint point = new FloatPoint();
         point.x = x;
         point.y = y;
         return point;
    }
}
