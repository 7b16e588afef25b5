package com.gartalor.lite.customview.rvbanner;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps the item nearest the middle of a horizontal list to the centre after a fling.
 */
public class CenterSnapHelper extends LinearSnapHelper {
}
