/*
 * Holds a mutable rectangle as four public edge coordinates rather than an origin and size. Width
 * and height are derived as differences, so they go negative when edges are swapped, until
 * normalizeRect orders them. It converts to and from AWT Rectangle and offers in-place inflate,
 * offset and mirror operations.
 */
package com.garbeno.common.util;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

//=====================================================================
//
//CSSRect
//
//Declaration:  public class CSSRect
//
//Description:  inspired by MFC CRect class
//
//===================================================================== 

public class CSSRect {
	
    // Constructors
public CSSRect () {
    left = 0;
    top = 0;
    right = 0;
    bottom = 0;
}

public CSSRect (int l, int t, int r, int b) {
    setRect(l, t, r, b);
}

public CSSRect (Rectangle r) {
    setRect(r.x, r.y, r.x + r.width, r.y + r.height);
}

// Methods

public int width() {
    return right - left;
}

public int height() {
    return bottom - top;
}

public Dimension size() {
    return new Dimension(width(), height());
}

public Point topLeft() {
    return new Point(left, top);
}

public Point bottomRight() {
    return new Point(right, bottom);
}

public Point centerPoint() {
    return new Point((left + right)/2, (top + bottom)/2);
}

/**
 * Only a zero width or height counts as empty; an inverted rectangle with negative width is not
 * empty.
 */
public boolean isRectEmpty() {
    return (width() == 0 || height() == 0);
}

public boolean isRectNull() {
    return (left == 0 && right == 0 && top == 0 && bottom == 0);
}

/**
 * Inclusive on all four edges, and correct only for a normalized rectangle.
 */
public boolean ptInRect(Point pt) {
    return (pt.x <= right && pt.x >= left && pt.y <= bottom && pt.y >= top);
}

public void setRect(int l, int t, int r, int b) {
    
    left = l;
    top = t;
    right = r;
    bottom = b;
}

public void setRectEmpty() {
    setRect(0,0,0,0);
}

public void copyRect(CSSRect r) {
    setRect(r.left, r.top, r.right, r.bottom);
}

public boolean equalRect(CSSRect r) {
    return (r.left == left && r.top == top && r.right == right && r.bottom == bottom);
}

/**
 * Moves each side outward by x and y, so width grows by 2*x; negative values shrink it, which is
 * how deflateRect works.
 */
public void inflateRect(int x, int y) {
    left -= x;
    right += x;
    top -= y;
    bottom += y;
}

public void deflateRect(int x, int y) {
    inflateRect(-x, -y);
}

public void normalizeRect() {
    int temp;
    
    if (left > right) {
        temp = left;
        left = right;
        right = temp;
    }
    if (top > bottom) {
        temp = top;
        top = bottom;
        bottom = temp;
    }
}

public void offsetRect(int x, int y) {
    left += x;
    right += x;
    top += y;
    bottom += y;
}

public Rectangle getRectangle() {
	return(new Rectangle(left, top, width(), height()));
}

/**
 * Mirrors rect horizontally about the vertical center line of whatToReflect, changing and
 * returning rect itself: with whatToReflect spanning 0..100 and rect 10..30, the offset is
 * 0+100-10-30 = 60, giving 70..90.
 */
public static CSSRect reflectIn(CSSRect rect, CSSRect whatToReflect) {
	rect.offsetRect(whatToReflect.left + whatToReflect.right - rect.left - rect.right, 0);
	return rect;
}

public	int	left;
public	int top;
public	int right;
public	int bottom;
}
